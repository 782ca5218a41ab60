/*
 * Reads one integer error code from UTF-8 JSON. setBuffer parses the buffer into a temporary
 * FlyMapResult with the shared Gson and keeps only its error field, and toString prints that
 * value.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.flymap.model;

import androidx.annotation.Keep;

import app.core.GsonHolder;

import com.ralranix.session.core.BufferDeserializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class FlyMapResult implements BufferDeserializable {
    private int error;

    public final int getError() {
        return this.error;
    }

    public final void setError(int error) {
        this.error = error;
    }

    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        String json = new String(buffer, Charsets.UTF_8);
        Intrinsics.stringPlus("setBuffer: json = ", json);
        // Other keys in the JSON are ignored and a missing error key gives 0. An empty buffer
        // makes fromJson return null, so reading error then throws.
        this.error = ((FlyMapResult) GsonHolder.INSTANCE.getGson().fromJson(json, FlyMapResult.class)).error;
    }

    @NotNull
    public String toString() {
        return "FlyMapResult(error=" + this.error + ")";
    }
}
