/*
 * Carries a guid string with an integer mode and status, and turns them into UTF-8 JSON bytes
 * through BufferSerializable for the session layer. There is no toString override, so only
 * getBuffer shows the JSON form.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.flymap.model;

import androidx.annotation.Keep;

import app.core.GsonHolder;

import com.ralranix.session.core.BufferSerializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class FlyMapStatus implements BufferSerializable {

    /**
     * guid starts empty and setGuid rejects null, so a value set through the setter is never null.
     */
    @NotNull
    private String guid = "";

    private int mode;
    private int status;

    public final String getGuid() {
        return this.guid;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Serializes the fields at call time; mode and status are written as 0 if never set.
     */
    @Override
    @NotNull
    public byte[] getBuffer() {
        String json = GsonHolder.INSTANCE.getGson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "json");
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}
