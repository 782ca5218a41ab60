/*
 * Parses a fixed-layout binary device report into four 64-byte raw blocks and seven unsigned
 * integers. setBuffer reads sequentially through a ByteStream, so the read order is the wire
 * order: the version, manufacturer, sn and product blocks first, then swVersion, fps, width,
 * height, cameraState, bitRate and status. The byte blocks are kept undecoded, and callers turn
 * them into text if they need to. toString prints every field for logging.
 */
package com.ralranix.session.protocol.fpv.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FpvDevInfo implements BufferDeserializable {
    /**
     * Each integer field receives the result of getUnsignedInt and is stored as a long, which
     * leaves room above the int range for unsigned values.
     */
    private long bitRate;
    private long cameraState;
    private long fps;
    private long height;
    /**
     * Defaults to 64 zero bytes, so the getters return a full-size block before any buffer is
     * parsed; setBuffer replaces the array rather than filling it.
     */
    @NotNull
    private byte[] manufacturer = new byte[64];
    @NotNull
    private byte[] product = new byte[64];
    @NotNull
    private byte[] sn = new byte[64];
    private long status;
    private long swVersion;
    @NotNull
    private byte[] version = new byte[64];
    private long width;

    public final long getBitRate() {
        return this.bitRate;
    }

    public final long getCameraState() {
        return this.cameraState;
    }

    public final long getFps() {
        return this.fps;
    }

    public final long getHeight() {
        return this.height;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it alter this object; the
     * other byte-block getters behave the same way.
     */
    @NotNull
    public final byte[] getManufacturer() {
        return this.manufacturer;
    }

    @NotNull
    public final byte[] getProduct() {
        return this.product;
    }

    @NotNull
    public final byte[] getSn() {
        return this.sn;
    }

    public final long getStatus() {
        return this.status;
    }

    public final long getSwVersion() {
        return this.swVersion;
    }

    @NotNull
    public final byte[] getVersion() {
        return this.version;
    }

    public final long getWidth() {
        return this.width;
    }

    public final void setBitRate(long bitRate) {
        this.bitRate = bitRate;
    }

    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Each read advances the stream's position, so reordering or dropping any read shifts
        // every later field.
        ByteStream byteStream = new ByteStream(buffer);
        // The four blocks sit at offsets 0–63, 64–127, 128–191 and 192–255, so the integers begin
        // at offset 256.
        byte[] versionBytes = byteStream.getBytes(64);
        Intrinsics.checkNotNullExpressionValue(versionBytes, "bc.getBytes(64)");
        this.version = versionBytes;
        byte[] manufacturerBytes = byteStream.getBytes(64);
        Intrinsics.checkNotNullExpressionValue(manufacturerBytes, "bc.getBytes(64)");
        this.manufacturer = manufacturerBytes;
        byte[] snBytes = byteStream.getBytes(64);
        Intrinsics.checkNotNullExpressionValue(snBytes, "bc.getBytes(64)");
        this.sn = snBytes;
        byte[] productBytes = byteStream.getBytes(64);
        Intrinsics.checkNotNullExpressionValue(productBytes, "bc.getBytes(64)");
        this.product = productBytes;
        // The seven integers follow in exactly this order, and each is assigned as soon as it is
        // read, so a failure partway through leaves the earlier fields already updated.
        this.swVersion = byteStream.getUnsignedInt();
        this.fps = byteStream.getUnsignedInt();
        this.width = byteStream.getUnsignedInt();
        this.height = byteStream.getUnsignedInt();
        this.cameraState = byteStream.getUnsignedInt();
        this.bitRate = byteStream.getUnsignedInt();
        this.status = byteStream.getUnsignedInt();
    }

    public final void setCameraState(long cameraState) {
        this.cameraState = cameraState;
    }

    public final void setFps(long fps) {
        this.fps = fps;
    }

    public final void setHeight(long height) {
        this.height = height;
    }

    /**
     * Any array length is accepted here; only setBuffer guarantees a 64-byte block.
     */
    public final void setManufacturer(@NotNull byte[] manufacturer) {
        Intrinsics.checkNotNullParameter(manufacturer, "<set-?>");
        this.manufacturer = manufacturer;
    }

    public final void setProduct(@NotNull byte[] product) {
        Intrinsics.checkNotNullParameter(product, "<set-?>");
        this.product = product;
    }

    public final void setSn(@NotNull byte[] sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setStatus(long status) {
        this.status = status;
    }

    public final void setSwVersion(long swVersion) {
        this.swVersion = swVersion;
    }

    public final void setVersion(@NotNull byte[] version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    public final void setWidth(long width) {
        this.width = width;
    }

    @Override
    @NotNull
    public String toString() {
        // Arrays.toString prints each byte block as a list of signed decimal values rather than
        // text, so zero bytes show up as 0 entries.
        StringBuilder sb = new StringBuilder();
        sb.append("FpvDevInfo(version=");
        String versionText = Arrays.toString(this.version);
        Intrinsics.checkNotNullExpressionValue(versionText, "java.util.Arrays.toString(this)");
        sb.append(versionText);
        sb.append(", manufacturer=");
        String manufacturerText = Arrays.toString(this.manufacturer);
        Intrinsics.checkNotNullExpressionValue(manufacturerText, "java.util.Arrays.toString(this)");
        sb.append(manufacturerText);
        sb.append(", sn=");
        String snText = Arrays.toString(this.sn);
        Intrinsics.checkNotNullExpressionValue(snText, "java.util.Arrays.toString(this)");
        sb.append(snText);
        sb.append(", product=");
        String productText = Arrays.toString(this.product);
        Intrinsics.checkNotNullExpressionValue(productText, "java.util.Arrays.toString(this)");
        sb.append(productText);
        sb.append(", swVersion=");
        sb.append(this.swVersion);
        sb.append(", fps=");
        sb.append(this.fps);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", cameraState=");
        sb.append(this.cameraState);
        sb.append(", bitRate=");
        sb.append(this.bitRate);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(')');
        return sb.toString();
    }
}
