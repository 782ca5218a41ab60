/*
 * Builds the byte payload of an emulator request: either a Start code alone, or that code followed
 * by a full DataSet of sensor, attitude, position, navigation-state and GPS values. Callers set
 * Start and may attach a DataSet through the constructors, the chaining start/dataSet methods or
 * the plain setters, then call getBuffer. getBuffer picks its layout only from whether dataSet is
 * null, so one object yields the short form until a DataSet is attached and the short form again
 * once it is set back to null. The order of the write calls in getBuffer defines the wire layout,
 * not the order of the fields declared in DataSet.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class F8SetEmulatorParams implements BufferSerializable {
    /**
     * STOP, START and READ give the values 0, 1 and 3; no code here checks Start against them, so
     * start(int), setStart and the constructors accept any int.
     */
    public static final int READ = 3;
    public static final int START = 1;
    public static final int STOP = 0;
    /**
     * Written first in both layouts of getBuffer; the constructors, start(int) and setStart are
     * the only writers of this field.
     */
    private int Start;
    /**
     * Null selects the four-byte Start-only layout in getBuffer; any non-null DataSet selects the
     * 132-byte full layout.
     */
    private DataSet dataSet;

    /**
     * Returns this so calls can chain, for example new F8SetEmulatorParams(STOP,
     * null).start(START).dataSet(d); apart from the return value it does the same as setStart.
     */
    public final F8SetEmulatorParams start(int start) {
        this.Start = start;
        return this;
    }

    /**
     * Chaining form of setDataSet; passing null switches the next getBuffer back to the Start-only
     * layout.
     */
    public final F8SetEmulatorParams dataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        return this;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Reads the field once into a local, so the null check and every getter call below use the
        // same DataSet object even if setDataSet replaces the field during encoding.
        DataSet dataSet = this.dataSet;
        if (dataSet == null) {
            // Short layout: the Start byte is the only value written into a stream of capacity 4.
            ByteStream byteStream = new ByteStream(4);
            byteStream.writeUnsignedByte(this.Start);
            byte[] data = byteStream.getData();
            return data;
        }
        // At 2 bytes per writeShort, 4 per writeInt and writeUnsignedInt, and 1 per single-byte
        // write, the writes below fill this capacity exactly: 1 Start byte plus 3 skipped, 30
        // shorts (60), 11 four-byte values (44) and 24 single bytes, so 4 + 60 + 44 + 24 = 132.
        // Any write added or removed changes that total.
        ByteStream byteStream = new ByteStream(132);
        byteStream.writeUnsignedByte(this.Start);
        // Leaves three bytes after Start so the first DataSet value, xGyro, begins at offset 4.
        byteStream.skip(3);
        // Twelve shorts in a row: gyro x, y, z, accel x, y, z, then roll, pitch, yaw angles and
        // roll, pitch, yaw rates.
        byteStream.writeShort(dataSet.getXGyro());
        byteStream.writeShort(dataSet.getYGyro());
        byteStream.writeShort(dataSet.getZGyro());
        byteStream.writeShort(dataSet.getXAccel());
        byteStream.writeShort(dataSet.getYAccel());
        byteStream.writeShort(dataSet.getZAccel());
        byteStream.writeShort(dataSet.getRollAngle());
        byteStream.writeShort(dataSet.getPitchAngle());
        byteStream.writeShort(dataSet.getYawAngle());
        byteStream.writeShort(dataSet.getRollRate());
        byteStream.writeShort(dataSet.getPitchRate());
        byteStream.writeShort(dataSet.getYawRate());
        // The position triple and, further down, the lo/la/al and home triples go through writeInt
        // rather than writeShort, which is what puts nine of the eleven four-byte values in the
        // payload.
        byteStream.writeInt(dataSet.getXPosition());
        byteStream.writeInt(dataSet.getYPosition());
        byteStream.writeInt(dataSet.getZPosition());
        // The z value of this triple comes from getZEerthAccel, which reads the field spelled
        // ZEerthAccel.
        byteStream.writeShort(dataSet.getXEerthAccel());
        byteStream.writeShort(dataSet.getYEerthAccel());
        byteStream.writeShort(dataSet.getZEerthAccel());
        byteStream.writeShort(dataSet.getXv());
        byteStream.writeShort(dataSet.getYv());
        byteStream.writeShort(dataSet.getZv());
        byteStream.writeInt(dataSet.getLo());
        byteStream.writeInt(dataSet.getLa());
        byteStream.writeInt(dataSet.getAl());
        byteStream.writeShort(dataSet.getXInsv());
        byteStream.writeShort(dataSet.getYInsv());
        byteStream.writeShort(dataSet.getZInsv());
        // The three temp values are written with writeByte, the only signed single-byte writes
        // here; every other one-byte field uses writeUnsignedByte.
        byteStream.writeByte(dataSet.getXTemp());
        byteStream.writeByte(dataSet.getYTemp());
        byteStream.writeByte(dataSet.getZTemp());
        // Eleven one-byte state and flag values follow in this exact order, from useGPSState
        // through useEstimateHeadingState.
        byteStream.writeUnsignedByte(dataSet.getUseGPSState());
        byteStream.writeUnsignedByte(dataSet.getConrolHeadErr());
        byteStream.writeUnsignedByte(dataSet.getUseFlowState());
        byteStream.writeUnsignedByte(dataSet.getBaroCorrectState());
        byteStream.writeUnsignedByte(dataSet.getHeadErrBadFlag());
        byteStream.writeUnsignedByte(dataSet.getMagState());
        byteStream.writeUnsignedByte(dataSet.getGyroTestState());
        byteStream.writeUnsignedByte(dataSet.getAccelTestState());
        byteStream.writeUnsignedByte(dataSet.getRtkHeightErr());
        byteStream.writeUnsignedByte(dataSet.getRtkPositionErr());
        byteStream.writeUnsignedByte(dataSet.getUseEstimateHeadingState());
        byteStream.writeShort(dataSet.getBaroV());
        byteStream.writeShort(dataSet.getBaroPosition());
        // Home longitude, latitude and altitude values sit after the two baro shorts and before
        // the GPS status bytes.
        byteStream.writeInt(dataSet.getLoHome());
        byteStream.writeInt(dataSet.getLaHome());
        byteStream.writeInt(dataSet.getAlHome());
        byteStream.writeUnsignedByte(dataSet.getStatus());
        byteStream.writeUnsignedByte(dataSet.getDiffAge());
        byteStream.writeUnsignedByte(dataSet.getNsv());
        byteStream.writeUnsignedByte(dataSet.getFixMode());
        // itow and week are the two long fields of DataSet and the only four-byte values written
        // with writeUnsignedInt instead of writeInt.
        byteStream.writeUnsignedInt(dataSet.getItow());
        byteStream.writeUnsignedInt(dataSet.getWeek());
        byteStream.writeShort(dataSet.getXGpsV());
        byteStream.writeShort(dataSet.getYGpsV());
        byteStream.writeShort(dataSet.getZGpsV());
        byteStream.writeShort(dataSet.getGpsHead());
        // Four single-byte GPS values, then three accuracy shorts, keep the layout aligned to the
        // capacity count above.
        byteStream.writeUnsignedByte(dataSet.getLatency());
        byteStream.writeUnsignedByte(dataSet.getVelocityLatency());
        byteStream.writeUnsignedByte(dataSet.getGpsHeadFlag());
        byteStream.writeUnsignedByte(dataSet.getRawNSV());
        byteStream.writeShort(dataSet.getGpsHeadAccuracy());
        byteStream.writeShort(dataSet.getPositioningAccuracy());
        byteStream.writeShort(dataSet.getVelocityAccuracy());
        // mode and restart close the payload; they are the last of the 24 single-byte writes,
        // bringing the total to 132.
        byteStream.writeUnsignedByte(dataSet.getMode());
        byteStream.writeUnsignedByte(dataSet.getRestart());
        byte[] data = byteStream.getData();
        return data;
    }

    public final int getStart() {
        return this.Start;
    }

    public final void setStart(int start) {
        this.Start = start;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made through its setters show up
     * in the next getBuffer.
     */
    public final DataSet getDataSet() {
        return this.dataSet;
    }

    /**
     * Same effect as dataSet(DataSet) without returning this.
     */
    public final void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Mutable holder of the values getBuffer writes in the full layout; every field starts at 0
     * and no setter checks ranges, so each value reaches ByteStream exactly as set, whatever the
     * width of the write that encodes it.
     */
    public static final class DataSet {
        /**
         * Spelled with a capital Z unlike its x and y neighbours; getZEerthAccel and
         * setZEerthAccel are its only accessors.
         */
        private int ZEerthAccel;
        private int accelTestState;
        private int al;
        private int alHome;
        private int baroCorrectState;
        private int baroPosition;
        private int baroV;
        private int conrolHeadErr;
        private int diffAge;
        private int fixMode;
        private int gpsHead;
        private int gpsHeadAccuracy;
        private int gpsHeadFlag;
        private int gyroTestState;
        private int headErrBadFlag;
        /**
         * itow and week are declared long, unlike every other field, to match the writeUnsignedInt
         * calls that encode them.
         */
        private long itow;
        private int la;
        private int laHome;
        private int latency;
        private int lo;
        private int loHome;
        private int magState;
        private int mode;
        private int nsv;
        private int pitchAngle;
        private int pitchRate;
        private int positioningAccuracy;
        private int rawNSV;
        private int restart;
        private int rollAngle;
        private int rollRate;
        private int rtkHeightErr;
        private int rtkPositionErr;
        private int status;
        private int useEstimateHeadingState;
        private int useFlowState;
        private int useGPSState;
        private int velocityAccuracy;
        private int velocityLatency;
        private long week;
        private int xAccel;
        private int xEerthAccel;
        private int xGpsV;
        private int xGyro;
        private int xInsv;
        private int xPosition;
        /**
         * xTemp, yTemp and zTemp are the only fields encoded with the signed writeByte.
         */
        private int xTemp;
        private int xv;
        private int yAccel;
        private int yEerthAccel;
        private int yGpsV;
        private int yGyro;
        private int yInsv;
        private int yPosition;
        private int yTemp;
        private int yawAngle;
        private int yawRate;
        private int yv;
        private int zAccel;
        private int zGpsV;
        private int zGyro;
        private int zInsv;
        private int zPosition;
        private int zTemp;
        private int zv;

        public final int getXGyro() {
            return this.xGyro;
        }

        public final void setXGyro(int xGyro) {
            this.xGyro = xGyro;
        }

        public final int getYGyro() {
            return this.yGyro;
        }

        public final void setYGyro(int yGyro) {
            this.yGyro = yGyro;
        }

        public final int getZGyro() {
            return this.zGyro;
        }

        public final void setZGyro(int zGyro) {
            this.zGyro = zGyro;
        }

        public final int getXAccel() {
            return this.xAccel;
        }

        public final void setXAccel(int xAccel) {
            this.xAccel = xAccel;
        }

        public final int getYAccel() {
            return this.yAccel;
        }

        public final void setYAccel(int yAccel) {
            this.yAccel = yAccel;
        }

        public final int getZAccel() {
            return this.zAccel;
        }

        public final void setZAccel(int zAccel) {
            this.zAccel = zAccel;
        }

        public final int getRollAngle() {
            return this.rollAngle;
        }

        public final void setRollAngle(int rollAngle) {
            this.rollAngle = rollAngle;
        }

        public final int getPitchAngle() {
            return this.pitchAngle;
        }

        public final void setPitchAngle(int pitchAngle) {
            this.pitchAngle = pitchAngle;
        }

        public final int getYawAngle() {
            return this.yawAngle;
        }

        public final void setYawAngle(int yawAngle) {
            this.yawAngle = yawAngle;
        }

        public final int getRollRate() {
            return this.rollRate;
        }

        public final void setRollRate(int rollRate) {
            this.rollRate = rollRate;
        }

        public final int getPitchRate() {
            return this.pitchRate;
        }

        public final void setPitchRate(int pitchRate) {
            this.pitchRate = pitchRate;
        }

        public final int getYawRate() {
            return this.yawRate;
        }

        public final void setYawRate(int yawRate) {
            this.yawRate = yawRate;
        }

        public final int getXPosition() {
            return this.xPosition;
        }

        public final void setXPosition(int xPosition) {
            this.xPosition = xPosition;
        }

        public final int getYPosition() {
            return this.yPosition;
        }

        public final void setYPosition(int yPosition) {
            this.yPosition = yPosition;
        }

        public final int getZPosition() {
            return this.zPosition;
        }

        public final void setZPosition(int zPosition) {
            this.zPosition = zPosition;
        }

        public final int getXEerthAccel() {
            return this.xEerthAccel;
        }

        public final void setXEerthAccel(int xEerthAccel) {
            this.xEerthAccel = xEerthAccel;
        }

        public final int getYEerthAccel() {
            return this.yEerthAccel;
        }

        public final void setYEerthAccel(int yEerthAccel) {
            this.yEerthAccel = yEerthAccel;
        }

        public final int getZEerthAccel() {
            return this.ZEerthAccel;
        }

        public final void setZEerthAccel(int zEerthAccel) {
            this.ZEerthAccel = zEerthAccel;
        }

        public final int getXv() {
            return this.xv;
        }

        public final void setXv(int xv) {
            this.xv = xv;
        }

        public final int getYv() {
            return this.yv;
        }

        public final void setYv(int yv) {
            this.yv = yv;
        }

        public final int getZv() {
            return this.zv;
        }

        public final void setZv(int zv) {
            this.zv = zv;
        }

        public final int getLo() {
            return this.lo;
        }

        public final void setLo(int lo) {
            this.lo = lo;
        }

        public final int getLa() {
            return this.la;
        }

        public final void setLa(int la) {
            this.la = la;
        }

        public final int getAl() {
            return this.al;
        }

        public final void setAl(int al) {
            this.al = al;
        }

        public final int getXInsv() {
            return this.xInsv;
        }

        public final void setXInsv(int xInsv) {
            this.xInsv = xInsv;
        }

        public final int getYInsv() {
            return this.yInsv;
        }

        public final void setYInsv(int yInsv) {
            this.yInsv = yInsv;
        }

        public final int getZInsv() {
            return this.zInsv;
        }

        public final void setZInsv(int zInsv) {
            this.zInsv = zInsv;
        }

        public final int getXTemp() {
            return this.xTemp;
        }

        public final void setXTemp(int xTemp) {
            this.xTemp = xTemp;
        }

        public final int getYTemp() {
            return this.yTemp;
        }

        public final void setYTemp(int yTemp) {
            this.yTemp = yTemp;
        }

        public final int getZTemp() {
            return this.zTemp;
        }

        public final void setZTemp(int zTemp) {
            this.zTemp = zTemp;
        }

        public final int getUseGPSState() {
            return this.useGPSState;
        }

        public final void setUseGPSState(int useGPSState) {
            this.useGPSState = useGPSState;
        }

        public final int getConrolHeadErr() {
            return this.conrolHeadErr;
        }

        public final void setConrolHeadErr(int conrolHeadErr) {
            this.conrolHeadErr = conrolHeadErr;
        }

        public final int getUseFlowState() {
            return this.useFlowState;
        }

        public final void setUseFlowState(int useFlowState) {
            this.useFlowState = useFlowState;
        }

        public final int getBaroCorrectState() {
            return this.baroCorrectState;
        }

        public final void setBaroCorrectState(int baroCorrectState) {
            this.baroCorrectState = baroCorrectState;
        }

        public final int getHeadErrBadFlag() {
            return this.headErrBadFlag;
        }

        public final void setHeadErrBadFlag(int headErrBadFlag) {
            this.headErrBadFlag = headErrBadFlag;
        }

        public final int getMagState() {
            return this.magState;
        }

        public final void setMagState(int magState) {
            this.magState = magState;
        }

        public final int getGyroTestState() {
            return this.gyroTestState;
        }

        public final void setGyroTestState(int gyroTestState) {
            this.gyroTestState = gyroTestState;
        }

        public final int getAccelTestState() {
            return this.accelTestState;
        }

        public final void setAccelTestState(int accelTestState) {
            this.accelTestState = accelTestState;
        }

        public final int getRtkHeightErr() {
            return this.rtkHeightErr;
        }

        public final void setRtkHeightErr(int rtkHeightErr) {
            this.rtkHeightErr = rtkHeightErr;
        }

        public final int getRtkPositionErr() {
            return this.rtkPositionErr;
        }

        public final void setRtkPositionErr(int rtkPositionErr) {
            this.rtkPositionErr = rtkPositionErr;
        }

        public final int getUseEstimateHeadingState() {
            return this.useEstimateHeadingState;
        }

        public final void setUseEstimateHeadingState(int useEstimateHeadingState) {
            this.useEstimateHeadingState = useEstimateHeadingState;
        }

        public final int getBaroV() {
            return this.baroV;
        }

        public final void setBaroV(int baroV) {
            this.baroV = baroV;
        }

        public final int getBaroPosition() {
            return this.baroPosition;
        }

        public final void setBaroPosition(int baroPosition) {
            this.baroPosition = baroPosition;
        }

        public final int getLoHome() {
            return this.loHome;
        }

        public final void setLoHome(int loHome) {
            this.loHome = loHome;
        }

        public final int getLaHome() {
            return this.laHome;
        }

        public final void setLaHome(int laHome) {
            this.laHome = laHome;
        }

        public final int getAlHome() {
            return this.alHome;
        }

        public final void setAlHome(int alHome) {
            this.alHome = alHome;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final int getDiffAge() {
            return this.diffAge;
        }

        public final void setDiffAge(int diffAge) {
            this.diffAge = diffAge;
        }

        public final int getNsv() {
            return this.nsv;
        }

        public final void setNsv(int nsv) {
            this.nsv = nsv;
        }

        public final int getFixMode() {
            return this.fixMode;
        }

        public final void setFixMode(int fixMode) {
            this.fixMode = fixMode;
        }

        public final long getItow() {
            return this.itow;
        }

        /**
         * Takes a long, unlike the other setters; getBuffer writes this value with
         * writeUnsignedInt.
         */
        public final void setItow(long itow) {
            this.itow = itow;
        }

        public final long getWeek() {
            return this.week;
        }

        public final void setWeek(long week) {
            this.week = week;
        }

        public final int getXGpsV() {
            return this.xGpsV;
        }

        public final void setXGpsV(int xGpsV) {
            this.xGpsV = xGpsV;
        }

        public final int getYGpsV() {
            return this.yGpsV;
        }

        public final void setYGpsV(int yGpsV) {
            this.yGpsV = yGpsV;
        }

        public final int getZGpsV() {
            return this.zGpsV;
        }

        public final void setZGpsV(int zGpsV) {
            this.zGpsV = zGpsV;
        }

        public final int getGpsHead() {
            return this.gpsHead;
        }

        public final void setGpsHead(int gpsHead) {
            this.gpsHead = gpsHead;
        }

        public final int getLatency() {
            return this.latency;
        }

        public final void setLatency(int latency) {
            this.latency = latency;
        }

        public final int getVelocityLatency() {
            return this.velocityLatency;
        }

        public final void setVelocityLatency(int velocityLatency) {
            this.velocityLatency = velocityLatency;
        }

        public final int getGpsHeadFlag() {
            return this.gpsHeadFlag;
        }

        public final void setGpsHeadFlag(int gpsHeadFlag) {
            this.gpsHeadFlag = gpsHeadFlag;
        }

        public final int getRawNSV() {
            return this.rawNSV;
        }

        public final void setRawNSV(int rawNSV) {
            this.rawNSV = rawNSV;
        }

        public final int getGpsHeadAccuracy() {
            return this.gpsHeadAccuracy;
        }

        public final void setGpsHeadAccuracy(int gpsHeadAccuracy) {
            this.gpsHeadAccuracy = gpsHeadAccuracy;
        }

        public final int getPositioningAccuracy() {
            return this.positioningAccuracy;
        }

        public final void setPositioningAccuracy(int positioningAccuracy) {
            this.positioningAccuracy = positioningAccuracy;
        }

        public final int getVelocityAccuracy() {
            return this.velocityAccuracy;
        }

        public final void setVelocityAccuracy(int velocityAccuracy) {
            this.velocityAccuracy = velocityAccuracy;
        }

        public final int getMode() {
            return this.mode;
        }

        public final void setMode(int mode) {
            this.mode = mode;
        }

        public final int getRestart() {
            return this.restart;
        }

        /**
         * restart is the final byte getBuffer writes in the full layout.
         */
        public final void setRestart(int restart) {
            this.restart = restart;
        }
    }

    /**
     * Kotlin-style companion holder with no state or methods; its marker constructor only forwards
     * to the private one, and the class's single instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Default-argument form: bit 2 of the mask leaves dataSet null.
    public F8SetEmulatorParams(int start, DataSet dataSet, int mask, DefaultConstructorMarker marker) {
        // With mask 2 or 3 the 2 bit is set and null replaces the passed dataSet; with mask 0 or 1
        // the given dataSet is kept. start is forwarded unchanged in every case and the marker is
        // not used.
        this(start, (mask & 2) != 0 ? null : dataSet);
    }

    /**
     * Sets both fields directly with no checks; a null dataSet gives the short getBuffer layout.
     */
    public F8SetEmulatorParams(int start, DataSet dataSet) {
        this.Start = start;
        this.dataSet = dataSet;
    }

    /**
     * Built with a null marker, which the Companion constructor ignores.
     */
    public static final Companion Companion = new Companion(null);
}
