/*
 * A mutable holder for one label name that starts as an empty string; its setter throws on null.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class CreateTag {
    private String labelName = "";

    public final String getLabelName() {
        return this.labelName;
    }

    public final void setLabelName(String labelName) {
        Intrinsics.checkNotNullParameter(labelName, "<set-?>");
        this.labelName = labelName;
    }
}
