/*
 * Holds a flight-mapping configuration that callers fill through the setters, then turns it into a
 * UTF-8 JSON payload for sending. getBuffer and toString both serialize the whole object through
 * the shared Gson instance, so the bytes sent are the toString text encoded as UTF-8. Every
 * numeric field starts at zero and both strings start null until a setter runs.
 */
package com.ralranix.session.protocol.flymap.model;

import com.ralranix.session.core.BufferSerializable;

import app.core.GsonHolder;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlyMapConfig implements BufferSerializable {
    private int flightHeight;
    private int frontalOverlap;
    private int gsd;
    private int photoInterval;
    private int routeSpacing;
    private int sideOverlap;
    @Nullable
    private String sn;
    private int speed;
    @Nullable
    private String userId;

    @Override
    @NotNull
    public byte[] getBuffer() {
        // Gson maps each field to a JSON key by field name unless the shared instance is set up
        // otherwise, so renaming a field here can change the key the receiver sees.
        String json = GsonHolder.instance.getGson().toJson((Object) this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHelper.gson.toJson(this)");
        Charset charset = Charsets.UTF_8;
        // UTF-8 is fixed so that characters in sn or userId encode the same way whatever the
        // platform's default charset is.
        byte[] bytes = json.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    public final int getFlightHeight() {
        return this.flightHeight;
    }

    public final int getFrontalOverlap() {
        return this.frontalOverlap;
    }

    public final int getGsd() {
        return this.gsd;
    }

    public final int getPhotoInterval() {
        return this.photoInterval;
    }

    public final int getRouteSpacing() {
        return this.routeSpacing;
    }

    public final int getSideOverlap() {
        return this.sideOverlap;
    }

    @Nullable
    public final String getSn() {
        return this.sn;
    }

    public final int getSpeed() {
        return this.speed;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setFlightHeight(int flightHeight) {
        this.flightHeight = flightHeight;
    }

    public final void setFrontalOverlap(int frontalOverlap) {
        this.frontalOverlap = frontalOverlap;
    }

    public final void setGsd(int gsd) {
        this.gsd = gsd;
    }

    public final void setPhotoInterval(int photoInterval) {
        this.photoInterval = photoInterval;
    }

    public final void setRouteSpacing(int routeSpacing) {
        this.routeSpacing = routeSpacing;
    }

    public final void setSideOverlap(int sideOverlap) {
        this.sideOverlap = sideOverlap;
    }

    public final void setSn(@Nullable String sn) {
        this.sn = sn;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Override
    @NotNull
    public String toString() {
        // Produces the same JSON text that getBuffer encodes, so logged output matches the payload
        // byte for byte once encoded.
        String json = GsonHolder.instance.getGson().toJson((Object) this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHelper.gson.toJson(this)");
        return json;
    }
}
