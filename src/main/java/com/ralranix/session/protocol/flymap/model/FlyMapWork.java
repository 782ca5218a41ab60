/*
 * Describes one work record (name, serial, user, uuid, path, range and time) and serializes it as
 * a UTF-8 JSON payload for sending. getBuffer and toString use the same shared Gson instance, so
 * logged text matches the bytes sent. All fields start null or zero until a setter runs.
 */
package com.ralranix.session.protocol.flymap.model;

import com.ralranix.session.core.BufferSerializable;

import app.core.GsonHolder;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlyMapWork implements BufferSerializable {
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
     * Unlike the int fields in the other models, this is a long, so values beyond the int range
     * are kept; Gson writes it as a JSON number.
     */
    private long workTime;

    @Override
    @NotNull
    public byte[] getBuffer() {
        // Whether null string fields appear as JSON keys depends on how the shared Gson instance
        // is configured; by default Gson leaves them out.
        String json = GsonHolder.instance.getGson().toJson((Object) this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHelper.gson.toJson(this)");
        Charset charset = Charsets.UTF_8;
        // UTF-8 keeps the encoding independent of the platform's default charset.
        byte[] bytes = json.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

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

    @Override
    @NotNull
    public String toString() {
        // Returns the same JSON that getBuffer encodes before turning it into bytes.
        String json = GsonHolder.instance.getGson().toJson((Object) this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHelper.gson.toJson(this)");
        return json;
    }
}
