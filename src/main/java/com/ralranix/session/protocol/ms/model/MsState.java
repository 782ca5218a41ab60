/*
 * Parses a JSON reply that holds only a code and a message. setBuffer turns the bytes into UTF-8
 * text, parses it with the shared Gson instance into a temporary MsState and copies both fields
 * across, so the getters then return them.
 */
package com.ralranix.session.protocol.ms.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class MsState implements BufferDeserializable {
    private String code = "";
    private String msg = "";

    public final  String getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    @Override
    public void setBuffer(@NonNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        String json = new String(buffer, Charsets.UTF_8);
        String message = "setBuffer: json = "+json;
        // A parse failure throws out of setBuffer before either field is assigned, so the object
        // keeps its earlier values.
        MsState msState = GsonHolder.instance.getGson().fromJson(json, MsState.class);
        this.msg = msState.msg;
        this.code = msState.code;

    }

    public final void setCode(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setMsg(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    @Override
    @NotNull
    public String toString() {
        return "MsState(code='" + code + "', msg='" + msg + "')";
    }
}
