/*
 * Holds a device description decoded from a binary reply. The reply is four fixed 64-byte blocks
 * followed by seven numeric values. setBuffer reads them in one fixed order from a ByteStream over
 * the input and overwrites every field. The setters can replace single values afterwards. The byte
 * blocks stay as raw arrays, so callers must turn them into text themselves, and toString prints
 * them as lists of byte numbers.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.fpv.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class FpvDevInfo implements BufferDeserializable {

    /**
     * Starts as a 64-byte array so the getter never returns null before setBuffer runs; setBuffer
     * swaps in the array read from the stream rather than filling this one.
     */
    private byte[] version = new byte[64];

    private byte[] manufacturer = new byte[64];

    private byte[] sn = new byte[64];

    private byte[] product = new byte[64];

    /**
     * The numeric fields are long because they take the results of readUnsignedInt, so a value
     * above 2147483647 stays positive instead of wrapping negative.
     */
    private long swVersion;

    private long fps;

    private long width;

    private long height;

    private long cameraState;

    private long bitRate;

    private long status;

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
     * Returns the stored array itself, so a caller that writes into it changes this object's
     * state.
     */
    public final byte[] getManufacturer() {
        return this.manufacturer;
    }

    public final byte[] getProduct() {
        return this.product;
    }

    public final byte[] getSn() {
        return this.sn;
    }

    public final long getStatus() {
        return this.status;
    }

    public final long getSwVersion() {
        return this.swVersion;
    }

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
    public void setBuffer(byte[] buffer) {
        // Kotlin's check throws on a null buffer before any field is touched. Reads are strictly
        // sequential, so the blocks land at fixed offsets: version at 0, manufacturer at 64, sn at
        // 128, product at 192, with the numeric values starting at 256. Moving or dropping any
        // read shifts every later field.
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream byteStream = new ByteStream(buffer);
        byte[] versionBytes = byteStream.readBytes(64);
        Intrinsics.checkNotNullExpressionValue(versionBytes, "bc.getBytes(64)");
        this.version = versionBytes;
        byte[] manufacturerBytes = byteStream.readBytes(64);
        Intrinsics.checkNotNullExpressionValue(manufacturerBytes, "bc.getBytes(64)");
        this.manufacturer = manufacturerBytes;
        byte[] snBytes = byteStream.readBytes(64);
        Intrinsics.checkNotNullExpressionValue(snBytes, "bc.getBytes(64)");
        this.sn = snBytes;
        byte[] productBytes = byteStream.readBytes(64);
        Intrinsics.checkNotNullExpressionValue(productBytes, "bc.getBytes(64)");
        this.product = productBytes;
        // The seven numbers follow the four blocks in this exact order: swVersion, fps, width,
        // height, cameraState, bitRate, status.
        this.swVersion = byteStream.readUnsignedInt();
        this.fps = byteStream.readUnsignedInt();
        this.width = byteStream.readUnsignedInt();
        this.height = byteStream.readUnsignedInt();
        this.cameraState = byteStream.readUnsignedInt();
        this.bitRate = byteStream.readUnsignedInt();
        this.status = byteStream.readUnsignedInt();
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
     * The given array is stored as is, with no copy and no length check, so an array of any size
     * is accepted and later printed at that size.
     */
    public final void setManufacturer(byte[] manufacturer) {
        Intrinsics.checkNotNullParameter(manufacturer, "<set-?>");
        this.manufacturer = manufacturer;
    }

    public final void setProduct(byte[] product) {
        Intrinsics.checkNotNullParameter(product, "<set-?>");
        this.product = product;
    }

    public final void setSn(byte[] sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setStatus(long status) {
        this.status = status;
    }

    public final void setSwVersion(long swVersion) {
        this.swVersion = swVersion;
    }

    public final void setVersion(byte[] version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    public final void setWidth(long width) {
        this.width = width;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FpvDevInfo(version=");
        // Arrays.toString prints decimal byte values such as "[65, 66, 0, 0, ...]", so each
        // 64-byte block appears as 64 numbers rather than readable text.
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
