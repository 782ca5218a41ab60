/*
 * Decodes a fixed 92-byte reply holding positioning state: a 4-byte header and 32-bit device
 * address, four status bytes, two unsigned accuracy values, start, home and current positions with
 * heights, speeds, a time-of-week and week number, a sonar height and body-frame speeds. setBuffer
 * reads every field once in a fixed order, so the order of its statements is the wire layout.
 * Unsigned 32-bit values go into long fields so they stay non-negative, signed 32-bit values go
 * into int fields, and 16-bit values are widened into int.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class FcGpsDataReply implements BufferDeserializable {

    /**
     * The defaults 1 and 2 hold only until setBuffer overwrites every field from a reply.
     */
    private int cmd = 1;
    private int num = 2;
    private int len;//Reply data 长度
    private int rev;
    private long adress;//目标设备地址 4字节
    private int SatelliteNumber;  // ： uint8.* 星数
    private int FixMod;           // ： uint8.* 定位状态
    private int GPSUseStatus;     // ： uint8.* 状态
    private int HomeSetState;     // ： uint8 .* 起飞点设置状态

    /**
     * A long so that readUnsignedInt's 0 to 4294967295 range cannot wrap negative; ITOW and adress
     * use long for the same reason.
     */
    private long PositionAccuracy;// ： uint32.* 定位精度(公差)
    private long VelocityAccuracy;// ： uint32.* 速度精度
    private int StartLongitude;   // ： int32. *起始经纬度
    private int StartLatitude;    // ： int32. *起始经纬度
    private int StartAltitude;    // ： int32. *     //海拔高度
    private int HomeLongitude;    // ： int32. * 返航经纬度
    private int HomeLatitude;     // ： int32. * 返航经纬度
    private int HomeAltitude;     // ： int32.        //海拔高度
    private int CurrentLongitude; // ： int32. * 当前经纬度
    private int CurrentLatitude;  // ： int32. * 当前经纬度
    private int CurrentAltitude;  // ： int32. * 绝对高度
    private int CurrentHeight;    // ： int32. * 相对高度
    private int CurrentGroundHeight;  // ： int32. * 地面瞄准高度

    private int CurrentGroundSpeed;  //地面速度；平面地面
    private int CurrentAirSpeed;     // ： int32. *
    private int CurrentDownSpeed;    // ： int32. *   //向下速度
    private int CurrentNorthSpeed;   // ： int16.*    //向北速度
    private int CurrentEastSpeed;    // ： int16.*    //向东速度
    private long ITOW;               // ： uint32.
    private int Week;                // ： uint16. *
    private int SonarHeight;         // ： uint16. *
    private int CurrentForwardSpeed; // ： int16. *   //向前速度
    private int CurrentRightSpeed;   // ： int16. *   //向右速度


    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getRev() {
        return rev;
    }

    public void setRev(int rev) {
        this.rev = rev;
    }

    public long getAdress() {
        return adress;
    }

    public void setAdress(long adress) {
        this.adress = adress;
    }

    public int getSatelliteNumber() {
        return SatelliteNumber;
    }

    public void setSatelliteNumber(int satelliteNumber) {
        SatelliteNumber = satelliteNumber;
    }

    public int getFixMod() {
        return FixMod;
    }

    public void setFixMod(int fixMod) {
        FixMod = fixMod;
    }

    public int getGPSUseStatus() {
        return GPSUseStatus;
    }

    public void setGPSUseStatus(int GPSUseStatus) {
        this.GPSUseStatus = GPSUseStatus;
    }

    public int getHomeSetState() {
        return HomeSetState;
    }

    public void setHomeSetState(int homeSetState) {
        HomeSetState = homeSetState;
    }

    public long getPositionAccuracy() {
        return PositionAccuracy;
    }

    public void setPositionAccuracy(long positionAccuracy) {
        PositionAccuracy = positionAccuracy;
    }

    public long getVelocityAccuracy() {
        return VelocityAccuracy;
    }

    public void setVelocityAccuracy(long velocityAccuracy) {
        VelocityAccuracy = velocityAccuracy;
    }

    public int getStartLongitude() {
        return StartLongitude;
    }

    public void setStartLongitude(int startLongitude) {
        StartLongitude = startLongitude;
    }

    public int getStartLatitude() {
        return StartLatitude;
    }

    public void setStartLatitude(int startLatitude) {
        StartLatitude = startLatitude;
    }

    public int getStartAltitude() {
        return StartAltitude;
    }

    public void setStartAltitude(int startAltitude) {
        StartAltitude = startAltitude;
    }

    public int getHomeLongitude() {
        return HomeLongitude;
    }

    public void setHomeLongitude(int homeLongitude) {
        HomeLongitude = homeLongitude;
    }

    public int getHomeLatitude() {
        return HomeLatitude;
    }

    public void setHomeLatitude(int homeLatitude) {
        HomeLatitude = homeLatitude;
    }

    public int getHomeAltitude() {
        return HomeAltitude;
    }

    public void setHomeAltitude(int homeAltitude) {
        HomeAltitude = homeAltitude;
    }

    public int getCurrentLongitude() {
        return CurrentLongitude;
    }

    public void setCurrentLongitude(int currentLongitude) {
        CurrentLongitude = currentLongitude;
    }

    public int getCurrentLatitude() {
        return CurrentLatitude;
    }

    public void setCurrentLatitude(int currentLatitude) {
        CurrentLatitude = currentLatitude;
    }

    public int getCurrentAltitude() {
        return CurrentAltitude;
    }

    public void setCurrentAltitude(int currentAltitude) {
        CurrentAltitude = currentAltitude;
    }

    public int getCurrentHeight() {
        return CurrentHeight;
    }

    public void setCurrentHeight(int currentHeight) {
        CurrentHeight = currentHeight;
    }

    public int getCurrentGroundHeight() {
        return CurrentGroundHeight;
    }

    public void setCurrentGroundHeight(int currentGroundHeight) {
        CurrentGroundHeight = currentGroundHeight;
    }

    public int getCurrentGroundSpeed() {
        return CurrentGroundSpeed;
    }

    public void setCurrentGroundSpeed(int currentGroundSpeed) {
        CurrentGroundSpeed = currentGroundSpeed;
    }

    public int getCurrentAirSpeed() {
        return CurrentAirSpeed;
    }

    public void setCurrentAirSpeed(int currentAirSpeed) {
        CurrentAirSpeed = currentAirSpeed;
    }

    public int getCurrentDownSpeed() {
        return CurrentDownSpeed;
    }

    public void setCurrentDownSpeed(int currentDownSpeed) {
        CurrentDownSpeed = currentDownSpeed;
    }

    public int getCurrentNorthSpeed() {
        return CurrentNorthSpeed;
    }

    public void setCurrentNorthSpeed(int currentNorthSpeed) {
        CurrentNorthSpeed = currentNorthSpeed;
    }

    public int getCurrentEastSpeed() {
        return CurrentEastSpeed;
    }

    public void setCurrentEastSpeed(int currentEastSpeed) {
        CurrentEastSpeed = currentEastSpeed;
    }

    public long getITOW() {
        return ITOW;
    }

    public void setITOW(long ITOW) {
        this.ITOW = ITOW;
    }

    public int getWeek() {
        return Week;
    }

    public void setWeek(int week) {
        Week = week;
    }

    public int getSonarHeight() {
        return SonarHeight;
    }

    public void setSonarHeight(int sonarHeight) {
        SonarHeight = sonarHeight;
    }

    public int getCurrentForwardSpeed() {
        return CurrentForwardSpeed;
    }

    public void setCurrentForwardSpeed(int currentForwardSpeed) {
        CurrentForwardSpeed = currentForwardSpeed;
    }

    public int getCurrentRightSpeed() {
        return CurrentRightSpeed;
    }

    public void setCurrentRightSpeed(int currentRightSpeed) {
        CurrentRightSpeed = currentRightSpeed;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Rejects a null buffer before any field changes; there is no length check, so the buffer
        // must hold all 92 bytes.
        Intrinsics.checkNotNullParameter(buffer, "buffer");

        ByteStream bc = new ByteStream(buffer);
        // Bytes 0 to 3 match what FcSubParam.getBuffer writes (command, count, length, reserved),
        // and the 4-byte address follows at offsets 4 to 7.
        cmd = bc.readUnsignedByte();
        num = bc.readUnsignedByte();
        len = bc.readUnsignedByte();
        rev = bc.readUnsignedByte();
        adress = bc.readUnsignedInt();
        // Four one-byte states at offsets 8 to 11, each 0 to 255.
        SatelliteNumber = bc.readUnsignedByte();
        FixMod = bc.readUnsignedByte();
        GPSUseStatus = bc.readUnsignedByte();
        HomeSetState = bc.readUnsignedByte();

        // Offsets 12 to 19 hold the two unsigned 32-bit accuracies.
        PositionAccuracy = bc.readUnsignedInt() ;
        VelocityAccuracy = bc.readUnsignedInt();
        // Offsets 20 to 63 hold eleven signed 32-bit values: three each for start and home, then
        // current longitude, latitude, altitude, height and ground height; signed reads keep
        // negative coordinates and heights intact.
        StartLongitude = bc.readInt();
        StartLatitude = bc.readInt();
        StartAltitude = bc.readInt();
        HomeLongitude = bc.readInt();
        HomeLatitude = bc.readInt();
        HomeAltitude = bc.readInt();
        CurrentLongitude = bc.readInt();
        CurrentLatitude = bc.readInt();
        CurrentAltitude = bc.readInt();
        CurrentHeight = bc.readInt();
        CurrentGroundHeight = bc.readInt();

        // Offsets 64 to 75 hold three signed 32-bit speeds and 76 to 79 two signed 16-bit ones, so
        // a raw 0xFFFF north speed becomes -1, not 65535.
        CurrentGroundSpeed = bc.readInt();
        CurrentAirSpeed = bc.readInt();
        CurrentDownSpeed = bc.readInt();
        CurrentNorthSpeed = bc.readShort();
        CurrentEastSpeed = bc.readShort();

        // Offsets 80 to 83.
        ITOW = bc.readUnsignedInt() ;

        // Week uses a signed read and ranges -32768 to 32767, while SonarHeight uses an unsigned
        // read and ranges 0 to 65535; together they fill offsets 84 to 87.
        Week = bc.readShort();
        SonarHeight = bc.readUnsignedShort();
        // The last two signed 16-bit values sit at offsets 88 to 91 and end the 92-byte layout.
        CurrentForwardSpeed = bc.readShort(); // ： int16. *   //向前速度
        CurrentRightSpeed = bc.readShort();   // ： int16. *   //向右速度

    }

}
