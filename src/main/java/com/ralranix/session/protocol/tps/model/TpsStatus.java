/*
 * Holds one decoded status record and fills it from a raw byte array in setBuffer, which reads
 * every field in one fixed sequence through a ByteStream cursor. Most values are stored as read,
 * but the current and target position, altitude, speeds and height become doubles by fixed scale
 * factors. Getters and setters give plain access to each field. toString prints all of them,
 * including two reserved fields that parsing leaves untouched. An instance is mutable and has no
 * synchronization, so a caller that reuses one across setBuffer calls sees each field overwritten
 * in place.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

/**
 * Implements only BufferDeserializable, so setters change the object but nothing in this class
 * writes it back to bytes.
 */
public final class TpsStatus implements BufferDeserializable {
    /**
     * The double fields hold values already scaled in setBuffer, while setters store whatever is
     * passed without rescaling, so callers must supply the same units.
     */
    private double altitude;
    /**
     * The break, home and takeoff coordinates stay raw signed integers as read, unlike latitude
     * and longitude, which are multiplied by 1e-7.
     */
    private int breakAltitude;
    private int breakEvent;
    private int breakLatitude;
    private int breakLongitude;
    private long breakOccurTime;
    private int breakState;
    private long breakWpIndex;
    private int controlMode;
    private int diffAge;
    private double downSpeed;
    private long entryCount;
    private long entryIndex;
    private int fcErrorStatus;
    private int fixMode;
    private double groundSpeed;
    private int heading;
    private int headingAccuracy;
    private double height;
    private int homeAltitude;
    private long homeCount;
    private long homeIndex;
    private int homeLatitude;
    private int homeLongitude;
    private double latitude;
    private double longitude;
    private long missionEvent;
    private long missionEventAgrs;
    private long missionSeq;
    private int missionSource;
    private long missionState;
    private long missionTimeStart;
    private long missionTimeUsed;
    private int missionType;
    private int mode;
    private long protectEnabled;
    /**
     * reserved1 and reserved2 keep zero or a setter's value, because setBuffer skips their bytes;
     * only reserved3 is read from the stream.
     */
    private int reserved1;
    private int reserved2;
    private int reserved3;
    private int satelliteAccuracy;
    private int satelliteNumber;
    private int selfCheckStatus;
    private int sensorStatus;
    private int stationId;
    private int status;
    private long tagRouteIndex;
    private int takeoffAltitude;
    private int takeoffLatitude;
    private int takeoffLongitude;
    private double targetAltitude;
    private double targetLatitude;
    private double targetLongitude;
    private long terrainDevice;
    private long terrainEnabled;
    private long terrainFunctions;
    private long terrainHeight;
    private long terrainLevel;
    private long terrainUsed;
    private int version;
    private long workCount;
    private long workIndex;
    private long wpCount;
    private int wpFlag;
    private long wpIndex;
    private int wpSegment;
    /**
     * Both 16-byte arrays start as zero-filled placeholders, and parsing replaces them with the
     * arrays that readBytes returns rather than filling them.
     */
    private byte[] missionId = new byte[16];
    private byte[] wpTarget = new byte[16];

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getBreakAltitude() {
        return this.breakAltitude;
    }

    public final int getBreakEvent() {
        return this.breakEvent;
    }

    public final int getBreakLatitude() {
        return this.breakLatitude;
    }

    public final int getBreakLongitude() {
        return this.breakLongitude;
    }

    public final long getBreakOccurTime() {
        return this.breakOccurTime;
    }

    public final int getBreakState() {
        return this.breakState;
    }

    public final long getBreakWpIndex() {
        return this.breakWpIndex;
    }

    public final int getControlMode() {
        return this.controlMode;
    }

    public final int getDiffAge() {
        return this.diffAge;
    }

    public final double getDownSpeed() {
        return this.downSpeed;
    }

    public final long getEntryCount() {
        return this.entryCount;
    }

    public final long getEntryIndex() {
        return this.entryIndex;
    }

    public final int getFcErrorStatus() {
        return this.fcErrorStatus;
    }

    public final int getFixMode() {
        return this.fixMode;
    }

    public final double getGroundSpeed() {
        return this.groundSpeed;
    }

    public final int getHeading() {
        return this.heading;
    }

    public final int getHeadingAccuracy() {
        return this.headingAccuracy;
    }

    public final double getHeight() {
        return this.height;
    }

    public final int getHomeAltitude() {
        return this.homeAltitude;
    }

    public final long getHomeCount() {
        return this.homeCount;
    }

    public final long getHomeIndex() {
        return this.homeIndex;
    }

    public final int getHomeLatitude() {
        return this.homeLatitude;
    }

    public final int getHomeLongitude() {
        return this.homeLongitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final long getMissionEvent() {
        return this.missionEvent;
    }

    public final long getMissionEventAgrs() {
        return this.missionEventAgrs;
    }

    /**
     * Returns the stored array itself, so writes into it change this object; getWpTarget behaves
     * the same way.
     */
    public final byte[] getMissionId() {
        return this.missionId;
    }

    public final long getMissionSeq() {
        return this.missionSeq;
    }

    public final int getMissionSource() {
        return this.missionSource;
    }

    public final long getMissionState() {
        return this.missionState;
    }

    public final long getMissionTimeStart() {
        return this.missionTimeStart;
    }

    public final long getMissionTimeUsed() {
        return this.missionTimeUsed;
    }

    public final int getMissionType() {
        return this.missionType;
    }

    public final int getMode() {
        return this.mode;
    }

    public final long getProtectEnabled() {
        return this.protectEnabled;
    }

    public final int getReserved1() {
        return this.reserved1;
    }

    public final int getReserved2() {
        return this.reserved2;
    }

    public final int getReserved3() {
        return this.reserved3;
    }

    public final int getSatelliteAccuracy() {
        return this.satelliteAccuracy;
    }

    public final int getSatelliteNumber() {
        return this.satelliteNumber;
    }

    public final int getSelfCheckStatus() {
        return this.selfCheckStatus;
    }

    public final int getSensorStatus() {
        return this.sensorStatus;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTagRouteIndex() {
        return this.tagRouteIndex;
    }

    public final int getTakeoffAltitude() {
        return this.takeoffAltitude;
    }

    public final int getTakeoffLatitude() {
        return this.takeoffLatitude;
    }

    public final int getTakeoffLongitude() {
        return this.takeoffLongitude;
    }

    public final double getTargetAltitude() {
        return this.targetAltitude;
    }

    public final double getTargetLatitude() {
        return this.targetLatitude;
    }

    public final double getTargetLongitude() {
        return this.targetLongitude;
    }

    public final long getTerrainDevice() {
        return this.terrainDevice;
    }

    public final long getTerrainEnabled() {
        return this.terrainEnabled;
    }

    public final long getTerrainFunctions() {
        return this.terrainFunctions;
    }

    public final long getTerrainHeight() {
        return this.terrainHeight;
    }

    public final long getTerrainLevel() {
        return this.terrainLevel;
    }

    public final long getTerrainUsed() {
        return this.terrainUsed;
    }

    public final int getVersion() {
        return this.version;
    }

    public final long getWorkCount() {
        return this.workCount;
    }

    public final long getWorkIndex() {
        return this.workIndex;
    }

    public final long getWpCount() {
        return this.wpCount;
    }

    public final int getWpFlag() {
        return this.wpFlag;
    }

    public final long getWpIndex() {
        return this.wpIndex;
    }

    public final int getWpSegment() {
        return this.wpSegment;
    }

    public final byte[] getWpTarget() {
        return this.wpTarget;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setBreakAltitude(int breakAltitude) {
        this.breakAltitude = breakAltitude;
    }

    public final void setBreakEvent(int breakEvent) {
        this.breakEvent = breakEvent;
    }

    public final void setBreakLatitude(int breakLatitude) {
        this.breakLatitude = breakLatitude;
    }

    public final void setBreakLongitude(int breakLongitude) {
        this.breakLongitude = breakLongitude;
    }

    public final void setBreakOccurTime(long breakOccurTime) {
        this.breakOccurTime = breakOccurTime;
    }

    public final void setBreakState(int breakState) {
        this.breakState = breakState;
    }

    public final void setBreakWpIndex(long breakWpIndex) {
        this.breakWpIndex = breakWpIndex;
    }

    /**
     * Decodes by reading fields strictly in wire order with no offsets, so adding, removing or
     * resizing any read shifts every later field. No length check happens here, so the buffer must
     * hold the whole layout.
     */
    @Override
    public void setBuffer(byte[] buffer) {
        // A new stream is made on each call, so no read position carries over from an earlier
        // parse.
        ByteStream msg = new ByteStream(buffer);
        byte[] bytes = msg.readBytes(16);
        this.missionId = bytes;
        // Unsigned 32-bit values go into long fields, so values above Integer.MAX_VALUE stay
        // positive instead of wrapping.
        this.missionSeq = msg.readUnsignedInt();
        // Unsigned 16-bit values fit in an int, so narrowing them keeps them in 0..65535.
        this.missionType = (int) msg.readUnsignedShort();
        this.missionSource = (int) msg.readUnsignedShort();
        this.missionState = msg.readUnsignedInt();
        this.missionEvent = msg.readUnsignedInt();
        this.missionEventAgrs = msg.readUnsignedInt();
        this.missionTimeStart = msg.readUnsignedInt();
        this.missionTimeUsed = msg.readUnsignedInt();
        this.wpIndex = msg.readUnsignedInt();
        this.wpCount = msg.readUnsignedInt();
        this.wpSegment = (int) msg.readUnsignedShort();
        this.wpFlag = (int) msg.readUnsignedShort();
        // wpTarget is kept as 16 opaque bytes with no decoding applied.
        byte[] bytes2 = msg.readBytes(16);
        this.wpTarget = bytes2;
        // Takeoff and home coordinates are read signed and kept unscaled, so a negative value on
        // the wire stays negative here.
        this.takeoffLatitude = (int) msg.readInt();
        this.takeoffLongitude = (int) msg.readInt();
        this.takeoffAltitude = (int) msg.readInt();
        this.homeLatitude = (int) msg.readInt();
        this.homeLongitude = (int) msg.readInt();
        this.homeAltitude = (int) msg.readInt();
        // The break block mixes two unsigned shorts, two unsigned ints and three signed ints, and
        // that order must match the sender exactly.
        this.breakState = (int) msg.readUnsignedShort();
        this.breakEvent = (int) msg.readUnsignedShort();
        this.breakOccurTime = msg.readUnsignedInt();
        this.breakWpIndex = msg.readUnsignedInt();
        this.breakLatitude = (int) msg.readInt();
        this.breakLongitude = (int) msg.readInt();
        this.breakAltitude = (int) msg.readInt();
        // Each index and count pair is read as unsigned 32-bit values, and nothing here checks
        // that an index is below its count.
        this.entryIndex = msg.readUnsignedInt();
        this.entryCount = msg.readUnsignedInt();
        this.workIndex = msg.readUnsignedInt();
        this.workCount = msg.readUnsignedInt();
        this.homeIndex = msg.readUnsignedInt();
        this.homeCount = msg.readUnsignedInt();
        this.terrainEnabled = msg.readUnsignedInt();
        this.terrainFunctions = msg.readUnsignedInt();
        this.terrainDevice = msg.readUnsignedInt();
        this.terrainUsed = msg.readUnsignedInt();
        this.terrainHeight = msg.readUnsignedInt();
        this.terrainLevel = msg.readUnsignedInt();
        this.protectEnabled = msg.readUnsignedInt();
        // Four single unsigned bytes follow, each in 0..255.
        this.version = msg.readUnsignedByte();
        this.mode = msg.readUnsignedByte();
        this.controlMode = msg.readUnsignedByte();
        this.status = msg.readUnsignedByte();
        // Latitude and longitude are signed fixed-point with a 1e-7 scale, so a raw 123456789
        // gives 12.3456789 and a raw -123456789 gives -12.3456789.
        this.latitude = ((double) msg.readInt()) * 1.0E-7d;
        this.longitude = ((double) msg.readInt()) * 1.0E-7d;
        // Altitude uses a 0.01 scale, so a raw 12345 becomes 123.45.
        this.altitude = ((double) msg.readInt()) * 0.01d;
        this.targetLatitude = ((double) msg.readInt()) * 1.0E-7d;
        this.targetLongitude = ((double) msg.readInt()) * 1.0E-7d;
        // Target altitude uses a 0.001 scale, so the same raw 12345 becomes 12.345. The two
        // factors differ and must be edited separately.
        this.targetAltitude = ((double) msg.readInt()) * 0.001d;
        // Both speeds come from unsigned reads and are never negative; a raw 250 gives 2.5.
        this.groundSpeed = ((double) msg.readUnsignedInt()) * 0.01d;
        this.downSpeed = ((double) msg.readUnsignedInt()) * 0.01d;
        // Height is signed with a 0.01 scale, so a raw -50 gives -0.5.
        this.height = ((double) msg.readInt()) * 0.01d;
        // tagRouteIndex is read signed into a long, so a negative wire value stays negative rather
        // than becoming a large index.
        this.tagRouteIndex = msg.readInt();
        // Satellite count and the two accuracy values are single unsigned bytes stored unscaled.
        this.satelliteNumber = msg.readUnsignedByte();
        this.satelliteAccuracy = msg.readUnsignedByte();
        this.headingAccuracy = msg.readUnsignedByte();
        // reserved1 byte, not stored
        msg.skip(1);
        // Heading is read signed and stored raw, with no scaling or range folding.
        this.heading = (int) msg.readInt();
        this.stationId = (int) msg.readUnsignedShort();
        this.diffAge = msg.readUnsignedByte();
        this.fixMode = msg.readUnsignedByte();
        this.selfCheckStatus = msg.readUnsignedByte();
        // reserved2 byte, not stored
        msg.skip(1);
        // Three trailing unsigned shorts close the record, and any bytes after reserved3 are
        // ignored.
        this.sensorStatus = (int) msg.readUnsignedShort();
        this.fcErrorStatus = (int) msg.readUnsignedShort();
        this.reserved3 = (int) msg.readUnsignedShort();
    }

    public final void setControlMode(int controlMode) {
        this.controlMode = controlMode;
    }

    public final void setDiffAge(int diffAge) {
        this.diffAge = diffAge;
    }

    public final void setDownSpeed(double downSpeed) {
        this.downSpeed = downSpeed;
    }

    public final void setEntryCount(long entryCount) {
        this.entryCount = entryCount;
    }

    public final void setEntryIndex(long entryIndex) {
        this.entryIndex = entryIndex;
    }

    public final void setFcErrorStatus(int fcErrorStatus) {
        this.fcErrorStatus = fcErrorStatus;
    }

    public final void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public final void setGroundSpeed(double groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public final void setHeading(int heading) {
        this.heading = heading;
    }

    public final void setHeadingAccuracy(int headingAccuracy) {
        this.headingAccuracy = headingAccuracy;
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setHomeAltitude(int homeAltitude) {
        this.homeAltitude = homeAltitude;
    }

    public final void setHomeCount(long homeCount) {
        this.homeCount = homeCount;
    }

    public final void setHomeIndex(long homeIndex) {
        this.homeIndex = homeIndex;
    }

    public final void setHomeLatitude(int homeLatitude) {
        this.homeLatitude = homeLatitude;
    }

    public final void setHomeLongitude(int homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setMissionEvent(long missionEvent) {
        this.missionEvent = missionEvent;
    }

    public final void setMissionEventAgrs(long missionEventAgrs) {
        this.missionEventAgrs = missionEventAgrs;
    }

    /**
     * Stores the given reference without copying or checking its length; after a null here,
     * toString prints null and getMissionId returns null.
     */
    public final void setMissionId(byte[] missionId) {
        this.missionId = missionId;
    }

    public final void setMissionSeq(long missionSeq) {
        this.missionSeq = missionSeq;
    }

    public final void setMissionSource(int missionSource) {
        this.missionSource = missionSource;
    }

    public final void setMissionState(long missionState) {
        this.missionState = missionState;
    }

    public final void setMissionTimeStart(long missionTimeStart) {
        this.missionTimeStart = missionTimeStart;
    }

    public final void setMissionTimeUsed(long missionTimeUsed) {
        this.missionTimeUsed = missionTimeUsed;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setProtectEnabled(long protectEnabled) {
        this.protectEnabled = protectEnabled;
    }

    /**
     * Only a setter can give reserved1 a value, because setBuffer skips its byte.
     */
    public final void setReserved1(int reserved1) {
        this.reserved1 = reserved1;
    }

    public final void setReserved2(int reserved2) {
        this.reserved2 = reserved2;
    }

    public final void setReserved3(int reserved3) {
        this.reserved3 = reserved3;
    }

    public final void setSatelliteAccuracy(int satelliteAccuracy) {
        this.satelliteAccuracy = satelliteAccuracy;
    }

    public final void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public final void setSelfCheckStatus(int selfCheckStatus) {
        this.selfCheckStatus = selfCheckStatus;
    }

    public final void setSensorStatus(int sensorStatus) {
        this.sensorStatus = sensorStatus;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTagRouteIndex(long tagRouteIndex) {
        this.tagRouteIndex = tagRouteIndex;
    }

    public final void setTakeoffAltitude(int takeoffAltitude) {
        this.takeoffAltitude = takeoffAltitude;
    }

    public final void setTakeoffLatitude(int takeoffLatitude) {
        this.takeoffLatitude = takeoffLatitude;
    }

    public final void setTakeoffLongitude(int takeoffLongitude) {
        this.takeoffLongitude = takeoffLongitude;
    }

    public final void setTargetAltitude(double targetAltitude) {
        this.targetAltitude = targetAltitude;
    }

    public final void setTargetLatitude(double targetLatitude) {
        this.targetLatitude = targetLatitude;
    }

    public final void setTargetLongitude(double targetLongitude) {
        this.targetLongitude = targetLongitude;
    }

    public final void setTerrainDevice(long terrainDevice) {
        this.terrainDevice = terrainDevice;
    }

    public final void setTerrainEnabled(long terrainEnabled) {
        this.terrainEnabled = terrainEnabled;
    }

    public final void setTerrainFunctions(long terrainFunctions) {
        this.terrainFunctions = terrainFunctions;
    }

    public final void setTerrainHeight(long terrainHeight) {
        this.terrainHeight = terrainHeight;
    }

    public final void setTerrainLevel(long terrainLevel) {
        this.terrainLevel = terrainLevel;
    }

    public final void setTerrainUsed(long terrainUsed) {
        this.terrainUsed = terrainUsed;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setWorkCount(long workCount) {
        this.workCount = workCount;
    }

    public final void setWorkIndex(long workIndex) {
        this.workIndex = workIndex;
    }

    public final void setWpCount(long wpCount) {
        this.wpCount = wpCount;
    }

    public final void setWpFlag(int wpFlag) {
        this.wpFlag = wpFlag;
    }

    public final void setWpIndex(long wpIndex) {
        this.wpIndex = wpIndex;
    }

    public final void setWpSegment(int wpSegment) {
        this.wpSegment = wpSegment;
    }

    public final void setWpTarget(byte[] wpTarget) {
        this.wpTarget = wpTarget;
    }

    /**
     * Prints every field in parse order, with both byte arrays shown through Arrays.toString, so a
     * null array prints as null instead of throwing.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is TpsDeviceStatusResult rather than the class name, so log searches
        // need that text.
        sb.append("TpsDeviceStatusResult(missionId=");
        String missionIdStr = Arrays.toString(this.missionId);
        sb.append(missionIdStr);
        sb.append(", missionSeq=");
        sb.append(this.missionSeq);
        sb.append(", missionType=");
        sb.append(this.missionType);
        sb.append(", missionSource=");
        sb.append(this.missionSource);
        sb.append(", missionState=");
        sb.append(this.missionState);
        sb.append(", missionEvent=");
        sb.append(this.missionEvent);
        sb.append(", missionEventAgrs=");
        sb.append(this.missionEventAgrs);
        sb.append(", missionTimeStart=");
        sb.append(this.missionTimeStart);
        sb.append(", missionTimeUsed=");
        sb.append(this.missionTimeUsed);
        sb.append(", wpIndex=");
        sb.append(this.wpIndex);
        sb.append(", wpCount=");
        sb.append(this.wpCount);
        sb.append(", wpSegment=");
        sb.append(this.wpSegment);
        sb.append(", wpFlag=");
        sb.append(this.wpFlag);
        sb.append(", wpTarget=");
        String wpTargetStr = Arrays.toString(this.wpTarget);
        sb.append(wpTargetStr);
        sb.append(", takeoffLatitude=");
        sb.append(this.takeoffLatitude);
        sb.append(", takeoffLongitude=");
        sb.append(this.takeoffLongitude);
        sb.append(", takeoffAltitude=");
        sb.append(this.takeoffAltitude);
        sb.append(", homeLatitude=");
        sb.append(this.homeLatitude);
        sb.append(", homeLongitude=");
        sb.append(this.homeLongitude);
        sb.append(", homeAltitude=");
        sb.append(this.homeAltitude);
        sb.append(", breakState=");
        sb.append(this.breakState);
        sb.append(", breakEvent=");
        sb.append(this.breakEvent);
        sb.append(", breakOccurTime=");
        sb.append(this.breakOccurTime);
        sb.append(", breakWpIndex=");
        sb.append(this.breakWpIndex);
        sb.append(", breakLatitude=");
        sb.append(this.breakLatitude);
        sb.append(", breakLongitude=");
        sb.append(this.breakLongitude);
        sb.append(", breakAltitude=");
        sb.append(this.breakAltitude);
        sb.append(", entryIndex=");
        sb.append(this.entryIndex);
        sb.append(", entryCount=");
        sb.append(this.entryCount);
        sb.append(", workIndex=");
        sb.append(this.workIndex);
        sb.append(", workCount=");
        sb.append(this.workCount);
        sb.append(", homeIndex=");
        sb.append(this.homeIndex);
        sb.append(", homeCount=");
        sb.append(this.homeCount);
        sb.append(", terrainEnabled=");
        sb.append(this.terrainEnabled);
        sb.append(", terrainFunctions=");
        sb.append(this.terrainFunctions);
        sb.append(", terrainDevice=");
        sb.append(this.terrainDevice);
        sb.append(", terrainUsed=");
        sb.append(this.terrainUsed);
        sb.append(", terrainHeight=");
        sb.append(this.terrainHeight);
        sb.append(", terrainLevel=");
        sb.append(this.terrainLevel);
        sb.append(", protectEnabled=");
        sb.append(this.protectEnabled);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", controlMode=");
        sb.append(this.controlMode);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", altitude=");
        sb.append(this.altitude);
        sb.append(", targetLatitude=");
        sb.append(this.targetLatitude);
        sb.append(", targetLongitude=");
        sb.append(this.targetLongitude);
        sb.append(", targetAltitude=");
        sb.append(this.targetAltitude);
        sb.append(", groundSpeed=");
        sb.append(this.groundSpeed);
        sb.append(", downSpeed=");
        sb.append(this.downSpeed);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", tagRouteIndex=");
        sb.append(this.tagRouteIndex);
        sb.append(", satelliteNumber=");
        sb.append(this.satelliteNumber);
        sb.append(", satelliteAccuracy=");
        sb.append(this.satelliteAccuracy);
        sb.append(", headingAccuracy=");
        sb.append(this.headingAccuracy);
        // reserved1 and reserved2 print their stored values, which are zero after parsing alone.
        sb.append(", reserved1=");
        sb.append(this.reserved1);
        sb.append(", heading=");
        sb.append(this.heading);
        sb.append(", stationId=");
        sb.append(this.stationId);
        sb.append(", diffAge=");
        sb.append(this.diffAge);
        sb.append(", fixMode=");
        sb.append(this.fixMode);
        sb.append(", selfCheckStatus=");
        sb.append(this.selfCheckStatus);
        sb.append(", reserved2=");
        sb.append(this.reserved2);
        sb.append(", sensorStatus=");
        sb.append(this.sensorStatus);
        sb.append(", fcErrorStatus=");
        sb.append(this.fcErrorStatus);
        sb.append(", reserved3=");
        sb.append(this.reserved3);
        sb.append(')');
        return sb.toString();
    }
}
