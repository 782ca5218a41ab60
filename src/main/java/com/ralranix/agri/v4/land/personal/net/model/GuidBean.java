/*
 * Holds a single guid string that starts empty and whose setter rejects null.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class GuidBean {
    private String guid = "";

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }
}
