/*
 * Holds the outcome of an import as two non-null string ids and a deleted flag.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Team import land result
 */
public final class TeamImportLandResult {
    private String geoGuid = "";
    private String id = "";
    /**
     * False until set; the flag is kept apart from the ids, which stay unchanged when it flips.
     */
    private boolean deleted;

    public final boolean getDeleted() {
        return deleted;
    }

    public final String getGeoGuid() {
        return geoGuid;
    }

    public final String getId() {
        return id;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setGeoGuid(String geoGuid) {
        Intrinsics.checkNotNullParameter(geoGuid, "<set-?>");
        this.geoGuid = geoGuid;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }
}
