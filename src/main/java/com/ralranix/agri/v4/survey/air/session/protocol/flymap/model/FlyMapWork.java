/*
 * Describes a work record as a name, identifiers, path and range strings plus a long workTime, and
 * turns it into UTF-8 JSON bytes through BufferSerializable. Callers fill it with the setters and
 * then call getBuffer. toString returns the same JSON text, which lets log output be matched to
 * what was sent.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.flymap.model;

import androidx.annotation.Keep;

import app.core.GsonHolder;

import com.ralranix.session.core.BufferSerializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class FlyMapWork implements BufferSerializable {

    /**
     * Each string field is nullable and starts as null; how null fields appear in the JSON depends
     * on the shared Gson settings.
     */
    @Nullable
    private String name;

    @Nullable
    private String sn;

    @Nullable
    private String userId;

    @Nullable
    private String uuid;

    @Nullable
    private String workPath;

    @Nullable
    private String workRange;
    /**
     * Held as a long, so Gson writes it as a JSON number that may exceed the int range; it stays 0
     * until setWorkTime runs.
     */
    private long workTime;

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getSn() {
        return this.sn;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

    @Nullable
    public final String getWorkPath() {
        return this.workPath;
    }

    @Nullable
    public final String getWorkRange() {
        return this.workRange;
    }

    public final long getWorkTime() {
        return this.workTime;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setSn(@Nullable String sn) {
        this.sn = sn;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    public final void setWorkPath(@Nullable String workPath) {
        this.workPath = workPath;
    }

    public final void setWorkRange(@Nullable String workRange) {
        this.workRange = workRange;
    }

    public final void setWorkTime(long workTime) {
        this.workTime = workTime;
    }

    /**
     * Builds the bytes from the field values on each call, so changes made through the setters are
     * sent only after a new getBuffer call.
     */
    @Override
    @NotNull
    public byte[] getBuffer() {
        String json = GsonHolder.INSTANCE.getGson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHolder.gson.toJson(this)");
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @NotNull
    public String toString() {
        String json = GsonHolder.INSTANCE.getGson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHolder.gson.toJson(this)");
        return json;
    }
}
