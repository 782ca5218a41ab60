/*
 * Receives a status report as UTF-8 JSON through BufferDeserializable and keeps a serial number,
 * three version strings and four integer states. setBuffer parses the bytes into a temporary
 * instance with the shared Gson and copies each field onto this object, so one instance can be
 * refilled by each new buffer. The getters then expose the latest values, and toString formats
 * most of them for logs.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.flymap.model;

import androidx.annotation.Keep;

import app.core.GsonHolder;

import com.ralranix.session.core.BufferDeserializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class FlyMapInfo implements BufferDeserializable {

    /**
     * Each string field starts as an empty string so it is non-null before any buffer arrives. A
     * key absent from the JSON keeps that initial value, because Gson builds the temporary
     * instance through the no-argument constructor, which runs these initializers.
     */
    @NotNull
    private String sn = "";

    @NotNull
    private String flymapversion = "";

    @NotNull
    private String cameraversion = "";

    @NotNull
    private String algorithmversion = "";
    /**
     * The state integers stay 0 until a buffer or setter supplies a value.
     */
    private int algorithmstate;
    private int camerastate;
    private int flymapinstallstate;
    private int xnetstate;

    public final int getAlgorithmstate() {
        return this.algorithmstate;
    }

    @NotNull
    public final String getAlgorithmversion() {
        return this.algorithmversion;
    }

    public final int getCamerastate() {
        return this.camerastate;
    }

    @NotNull
    public final String getCameraversion() {
        return this.cameraversion;
    }

    public final int getFlymapinstallstate() {
        return this.flymapinstallstate;
    }

    @NotNull
    public final String getFlymapversion() {
        return this.flymapversion;
    }

    @NotNull
    public final String getSn() {
        return this.sn;
    }

    public final int getXnetstate() {
        return this.xnetstate;
    }

    public final void setAlgorithmstate(int algorithmstate) {
        this.algorithmstate = algorithmstate;
    }

    /**
     * The null check throws on a null argument, which keeps the non-null contract of the string
     * fields for callers written in Java.
     */
    public final void setAlgorithmversion(@NotNull String algorithmversion) {
        Intrinsics.checkNotNullParameter(algorithmversion, "<set-?>");
        this.algorithmversion = algorithmversion;
    }

    public final void setCamerastate(int camerastate) {
        this.camerastate = camerastate;
    }

    public final void setCameraversion(@NotNull String cameraversion) {
        Intrinsics.checkNotNullParameter(cameraversion, "<set-?>");
        this.cameraversion = cameraversion;
    }

    public final void setFlymapinstallstate(int flymapinstallstate) {
        this.flymapinstallstate = flymapinstallstate;
    }

    public final void setFlymapversion(@NotNull String flymapversion) {
        Intrinsics.checkNotNullParameter(flymapversion, "<set-?>");
        this.flymapversion = flymapversion;
    }

    public final void setSn(@NotNull String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setXnetstate(int xnetstate) {
        this.xnetstate = xnetstate;
    }

    /**
     * Gson cannot fill an existing object, so the JSON is parsed into a new FlyMapInfo and each
     * field is copied across. A field added to the class must also be copied here, or it keeps its
     * old value. An empty buffer makes fromJson return null, and the first copy then throws
     * NullPointerException.
     */
    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        String json = new String(buffer, Charsets.UTF_8);
        Intrinsics.stringPlus("setBuffer: json = ", json);
        FlyMapInfo flyMapInfo = (FlyMapInfo) GsonHolder.INSTANCE.getGson().fromJson(json, FlyMapInfo.class);
        this.sn = flyMapInfo.sn;
        this.flymapversion = flyMapInfo.flymapversion;
        this.cameraversion = flyMapInfo.cameraversion;
        this.algorithmversion = flyMapInfo.algorithmversion;
        this.xnetstate = flyMapInfo.xnetstate;
        this.camerastate = flyMapInfo.camerastate;
        this.algorithmstate = flyMapInfo.algorithmstate;
        this.flymapinstallstate = flyMapInfo.flymapinstallstate;
    }

    @NotNull
    public String toString() {
        return "FlyMapInfo(sn='" + this.sn + "', flymapversion='" + this.flymapversion + "', cameraversion='" + this.cameraversion + "', algorithmversion='" + this.algorithmversion + "', flymapinstallstate='" + this.flymapinstallstate + "', xnetstate='" + this.xnetstate + "', camerastate='" + this.camerastate + "')";
    }
}
