/*
 * Describes one land import: the source guid, a new guid, a target project id and a source type.
 * The three strings refuse null through their setters, while projectId may stay null.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class TeamImportLand {
    private String fromGuid = "";
    private String newGuid = "";
    /**
     * A boxed Long that starts null and accepts null. Unboxing getProjectId() into a long while it
     * is unset throws NullPointerException.
     */
    private Long projectId;
    /**
     * Starts as the string "2" rather than empty, so a caller who never calls setFromType sends
     * that value.
     */
    private String fromType = "2";

    public final String getFromGuid() {
        return this.fromGuid;
    }

    public final String getFromType() {
        return this.fromType;
    }

    public final String getNewGuid() {
        return this.newGuid;
    }

    public final Long getProjectId() {
        return this.projectId;
    }

    public final void setFromGuid(String fromGuid) {
        Intrinsics.checkNotNullParameter(fromGuid, "<set-?>");
        this.fromGuid = fromGuid;
    }

    public final void setFromType(String fromType) {
        Intrinsics.checkNotNullParameter(fromType, "<set-?>");
        this.fromType = fromType;
    }

    public final void setNewGuid(String newGuid) {
        Intrinsics.checkNotNullParameter(newGuid, "<set-?>");
        this.newGuid = newGuid;
    }

    public final void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
