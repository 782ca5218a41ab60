/*
 * Plain holder for a uuid and a userId, both starting as empty strings. The setters refuse null
 * through Kotlin's check. It has the same fields as MsConfig but has no byte conversion of its
 * own.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.ms.model;

import kotlin.jvm.internal.Intrinsics;

public final class MsUser {

    private String uuid = "";

    private String userId = "";

    public final String getUserId() {
        return this.userId;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }
}
