/*
 * Holds the same two fields as LandImage, guid and origin_url, under the same rules: both start
 * empty and each setter rejects null. The two types are unrelated, however, so one cannot be
 * passed where the other is expected.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class LandImageBean {
    private String guid = "";
    private String origin_url = "";

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final String getOrigin_url() {
        return this.origin_url;
    }

    public final void setOrigin_url(String origin_url) {
        Intrinsics.checkNotNullParameter(origin_url, "<set-?>");
        this.origin_url = origin_url;
    }
}
