/*
 * Holds a single land_guid string that starts empty and can never be set to null, because the
 * setter rejects null.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class LandGuidBean {
    private String land_guid = "";

    public final String getLand_guid() {
        return this.land_guid;
    }

    public final void setLand_guid(String land_guid) {
        Intrinsics.checkNotNullParameter(land_guid, "<set-?>");
        this.land_guid = land_guid;
    }
}
