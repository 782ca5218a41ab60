/*
 * Generic JSON reply envelope with a status code, an optional message and a payload of type T.
 * setBuffer fills it from UTF-8 bytes, and toString renders it back to JSON.
 */
package com.ralranix.session.protocol.flymap.model;

import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlyMapReply<T> implements BufferDeserializable {
    @Nullable
    private T data;
    @Nullable
    private String message;
    private int status;

    @Nullable
    public final T getData() {
        return this.data;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Charset charset = Charsets.UTF_8;
        String json = new String(buffer, charset);
        Intrinsics.stringPlus("setBuffer: json = ", json);
        // The raw class is passed, so Gson sees no type argument for data; the cast to T below is
        // unchecked, and any mismatch only surfaces where a caller uses data.
        FlyMapReply flyMapReply = (FlyMapReply) GsonHolder.instance.getGson().fromJson(json, (Type) FlyMapReply.class);
        // All three fields are overwritten, so a key missing from the JSON resets status to zero
        // and message or data to null.
        this.status = flyMapReply.status;
        this.message = flyMapReply.message;
        this.data = (T) flyMapReply.data;
        Intrinsics.stringPlus("setBuffer: message = ", this.message);
    }

    public final void setData(@Nullable T data) {
        this.data = data;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    @NotNull
    public String toString() {
        String json = GsonHolder.instance.getGson().toJson((Object) this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHelper.gson.toJson(this)");
        return json;
    }
}
