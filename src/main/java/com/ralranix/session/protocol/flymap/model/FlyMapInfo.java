/*
 * Decodes a UTF-8 JSON status report into flat fields: a serial number, three version strings and
 * four integer states. setBuffer parses the bytes with the shared Gson instance into a temporary
 * FlyMapInfo and then copies every field across, so an existing object is refreshed in place
 * rather than replaced. The strings start empty rather than null, so reading a getter before any
 * buffer arrives yields empty text and zero states.
 */
package com.ralranix.session.protocol.flymap.model;

import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class FlyMapInfo implements BufferDeserializable {
    private int algorithmstate;
    @NotNull
    private String algorithmversion = "";
    private int camerastate;
    @NotNull
    private String cameraversion = "";
    private int flymapinstallstate;
    @NotNull
    private String flymapversion = "";
    @NotNull
    private String sn = "";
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

    public final void setAlgorithmversion(@NotNull String algorithmversion) {
        // A null argument is rejected with an exception here, which keeps the string fields
        // non-null when they are set directly; the other string setters do the same.
        Intrinsics.checkNotNullParameter(algorithmversion, "<set-?>");
        this.algorithmversion = algorithmversion;
    }

    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Charset charset = Charsets.UTF_8;
        String json = new String(buffer, charset);
        Intrinsics.stringPlus("setBuffer: json = ", json);
        // Gson builds the temporary object through the implicit no-argument constructor, so JSON
        // keys that are absent keep their defaults of empty strings and zero. An empty buffer
        // makes fromJson return null and the copies below then throw NullPointerException, while
        // malformed JSON throws from Gson before any field here changes.
        FlyMapInfo flyMapInfo = (FlyMapInfo) GsonHolder.instance.getGson().fromJson(json, FlyMapInfo.class);
        // Fields are copied one at a time instead of replacing this object, so a field added to
        // the class must also be copied here or the buffer will never fill it.
        this.sn = flyMapInfo.sn;
        this.flymapversion = flyMapInfo.flymapversion;
        this.cameraversion = flyMapInfo.cameraversion;
        this.algorithmversion = flyMapInfo.algorithmversion;
        this.xnetstate = flyMapInfo.xnetstate;
        this.camerastate = flyMapInfo.camerastate;
        this.algorithmstate = flyMapInfo.algorithmstate;
        this.flymapinstallstate = flyMapInfo.flymapinstallstate;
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

    @Override
    @NotNull
    public String toString() {
        // The summary is built by hand, so a new field has to be appended here as well; integer
        // states print inside quotes like the strings.
        StringBuilder sb = new StringBuilder();
        sb.append("FlyMapInfo(sn='");
        sb.append(this.sn);
        sb.append("', flymapversion='");
        sb.append(this.flymapversion);
        sb.append("', cameraversion='");
        sb.append(this.cameraversion);
        sb.append("', algorithmversion='");
        sb.append(this.algorithmversion);
        sb.append("', flymapinstallstate='");
        sb.append(this.flymapinstallstate);
        sb.append("', xnetstate='");
        sb.append(this.xnetstate);
        sb.append("', camerastate='");
        sb.append(this.camerastate);
        sb.append("')");
        return sb.toString();
    }
}
