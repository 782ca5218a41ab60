/*
 * Decodes a device information frame into identifier byte arrays, long version numbers and two
 * optional small codes. The class can only decode: setBuffer reads a fixed 172-byte base layout in
 * order, and after it reads two more one-byte values when the buffer is longer. Getters and
 * setters expose the stored values directly. The model constants are plain int codes and nothing
 * in this class compares them to devModel.
 */
package com.ralranix.session.protocol.xrtk.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class XRTKDeviceInfo implements BufferDeserializable {
    /**
     * These initial arrays only give the wire lengths. setBuffer replaces all nine array fields
     * with the arrays returned by readBytes instead of filling them in place.
     */
    private byte[] devId = new byte[12];
          private int devModel;
          private byte[] imei = new byte[16];
          private byte[] iccid = new byte[20];
          private byte[] gpsVersion = new byte[15];
          private long hardwareVersion;
          private long softWareVersion;
          private long bootVersion;
          private long nrfVersion;
         private long _4gVersion;
         private byte[] sn=new byte[12];
          private long nrfHardwareVersion;

        private byte[] imei2 = new byte[16];
        private byte[] imei3 = new byte[16];

        private byte[] iccid2 = new byte[20];
        private byte[] iccid3 = new byte[20];
        //行政区域代码
        private int areaCode;
        private int hardwareStatus;


        public static final int MODULE_XRTK2_2G=2;


         public static final int MODULE_XRTK2_4G=4;

         public static final int MODULE_XRTK3=3;


        public static final int FIX_THREE_GATEWAYS =5;
        //移动三合一基站
        public static final int MOVE_THREE_GATEWAYS =6;
    public static final Companion Companion = new Companion();

    /**
     * Each array getter returns the stored array itself rather than a copy, so a caller that
     * writes into it changes this object.
     */
    public final byte[] getDevId() {
        return this.devId;
    }

    public final void setDevId(byte[] devId) {
        this.devId = devId;
    }

    public final int getDevModel() {
        return this.devModel;
    }

    public final void setDevModel(int devModel) {
        this.devModel = devModel;
    }

    public final byte[] getImei() {
        return this.imei;
    }

    public final void setImei(byte[] imei) {
        this.imei = imei;
    }

    public final byte[] getIccid() {
        return this.iccid;
    }

    public final void setIccid(byte[] iccid) {
        this.iccid = iccid;
    }

    public final byte[] getGpsVersion() {
        return this.gpsVersion;
    }

    public final void setGpsVersion(byte[] gpsVersion) {
        this.gpsVersion = gpsVersion;
    }

    public final long getHardwareVersion() {
        return this.hardwareVersion;
    }

    public final void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public final long getSoftWareVersion() {
        return this.softWareVersion;
    }

    public final void setSoftWareVersion(long softWareVersion) {
        this.softWareVersion = softWareVersion;
    }

    public final long getBootVersion() {
        return this.bootVersion;
    }

    public final void setBootVersion(long bootVersion) {
        this.bootVersion = bootVersion;
    }

    public final long getNrfVersion() {
        return this.nrfVersion;
    }

    public final void setNrfVersion(long nrfVersion) {
        this.nrfVersion = nrfVersion;
    }

    public final long get_4gVersion() {
        return this._4gVersion;
    }

    public final void set_4gVersion(long _4gVersion) {
        this._4gVersion = _4gVersion;
    }

    public final byte[] getSn() {
        return this.sn;
    }

    public final void setSn(byte[] sn) {
        this.sn = sn;
    }

    public final long getNrfHardwareVersion() {
        return this.nrfHardwareVersion;
    }

    public final void setNrfHardwareVersion(long nrfHardwareVersion) {
        this.nrfHardwareVersion = nrfHardwareVersion;
    }

    public final byte[] getImei2() {
        return this.imei2;
    }

    public final void setImei2(byte[] imei2) {
        this.imei2 = imei2;
    }

    public final byte[] getImei3() {
        return this.imei3;
    }

    public final void setImei3(byte[] imei3) {
        this.imei3 = imei3;
    }

    public final byte[] getIccid2() {
        return this.iccid2;
    }

    public final void setIccid2(byte[] iccid2) {
        this.iccid2 = iccid2;
    }

    public final byte[] getIccid3() {
        return this.iccid3;
    }

    public final void setIccid3(byte[] iccid3) {
        this.iccid3 = iccid3;
    }

    public final int getAreaCode() {
        return this.areaCode;
    }

    public final void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public final int getHardwareStatus() {
        return this.hardwareStatus;
    }

    public final void setHardwareStatus(int hardwareStatus) {
        this.hardwareStatus = hardwareStatus;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Offsets follow from the read sizes: devId 0–11, devModel 12, imei 13–28, iccid 29–48,
        // gpsVersion 49–63. Each later read starts where the previous one ended, so reordering or
        // resizing any read shifts every field after it.
        ByteStream bc = new ByteStream(buffer);
        byte[] bytes = bc.readBytes(12);
        this.devId = bytes;
        this.devModel = bc.readUnsignedByte();
        bytes = bc.readBytes(16);
        this.imei = bytes;
        bytes = bc.readBytes(20);
        this.iccid = bytes;
        bytes = bc.readBytes(15);
        this.gpsVersion = bytes;
        // The five version words take four bytes each and sit at offsets 64 to 83.
        this.hardwareVersion = (long)bc.readUnsignedInt();
        this.softWareVersion = (long)bc.readUnsignedInt();
        this.bootVersion = (long)bc.readUnsignedInt();
        this.nrfVersion = (long)bc.readUnsignedInt();
        this._4gVersion = (long)bc.readUnsignedInt();
        // sn spans offsets 84–95 and nrfHardwareVersion spans 96–99. The second and third IMEI and
        // ICCID blocks then run from 100 to 171.
        bytes = bc.readBytes(12);
        this.sn = bytes;
        this.nrfHardwareVersion = (long)bc.readUnsignedInt();
        bytes = bc.readBytes(16);
        this.imei2 = bytes;
        bytes = bc.readBytes(16);
        this.imei3 = bytes;
        bytes = bc.readBytes(20);
        this.iccid2 = bytes;
        bytes = bc.readBytes(20);
        this.iccid3 = bytes;
        // Older firmware sends no area code and hardware status
        if (buffer.length > 172) {
            this.areaCode = bc.readUnsignedByte();
            this.hardwareStatus = bc.readUnsignedByte();
        }

    }

    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed decimal, so a byte 0xFF appears as -1 in
        // the identifier and version lists.
        String devIdText = java.util.Arrays.toString(this.devId);
        int devModel = this.devModel;
        String imeiText = java.util.Arrays.toString(this.imei);
        String iccidText = java.util.Arrays.toString(this.iccid);
        String gpsVersionText = java.util.Arrays.toString(this.gpsVersion);
        long hardwareVersion = this.hardwareVersion;
        long softWareVersion = this.softWareVersion;
        long bootVersion = this.bootVersion;
        long nrfVersion = this.nrfVersion;
        long _4gVersion = this._4gVersion;
        String snText = java.util.Arrays.toString(this.sn);
        long nrfHardwareVersion = this.nrfHardwareVersion;
        String imei2Text = Arrays.toString(imei2);
        String imei3Text = Arrays.toString(imei3);

        String iccid2Text = Arrays.toString(iccid2);
        String iccid3Text = Arrays.toString(iccid3);
        return "XRTKDeviceInfo(devId=" + devIdText + ", devModel=" + devModel + ", imei=" + imeiText + ", iccid=" + iccidText + ", gpsVersion=" + gpsVersionText + ", hardwareVersion=" + hardwareVersion + ", softWareVersion=" + softWareVersion + ", bootVersion=" + bootVersion + ", nrfVersion=" + nrfVersion + ", _4gVersion=" + _4gVersion + ", sn=" + snText + ", nrfHardwareVersion=" + nrfHardwareVersion + ", imei2=" + imei2Text + ", imei3=" + imei3Text + ", iccid2=" + iccid2Text + ", iccid3=" + iccid3Text + ", areaCode=" + this.areaCode + ", hardwareStatus=" + this.hardwareStatus + ")";
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
