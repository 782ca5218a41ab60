/*
 * Describes a request to move fields: the target project id and the list of field ids to move.
 * Both start non-null and empty, and both setters refuse null.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Move field to different project
 */
public final class MoveLandsBean {
    //移动到哪个项目
    private String toProjectId = "";

    //移动的地块id
    private ArrayList<String> moveIdList;

    /**
     * Builds the list here, so every new bean starts with its own empty, non-null list.
     */
    public MoveLandsBean() {
        moveIdList = new ArrayList<>();
    }

    public final ArrayList<String> getMoveIdList() {
        return moveIdList;
    }

    public final String getToProjectId() {
        return toProjectId;
    }

    /**
     * Replaces the list reference instead of copying, so later changes to the passed list show up
     * in this bean.
     */
    public final void setMoveIdList(ArrayList<String> moveIdList) {
        Intrinsics.checkNotNullParameter(moveIdList, "<set-?>");
        this.moveIdList = moveIdList;
    }

    public final void setToProjectId(String toProjectId) {
        Intrinsics.checkNotNullParameter(toProjectId, "<set-?>");
        this.toProjectId = toProjectId;
    }
}
