/*
 * Carries a single land_id string, empty until set. The setter rejects null, and toString wraps
 * the id in single quotes.
 */
package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class CopyLandParamBean {
    private String land_id = "";

    public final String getLand_id() {
        return this.land_id;
    }

    public final void setLand_id(String landId) {
        Intrinsics.checkNotNullParameter(landId, "<set-?>");
        this.land_id = landId;
    }

    @Override
    public String toString() {
        return "CopyLandResultBean(land_id='" + this.land_id + "')";
    }
}
