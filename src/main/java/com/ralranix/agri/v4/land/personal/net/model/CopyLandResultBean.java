/*
 * Holds one land_guid string that starts empty and stays non-null, since its setter rejects null;
 * toString prints the value inside quotes.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class CopyLandResultBean {
    private String land_guid = "";

    public final String getLand_guid() {
        return this.land_guid;
    }

    public final void setLand_guid(String land_guid) {
        Intrinsics.checkNotNullParameter(land_guid, "<set-?>");
        this.land_guid = land_guid;
    }

    @Override
    public String toString() {
        return "CopyLandResultBean(land_guid='" + this.land_guid + "')";
    }
}
