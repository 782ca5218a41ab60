/*
 * Turns an emulator-control request into the byte payload sent over the session. The request is a
 * command code in Start plus an optional DataSet of sensor, attitude, position and satellite
 * values. Callers fill it through the constructor, the chaining methods or the plain setters, then
 * call getBuffer, which reads the fields as they stand at that moment. With no data set the
 * payload carries only the command byte. With one, the values go out as a fixed 132-byte record
 * whose layout is fixed by the order of writes in getBuffer, not by how DataSet declares its
 * fields.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Mutable request object; nothing guards concurrent use, so one instance should be filled and
 * serialized from a single thread or under outside locking.
 */
public final class SetEmulatorParams implements BufferSerializable {
    /**
     * Command codes meant for Start. Nothing in this class checks Start against them, so any int
     * the caller supplies reaches getBuffer unchanged.
     */
    public static final int READ = 3;
    public static final int START = 1;
    public static final int STOP = 0;
    /**
     * Companion holds no members of its own; the single static instance is built through the
     * synthetic constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Null here is a valid state: it selects the one-byte short form in getBuffer instead of the
     * full record.
     */
    private DataSet dataSet;
    /**
     * Command code, written as the first byte of every payload whichever branch getBuffer takes.
     */
    private int Start;

    /**
     * No validation is done; dataSet may be null, and start may be any int, including values
     * outside STOP, START and READ.
     */
    public SetEmulatorParams(int start, DataSet dataSet) {
        this.Start = start;
        this.dataSet = dataSet;
    }

    /**
     * Chaining form of setDataSet: it mutates this same instance and returns it, so calls like
     * start(READ).dataSet(null) can be strung together before getBuffer.
     */
    public final SetEmulatorParams dataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        return this;
    }

    /**
     * Chaining form of setStart; it has the same effect on the same field, so the two styles can
     * be mixed freely.
     */
    public final SetEmulatorParams start(int start) {
        this.Start = start;
        return this;
    }

    public final DataSet getDataSet() {
        return this.dataSet;
    }

    public final int getStart() {
        return this.Start;
    }

    /**
     * Replacing or clearing the data set after construction changes which getBuffer branch runs on
     * the next call.
     */
    public final void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    public final void setStart(int start) {
        this.Start = start;
    }

    /**
     * Plain holder for the full record. It has no constructor of its own, so a freshly created
     * instance has every field at 0 and encodes as zeros.
     */
    public static final class DataSet {
        /**
         * Fields are stored as Java int or long regardless of their width on the wire. getBuffer
         * narrows them to bytes, shorts or ints as it writes them.
         */
        private int AccelTestState;
        private int Al;
        private int AlHome;
        private int BaroCorrectState;
        private int BaroPosition;
        private int BaroV;
        private int ConrolHeadErr;
        private int DiffAge;
        private int FixMode;
        private int GPSHead;
        private int GPSHeadAccuracy;
        private int GPSHeadFlag;
        private int GyroTestState;
        private int HeadErrBadFlag;
        /**
         * Kept as long because getBuffer writes it with writeUnsignedInt, and an unsigned 32-bit
         * value can exceed Integer.MAX_VALUE.
         */
        private long ITOW;
        private int La;
        private int LaHome;
        private int Latency;
        private int Lo;
        private int LoHome;
        private int MagState;
        private int Mode;
        private int NSV;
        private int PitchAngle;
        private int PitchRate;
        private int PositioningAccuracy;
        private int RTKHeightErr;
        private int RTKPositionErr;
        private int RawNSV;
        private int Restart;
        private int RollAngle;
        private int RollRate;
        private int Status;
        private int UseEstimateHeadingState;
        private int UseFlowState;
        private int UseGPSState;
        private int VelocityAccuracy;
        private int VelocityLatency;
        /**
         * Long for the same reason as ITOW: it is sent as an unsigned 32-bit value.
         */
        private long Week;
        private int XAccel;
        private int XEerthAccel;
        private int XGpsV;
        private int XGyro;
        private int XINSV;
        private int XPosition;
        /**
         * The three temperature fields are the only values getBuffer writes with signed writeByte;
         * the other one-byte fields use writeUnsignedByte.
         */
        private int XTemp;
        private int XV;
        private int YAccel;
        private int YEerthAccel;
        private int YGpsV;
        private int YGyro;
        private int YINSV;
        private int YPosition;
        private int YTemp;
        private int YV;
        private int YawAngle;
        private int YawRate;
        private int ZAccel;
        private int ZEerthAccel;
        private int ZGpsV;
        private int ZGyro;
        private int ZINSV;
        private int ZPosition;
        private int ZTemp;
        private int ZV;

        /**
         * Getters return the stored values unchanged. getBuffer is their consumer, and the order
         * of its calls, not the order of these methods, defines the record layout.
         */
        public final int getAccelTestState() {
            return this.AccelTestState;
        }

        public final int getAl() {
            return this.Al;
        }

        public final int getAlHome() {
            return this.AlHome;
        }

        public final int getBaroCorrectState() {
            return this.BaroCorrectState;
        }

        public final int getBaroPosition() {
            return this.BaroPosition;
        }

        public final int getBaroV() {
            return this.BaroV;
        }

        public final int getConrolHeadErr() {
            return this.ConrolHeadErr;
        }

        public final int getDiffAge() {
            return this.DiffAge;
        }

        public final int getFixMode() {
            return this.FixMode;
        }

        public final int getGPSHead() {
            return this.GPSHead;
        }

        public final int getGPSHeadAccuracy() {
            return this.GPSHeadAccuracy;
        }

        public final int getGPSHeadFlag() {
            return this.GPSHeadFlag;
        }

        public final int getGyroTestState() {
            return this.GyroTestState;
        }

        public final int getHeadErrBadFlag() {
            return this.HeadErrBadFlag;
        }

        public final long getITOW() {
            return this.ITOW;
        }

        public final int getLa() {
            return this.La;
        }

        public final int getLaHome() {
            return this.LaHome;
        }

        public final int getLatency() {
            return this.Latency;
        }

        public final int getLo() {
            return this.Lo;
        }

        public final int getLoHome() {
            return this.LoHome;
        }

        public final int getMagState() {
            return this.MagState;
        }

        public final int getMode() {
            return this.Mode;
        }

        public final int getNSV() {
            return this.NSV;
        }

        public final int getPitchAngle() {
            return this.PitchAngle;
        }

        public final int getPitchRate() {
            return this.PitchRate;
        }

        public final int getPositioningAccuracy() {
            return this.PositioningAccuracy;
        }

        public final int getRTKHeightErr() {
            return this.RTKHeightErr;
        }

        public final int getRTKPositionErr() {
            return this.RTKPositionErr;
        }

        public final int getRawNSV() {
            return this.RawNSV;
        }

        public final int getRestart() {
            return this.Restart;
        }

        public final int getRollAngle() {
            return this.RollAngle;
        }

        public final int getRollRate() {
            return this.RollRate;
        }

        public final int getStatus() {
            return this.Status;
        }

        public final int getUseEstimateHeadingState() {
            return this.UseEstimateHeadingState;
        }

        public final int getUseFlowState() {
            return this.UseFlowState;
        }

        public final int getUseGPSState() {
            return this.UseGPSState;
        }

        public final int getVelocityAccuracy() {
            return this.VelocityAccuracy;
        }

        public final int getVelocityLatency() {
            return this.VelocityLatency;
        }

        public final long getWeek() {
            return this.Week;
        }

        public final int getXAccel() {
            return this.XAccel;
        }

        public final int getXEerthAccel() {
            return this.XEerthAccel;
        }

        public final int getXGpsV() {
            return this.XGpsV;
        }

        public final int getXGyro() {
            return this.XGyro;
        }

        public final int getXINSV() {
            return this.XINSV;
        }

        public final int getXPosition() {
            return this.XPosition;
        }

        public final int getXTemp() {
            return this.XTemp;
        }

        public final int getXV() {
            return this.XV;
        }

        public final int getYAccel() {
            return this.YAccel;
        }

        public final int getYEerthAccel() {
            return this.YEerthAccel;
        }

        public final int getYGpsV() {
            return this.YGpsV;
        }

        public final int getYGyro() {
            return this.YGyro;
        }

        public final int getYINSV() {
            return this.YINSV;
        }

        public final int getYPosition() {
            return this.YPosition;
        }

        public final int getYTemp() {
            return this.YTemp;
        }

        public final int getYV() {
            return this.YV;
        }

        public final int getYawAngle() {
            return this.YawAngle;
        }

        public final int getYawRate() {
            return this.YawRate;
        }

        public final int getZAccel() {
            return this.ZAccel;
        }

        public final int getZEerthAccel() {
            return this.ZEerthAccel;
        }

        public final int getZGpsV() {
            return this.ZGpsV;
        }

        public final int getZGyro() {
            return this.ZGyro;
        }

        public final int getZINSV() {
            return this.ZINSV;
        }

        public final int getZPosition() {
            return this.ZPosition;
        }

        public final int getZTemp() {
            return this.ZTemp;
        }

        public final int getZV() {
            return this.ZV;
        }

        /**
         * Setters store values without range checks. The width each value gets on the wire is
         * decided only in getBuffer, so a value wider than its slot is not rejected here.
         */
        public final void setAccelTestState(int accelTestState) {
            this.AccelTestState = accelTestState;
        }

        public final void setAl(int al) {
            this.Al = al;
        }

        public final void setAlHome(int alHome) {
            this.AlHome = alHome;
        }

        public final void setBaroCorrectState(int baroCorrectState) {
            this.BaroCorrectState = baroCorrectState;
        }

        public final void setBaroPosition(int baroPosition) {
            this.BaroPosition = baroPosition;
        }

        public final void setBaroV(int baroV) {
            this.BaroV = baroV;
        }

        public final void setConrolHeadErr(int conrolHeadErr) {
            this.ConrolHeadErr = conrolHeadErr;
        }

        public final void setDiffAge(int diffAge) {
            this.DiffAge = diffAge;
        }

        public final void setFixMode(int fixMode) {
            this.FixMode = fixMode;
        }

        public final void setGPSHead(int gpsHead) {
            this.GPSHead = gpsHead;
        }

        public final void setGPSHeadAccuracy(int gpsHeadAccuracy) {
            this.GPSHeadAccuracy = gpsHeadAccuracy;
        }

        public final void setGPSHeadFlag(int gpsHeadFlag) {
            this.GPSHeadFlag = gpsHeadFlag;
        }

        public final void setGyroTestState(int gyroTestState) {
            this.GyroTestState = gyroTestState;
        }

        public final void setHeadErrBadFlag(int headErrBadFlag) {
            this.HeadErrBadFlag = headErrBadFlag;
        }

        /**
         * Accepts the full long range, while getBuffer sends the value through writeUnsignedInt as
         * a 32-bit field.
         */
        public final void setITOW(long itow) {
            this.ITOW = itow;
        }

        public final void setLa(int la) {
            this.La = la;
        }

        public final void setLaHome(int laHome) {
            this.LaHome = laHome;
        }

        public final void setLatency(int latency) {
            this.Latency = latency;
        }

        public final void setLo(int lo) {
            this.Lo = lo;
        }

        public final void setLoHome(int loHome) {
            this.LoHome = loHome;
        }

        public final void setMagState(int magState) {
            this.MagState = magState;
        }

        public final void setMode(int mode) {
            this.Mode = mode;
        }

        public final void setNSV(int nsv) {
            this.NSV = nsv;
        }

        public final void setPitchAngle(int pitchAngle) {
            this.PitchAngle = pitchAngle;
        }

        public final void setPitchRate(int pitchRate) {
            this.PitchRate = pitchRate;
        }

        public final void setPositioningAccuracy(int positioningAccuracy) {
            this.PositioningAccuracy = positioningAccuracy;
        }

        public final void setRTKHeightErr(int rtkHeightErr) {
            this.RTKHeightErr = rtkHeightErr;
        }

        public final void setRTKPositionErr(int rtkPositionErr) {
            this.RTKPositionErr = rtkPositionErr;
        }

        public final void setRawNSV(int rawNsv) {
            this.RawNSV = rawNsv;
        }

        public final void setRestart(int restart) {
            this.Restart = restart;
        }

        public final void setRollAngle(int rollAngle) {
            this.RollAngle = rollAngle;
        }

        public final void setRollRate(int rollRate) {
            this.RollRate = rollRate;
        }

        public final void setStatus(int status) {
            this.Status = status;
        }

        public final void setUseEstimateHeadingState(int useEstimateHeadingState) {
            this.UseEstimateHeadingState = useEstimateHeadingState;
        }

        public final void setUseFlowState(int useFlowState) {
            this.UseFlowState = useFlowState;
        }

        public final void setUseGPSState(int useGpsState) {
            this.UseGPSState = useGpsState;
        }

        public final void setVelocityAccuracy(int velocityAccuracy) {
            this.VelocityAccuracy = velocityAccuracy;
        }

        public final void setVelocityLatency(int velocityLatency) {
            this.VelocityLatency = velocityLatency;
        }

        /**
         * Like setITOW, this stores a long that getBuffer later sends as an unsigned 32-bit field.
         */
        public final void setWeek(long week) {
            this.Week = week;
        }

        public final void setXAccel(int xAccel) {
            this.XAccel = xAccel;
        }

        public final void setXEerthAccel(int xEerthAccel) {
            this.XEerthAccel = xEerthAccel;
        }

        public final void setXGpsV(int xGpsV) {
            this.XGpsV = xGpsV;
        }

        public final void setXGyro(int xGyro) {
            this.XGyro = xGyro;
        }

        public final void setXINSV(int xInsV) {
            this.XINSV = xInsV;
        }

        public final void setXPosition(int xPosition) {
            this.XPosition = xPosition;
        }

        /**
         * XTemp, YTemp and ZTemp are the only fields getBuffer writes as signed single bytes.
         */
        public final void setXTemp(int xTemp) {
            this.XTemp = xTemp;
        }

        public final void setXV(int xV) {
            this.XV = xV;
        }

        public final void setYAccel(int yAccel) {
            this.YAccel = yAccel;
        }

        public final void setYEerthAccel(int yEerthAccel) {
            this.YEerthAccel = yEerthAccel;
        }

        public final void setYGpsV(int yGpsV) {
            this.YGpsV = yGpsV;
        }

        public final void setYGyro(int yGyro) {
            this.YGyro = yGyro;
        }

        public final void setYINSV(int yInsV) {
            this.YINSV = yInsV;
        }

        public final void setYPosition(int yPosition) {
            this.YPosition = yPosition;
        }

        public final void setYTemp(int yTemp) {
            this.YTemp = yTemp;
        }

        public final void setYV(int yV) {
            this.YV = yV;
        }

        public final void setYawAngle(int yawAngle) {
            this.YawAngle = yawAngle;
        }

        public final void setYawRate(int yawRate) {
            this.YawRate = yawRate;
        }

        public final void setZAccel(int zAccel) {
            this.ZAccel = zAccel;
        }

        public final void setZEerthAccel(int zEerthAccel) {
            this.ZEerthAccel = zEerthAccel;
        }

        public final void setZGpsV(int zGpsV) {
            this.ZGpsV = zGpsV;
        }

        public final void setZGyro(int zGyro) {
            this.ZGyro = zGyro;
        }

        public final void setZINSV(int zInsV) {
            this.ZINSV = zInsV;
        }

        public final void setZPosition(int zPosition) {
            this.ZPosition = zPosition;
        }

        public final void setZTemp(int zTemp) {
            this.ZTemp = zTemp;
        }

        public final void setZV(int zV) {
            this.ZV = zV;
        }
    }

    /**
     * Empty companion; the public synthetic constructor only forwards to the private no-argument
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Default-argument constructor: bit 2 of the mask leaves dataSet null.
    public /* synthetic */ SetEmulatorParams(int start, DataSet dataSet, int defaultsMask, DefaultConstructorMarker marker) {
        // The start argument is always passed through. For example, a mask of 2 gives a null
        // dataSet and a one-byte payload, while a mask of 0 keeps whatever dataSet the caller
        // passed.
        this(start, (defaultsMask & 2) != 0 ? null : dataSet);
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // The field is read once into a local, so the null test and all the writes below use the
        // same DataSet reference.
        DataSet dataSet = this.dataSet;
        if (dataSet == null) {
            // Short form: only the command byte is written into a 4-byte stream, with no padding
            // skip and no data-set fields.
            ByteStream byteStream = new ByteStream(4);
            byteStream.writeUnsignedByte(this.Start);
            return byteStream.getData();
        }
        // Counting a short as two bytes, an int as four and a byte as one, the writes below add up
        // to exactly the 132 bytes reserved here.
        ByteStream byteStream2 = new ByteStream(132);
        byteStream2.writeUnsignedByte(this.Start);
        // padding after the command byte
        byteStream2.skip(3);
        // After the command byte and three skipped bytes the record starts at offset 4. These
        // twelve shorts fill offsets 4 to 27: gyro, accel, angles, then rates.
        byteStream2.writeShort(dataSet.getXGyro());
        byteStream2.writeShort(dataSet.getYGyro());
        byteStream2.writeShort(dataSet.getZGyro());
        byteStream2.writeShort(dataSet.getXAccel());
        byteStream2.writeShort(dataSet.getYAccel());
        byteStream2.writeShort(dataSet.getZAccel());
        byteStream2.writeShort(dataSet.getRollAngle());
        byteStream2.writeShort(dataSet.getPitchAngle());
        byteStream2.writeShort(dataSet.getYawAngle());
        byteStream2.writeShort(dataSet.getRollRate());
        byteStream2.writeShort(dataSet.getPitchRate());
        byteStream2.writeShort(dataSet.getYawRate());
        // Three ints for X, Y and Z position fill offsets 28 to 39.
        byteStream2.writeInt(dataSet.getXPosition());
        byteStream2.writeInt(dataSet.getYPosition());
        byteStream2.writeInt(dataSet.getZPosition());
        // Earth-frame acceleration fills offsets 40 to 45, followed by XV, YV and ZV at offsets 46
        // to 51.
        byteStream2.writeShort(dataSet.getXEerthAccel());
        byteStream2.writeShort(dataSet.getYEerthAccel());
        byteStream2.writeShort(dataSet.getZEerthAccel());
        byteStream2.writeShort(dataSet.getXV());
        byteStream2.writeShort(dataSet.getYV());
        byteStream2.writeShort(dataSet.getZV());
        // Lo, La and Al are written as full ints at offsets 52 to 63, in that order and not in the
        // La-then-Lo order of the getters.
        byteStream2.writeInt(dataSet.getLo());
        byteStream2.writeInt(dataSet.getLa());
        byteStream2.writeInt(dataSet.getAl());
        // The three INSV shorts fill offsets 64 to 69.
        byteStream2.writeShort(dataSet.getXINSV());
        byteStream2.writeShort(dataSet.getYINSV());
        byteStream2.writeShort(dataSet.getZINSV());
        // Temperatures take offsets 70 to 72 as signed single bytes.
        byteStream2.writeByte(dataSet.getXTemp());
        byteStream2.writeByte(dataSet.getYTemp());
        byteStream2.writeByte(dataSet.getZTemp());
        // Eleven one-byte state and flag values follow, filling offsets 73 to 83 and ending with
        // UseEstimateHeadingState.
        byteStream2.writeUnsignedByte(dataSet.getUseGPSState());
        byteStream2.writeUnsignedByte(dataSet.getConrolHeadErr());
        byteStream2.writeUnsignedByte(dataSet.getUseFlowState());
        byteStream2.writeUnsignedByte(dataSet.getBaroCorrectState());
        byteStream2.writeUnsignedByte(dataSet.getHeadErrBadFlag());
        byteStream2.writeUnsignedByte(dataSet.getMagState());
        byteStream2.writeUnsignedByte(dataSet.getGyroTestState());
        byteStream2.writeUnsignedByte(dataSet.getAccelTestState());
        byteStream2.writeUnsignedByte(dataSet.getRTKHeightErr());
        byteStream2.writeUnsignedByte(dataSet.getRTKPositionErr());
        byteStream2.writeUnsignedByte(dataSet.getUseEstimateHeadingState());
        // Two baro shorts fill offsets 84 to 87.
        byteStream2.writeShort(dataSet.getBaroV());
        byteStream2.writeShort(dataSet.getBaroPosition());
        // The home position fills offsets 88 to 99 as three ints, in the same Lo, La, Al order as
        // the current position.
        byteStream2.writeInt(dataSet.getLoHome());
        byteStream2.writeInt(dataSet.getLaHome());
        byteStream2.writeInt(dataSet.getAlHome());
        // Status, DiffAge, NSV and FixMode take one byte each at offsets 100 to 103.
        byteStream2.writeUnsignedByte(dataSet.getStatus());
        byteStream2.writeUnsignedByte(dataSet.getDiffAge());
        byteStream2.writeUnsignedByte(dataSet.getNSV());
        byteStream2.writeUnsignedByte(dataSet.getFixMode());
        // ITOW and Week are unsigned 32-bit values at offsets 104 to 111, which is why DataSet
        // stores them as long.
        byteStream2.writeUnsignedInt(dataSet.getITOW());
        byteStream2.writeUnsignedInt(dataSet.getWeek());
        // GPS velocity shorts fill offsets 112 to 117, and GPSHead takes 118 and 119.
        byteStream2.writeShort(dataSet.getXGpsV());
        byteStream2.writeShort(dataSet.getYGpsV());
        byteStream2.writeShort(dataSet.getZGpsV());
        byteStream2.writeShort(dataSet.getGPSHead());
        // Latency, VelocityLatency, GPSHeadFlag and RawNSV take one byte each at offsets 120 to
        // 123.
        byteStream2.writeUnsignedByte(dataSet.getLatency());
        byteStream2.writeUnsignedByte(dataSet.getVelocityLatency());
        byteStream2.writeUnsignedByte(dataSet.getGPSHeadFlag());
        byteStream2.writeUnsignedByte(dataSet.getRawNSV());
        // The three accuracy shorts fill offsets 124 to 129.
        byteStream2.writeShort(dataSet.getGPSHeadAccuracy());
        byteStream2.writeShort(dataSet.getPositioningAccuracy());
        byteStream2.writeShort(dataSet.getVelocityAccuracy());
        // Mode and Restart take the last two bytes, offsets 130 and 131, which closes the 132-byte
        // record.
        byteStream2.writeUnsignedByte(dataSet.getMode());
        byteStream2.writeUnsignedByte(dataSet.getRestart());
        return byteStream2.getData();
    }
}
