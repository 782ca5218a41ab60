/*
 * Serializes uuid and userId to UTF-8 JSON bytes through the shared Gson, for example
 * {"uuid":"u1","userId":"7"}. The setters refuse null, so both keys are present whenever only they
 * have been used. @Keep keeps the field names, which become the JSON keys.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.ms.model;

import androidx.annotation.Keep;

import com.ralranix.session.core.BufferSerializable;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@Keep
public final class MsConfig implements BufferSerializable {

    private String uuid = "";

    private String userId = "";

    @Override
    public byte[] getBuffer() {
        // The keys are the Java field names, so renaming a field changes the bytes that are sent.
        String json = GsonHolder.instance.getGson().toJson(this);
        Intrinsics.stringPlus("getBuffer: json = ", json);
        Intrinsics.checkNotNullExpressionValue(json, "json");
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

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
