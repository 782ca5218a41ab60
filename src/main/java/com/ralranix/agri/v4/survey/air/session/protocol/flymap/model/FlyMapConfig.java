/*
 * Holds a set of integer flight and capture parameters and two optional text identifiers, and
 * turns them into bytes for the session layer through BufferSerializable. The setters only store
 * values. getBuffer and toString both run the object through the shared Gson instance, so the
 * bytes sent are the UTF-8 form of the JSON that toString shows.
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
public final class FlyMapConfig implements BufferSerializable {
    /**
     * Integer fields default to 0 until a setter runs, and a 0 is still written into the JSON.
     */
    private int flightHeight;
    private int frontalOverlap;
    private int gsd;
    private int photoInterval;
    private int routeSpacing;
    private int sideOverlap;

    /**
     * Nullable, so a caller may leave it unset; how a null field appears in the JSON depends on
     * the shared Gson settings.
     */
    @Nullable
    private String sn;
    private int speed;

    @Nullable
    private String userId;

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

    /**
     * Serializes the field values as they are at call time, so setters called afterwards do not
     * change an array already returned. The Intrinsics checks throw if toJson or getBytes return
     * null.
     */
    @Override
    public byte[] getBuffer() {
        String json = GsonHolder.INSTANCE.getGson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHolder.gson.toJson(this)");
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    /**
     * Returns the same JSON text that getBuffer encodes, before the UTF-8 step.
     */
    @NotNull
    public String toString() {
        String json = GsonHolder.INSTANCE.getGson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHolder.gson.toJson(this)");
        return json;
    }
}
