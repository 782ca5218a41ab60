package com.ralranix.agri.v4.land.team.net.model;

import i.n.c.Intrinsics;

/**
 * labelName starts empty, and the setter rejects null, so it is never null.
 */
public final class CreateTag {
    private String labelName = "";

    public final String getLabelName() {
        return this.labelName;
    }

    public final void setLabelName(String labelName) {
        Intrinsics.e(labelName, "<set-?>");
        this.labelName = labelName;
    }
}
