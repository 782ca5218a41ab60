/*
 * Holds an image's guid and origin_url, both starting as "". Each setter rejects null before
 * assigning, so neither field can become null through its setter.
 */
package com.ralranix.operation.land.model;

import kotlin.jvm.internal.Intrinsics;

public final class LandImage {
    private String guid = "";
    private String origin_url = "";

    public final String getGuid() {
        return this.guid;
    }

    public final String getOrigin_url() {
        return this.origin_url;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final void setOrigin_url(String origin_url) {
        Intrinsics.checkNotNullParameter(origin_url, "<set-?>");
        this.origin_url = origin_url;
    }
}
