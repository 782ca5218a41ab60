/*
 * Extends the base identification result with a list of obstacle results, each itself a base
 * result, starting as an empty mutable list.
 */
package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class IdentifyResultLandBean extends IdentifyResultBaseBean {
    private List<IdentifyResultBaseBean> obstacles = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding to it changes this bean.
     */
    public final List<IdentifyResultBaseBean> getObstacles() {
        return this.obstacles;
    }

    public final void setObstacles(List<IdentifyResultBaseBean> obstacles) {
        Intrinsics.checkNotNullParameter(obstacles, "<set-?>");
        this.obstacles = obstacles;
    }
}
