/*
 * Wraps a reply as an integer status, an optional message and a payload of generic type T, filled
 * from UTF-8 JSON through BufferDeserializable. setBuffer parses the bytes into a temporary
 * instance and copies the three fields. toString renders this object back to JSON.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.flymap.model;

import androidx.annotation.Keep;

import app.core.GsonHolder;

import com.ralranix.session.core.BufferDeserializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

@Keep
public final class FlyMapReply<T> implements BufferDeserializable {
    private T data;

    @Nullable
    private String message;
    /**
     * status is 0 until a buffer sets it, and stays 0 when the key is absent.
     */
    private int status;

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

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        String json = new String(buffer, Charsets.UTF_8);
        Intrinsics.stringPlus("setBuffer: json = ", json);
        // The type token is the raw class, so Gson has no binding for T and builds data from plain
        // JSON values, such as maps for objects and lists for arrays. The cast to T on the copy
        // below is unchecked and does not convert those values.
        FlyMapReply flyMapReply = (FlyMapReply) GsonHolder.INSTANCE.getGson().fromJson(json, (Type) FlyMapReply.class);
        this.status = flyMapReply.status;
        this.message = flyMapReply.message;
        this.data = (T) flyMapReply.data;
        Intrinsics.stringPlus("setBuffer: message = ", this.message);
    }

    @NotNull
    public String toString() {
        String json = GsonHolder.INSTANCE.getGson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHolder.gson.toJson(this)");
        return json;
    }
}
