/*
 * Decodes a device status frame into power, cell-voltage, position, timing, link-state and
 * progress fields. setBuffer reads a 95-byte base layout in strict order, then reads two optional
 * tails only when the buffer length passes 95 and then 122. Fields in a tail the buffer does not
 * reach keep their earlier values, so a reused object can mix data from two frames. Getters and
 * setters expose each field. Companion reads and writes two private static type codes that every
 * instance shares.
 */
package com.ralranix.session.protocol.xrtk.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public class XRTKDeviceStatus implements BufferDeserializable {
    private long moduleInitState;
    private int batType;
    private int status;
    private int voltage;
    private int current;
    private int temp;
    /**
     * The length of this array decides how many two-byte values setBuffer reads. With 12 entries
     * it reads 24 bytes.
     */
    private int[] vol = new int[12];
    private int fixMode;
    private int satelliteNumber;
    private double longitude;
    private double latitude;
    private double altitude;
    private float posAccuracy;
    private float hgtAccuracy;
    private float undulation;
    private long itow;
    private int week;
    private int diffAge;
    private int srcStationId;
    private int source;
    private int simState;
    private int simRssi;
    private int nrfRssi;
    private int mcuState;
    private int nrfRtcmState;
    private int simRtcmState;
    private int btRtcmState;
    private int oem6RtcmState;
    private int coolectType;
    private int progress;
    /**
     * Stays 0 on a new object until a buffer longer than 95 bytes supplies it.
     */
    private int workMode=0;
    private int statusCode;
    private long startItow;
    private long startWeek;
    private int startVoltage;
    private float posDev;
    private float hgtDev;
    private int sourceType;
    private int sourceStaId;
    /**
     * This field and the next short fields hold one unsigned byte each (0 to 255), which fits in a
     * short without going negative.
     */
    private short secfixMode;
    private short broadcastStatus;
    private int stationId;
    private short snr1;
    public static final int FIX_MODE_NONE = 0;
    public static final int FIX_MODE_SINGLE = 1;
    public static final int FIX_MODE_FLOAT = 2;
    public static final int FIX_MODE_RTK = 3;
    public static final int FIX_MODE_FIX = 4;
    public static final int STATUS_CODE_OK = 200;
    public static final int STATUS_CODE_NOT_FOUND = 404;
    public static final int STATUS_CODE_OUT_OF_REACH = 800;
    public static final int STATUS_CODE_OFFLINE = 801;

    public static final int STATUS_CODE_RTCM_ABNORMAL = 802;

    public static final int STATUS_CODE_NOT_NO_RESPONSE = 0;

    /**
     * Private, static and not final: the only code that assigns it is the Companion setters, and a
     * change there affects every instance.
     */
    private static int SMART_TYPE = 16;
    private static int SOLAR_TYPE = 18;

    public static final Companion Companion = new Companion();

    public final long getModuleInitState() {
        return moduleInitState;
    }

    public final void setModuleInitState(long moduleInitState) {
        this.moduleInitState = moduleInitState;
    }

    public final int getBatType() {
        return batType;
    }

    public final void setBatType(int batType) {
        this.batType = batType;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getVoltage() {
        return voltage;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public final int getCurrent() {
        return current;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final int getTemp() {
        return temp;
    }

    public final void setTemp(int temp) {
        this.temp = temp;
    }

    /**
     * setBuffer writes into this same array, so an array obtained here earlier shows the values of
     * each later parse.
     */
    public final int[] getVol() {
        return vol;
    }

    /**
     * An array of another length changes how many values setBuffer reads, which moves the offset
     * of every field decoded after vol.
     */
    public final  void  setVol(int[] vol) {
        this.vol = vol;
    }

    public final int getFixMode() {
        return fixMode;
    }

    public final void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public final int getSatelliteNumber() {
        return satelliteNumber;
    }

    public final void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getAltitude() {
        return altitude;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final float getPosAccuracy() {
        return posAccuracy;
    }

    public final void setPosAccuracy(float posAccuracy) {
        this.posAccuracy = posAccuracy;
    }

    public final float getHgtAccuracy() {
        return hgtAccuracy;
    }

    public final void setHgtAccuracy(float hgtAccuracy) {
        this.hgtAccuracy = hgtAccuracy;
    }

    public final float getUndulation() {
        return undulation;
    }

    public final void setUndulation(float undulation) {
        this.undulation = undulation;
    }

    public final long getItow() {
        return itow;
    }

    public final void setItow(long itow) {
        this.itow = itow;
    }

    public final int getWeek() {
        return week;
    }

    public final void setWeek(int week) {
        this.week = week;
    }

    public final int getDiffAge() {
        return diffAge;
    }

    public final void setDiffAge(int diffAge) {
        this.diffAge = diffAge;
    }

    public final int getSrcStationId() {
        return srcStationId;
    }

    public final void setSrcStationId(int srcStationId) {
        this.srcStationId = srcStationId;
    }

    public final int getSource() {
        return source;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final int getSimState() {
        return simState;
    }

    public final void setSimState(int simState) {
        this.simState = simState;
    }

    public final int getSimRssi() {
        return simRssi;
    }

    public final void setSimRssi(int simRssi) {
        this.simRssi = simRssi;
    }

    public final int getNrfRssi() {
        return nrfRssi;
    }

    public final void setNrfRssi(int nrfRssi) {
        this.nrfRssi = nrfRssi;
    }

    public final int getMcuState() {
        return mcuState;
    }

    public final void setMcuState(int mcuState) {
        this.mcuState = mcuState;
    }

    public final int getNrfRtcmState() {
        return nrfRtcmState;
    }

    public final void setNrfRtcmState(int nrfRtcmState) {
        this.nrfRtcmState = nrfRtcmState;
    }

    public final int getSimRtcmState() {
        return simRtcmState;
    }

    public final void setSimRtcmState(int simRtcmState) {
        this.simRtcmState = simRtcmState;
    }

    public final int getBtRtcmState() {
        return btRtcmState;
    }

    public final void setBtRtcmState(int btRtcmState) {
        this.btRtcmState = btRtcmState;
    }

    public final int getOem6RtcmState() {
        return oem6RtcmState;
    }

    public final void setOem6RtcmState(int oem6RtcmState) {
        this.oem6RtcmState = oem6RtcmState;
    }

    public final int getCoolectType() {
        return coolectType;
    }

    public final void setCoolectType(int coolectType) {
        this.coolectType = coolectType;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final int getWorkMode() {
        return workMode;
    }

    public final void setWorkMode(int workMode) {
        this.workMode = workMode;
    }


    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final long getStartItow() {
        return startItow;
    }

    public final void setStartItow(long startItow) {
        this.startItow = startItow;
    }

    public final long getStartWeek() {
        return startWeek;
    }

    public final void setStartWeek(long startWeek) {
        this.startWeek = startWeek;
    }

    public final int getStartVoltage() {
        return startVoltage;
    }

    public final void setStartVoltage(int startVoltage) {
        this.startVoltage = startVoltage;
    }

    public final float getPosDev() {
        return posDev;
    }

    public final void setPosDev(float posDev) {
        this.posDev = posDev;
    }

    public final float getHgtDev() {
        return hgtDev;
    }

    public final void setHgtDev(float hgtDev) {
        this.hgtDev = hgtDev;
    }

    public final int getSourceType() {
        return sourceType;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public final int getSourceStaId() {
        return sourceStaId;
    }

    public final void setSourceStaId(int sourceStaId) {
        this.sourceStaId = sourceStaId;
    }

    public final short getSecfixMode() {
        return secfixMode;
    }

    public final void setSecfixMode(short secfixMode) {
        this.secfixMode = secfixMode;
    }

    public final short getBroadcastStatus() {
        return broadcastStatus;
    }

    public final void setBroadcastStatus(short broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
    }

    public final int getStationId() {
        return stationId;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public final short getSnr1() {
        return snr1;
    }

    public final void setSnr1(short snr1) {
        this.snr1 = snr1;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream bc = new ByteStream(buffer);
        // The header takes 12 bytes: init state 0–3, battery type 4, status 5, voltage 6–7,
        // current 8–9, temperature 10–11.
        this.moduleInitState = (long)bc.readUnsignedInt();
        this.batType = bc.readUnsignedByte();
        this.status = bc.readUnsignedByte();
        this.voltage = bc.readUnsignedShort();
        // Current and temperature are read as signed shorts and can be negative, unlike voltage
        // and the cell values, which are read unsigned.
        this.current = bc.readShort();
        this.temp = bc.readShort();

        // Fills the existing vol array in place
        int lastIndex = this.vol.length - 1;
        // lastIndex is -1 only for an empty array, which skips the loop. Otherwise the loop stores
        // indices 0..lastIndex. For 12 entries it stops after index 11, having used offsets 12 to
        // 35.
        if (lastIndex >= 0) {
            int index = 0;

            while(true) {
                int position = index++;
                this.vol[position] = bc.readUnsignedShort();
                if (index > lastIndex) {
                    break;
                }
            }
        }

        // fixMode is at offset 36 and satelliteNumber at 37.
        this.fixMode = bc.readUnsignedByte();
        this.satelliteNumber = bc.readUnsignedByte();
        // The three doubles span offsets 38–61. The three floats after them span 62–73.
        this.longitude = bc.readDouble();
        this.latitude = bc.readDouble();
        this.altitude = bc.readDouble();
        this.posAccuracy = bc.readFloat();
        this.hgtAccuracy = bc.readFloat();
        this.undulation = bc.readFloat();
        // itow is at 74–77, then week, diffAge and srcStationId take two bytes each at 78–83.
        this.itow = (long)bc.readUnsignedInt();
        this.week = bc.readUnsignedShort();
        this.diffAge = bc.readUnsignedShort();
        this.srcStationId = bc.readUnsignedShort();
        // These eleven one-byte fields fill offsets 84 to 94, which brings the base layout to
        // exactly 95 bytes.
        this.source = bc.readUnsignedByte();
        this.simState = bc.readUnsignedByte();
        this.simRssi = bc.readUnsignedByte();
        this.nrfRssi = bc.readUnsignedByte();
        this.mcuState = bc.readUnsignedByte();
        this.nrfRtcmState = bc.readUnsignedByte();
        this.simRtcmState = bc.readUnsignedByte();
        this.btRtcmState = bc.readUnsignedByte();
        this.oem6RtcmState = bc.readUnsignedByte();
        this.coolectType = bc.readUnsignedByte();
        this.progress = bc.readUnsignedByte();
        // Longer buffers carry extended fields
        if (buffer.length > 95) {
            this.workMode = bc.readUnsignedByte();
            this.statusCode = bc.readUnsignedShort();
            this.startItow = (long)bc.readUnsignedInt();
            this.startWeek = (long)bc.readUnsignedShort();
            this.startVoltage = bc.readUnsignedShort();
            // The second tail spans offsets 106–122, which is 17 bytes. A 123-byte buffer
            // therefore fills every field, and any longer buffer leaves its extra bytes unread.
            if (buffer.length > 122) {
                this.posDev = bc.readFloat();
                this.hgtDev = bc.readFloat();
                this.sourceType = bc.readUnsignedShort();
                this.sourceStaId = bc.readUnsignedShort();
                this.secfixMode = (short)bc.readUnsignedByte();
                this.broadcastStatus = (short)bc.readUnsignedByte();
                this.stationId = bc.readUnsignedShort();
                this.snr1 = (short)bc.readUnsignedByte();
            }
        }


    }

    @Override
    public String toString() {
        // The labels are printed in a different order from the wire layout: StatusCode comes after
        // Start_Voltage here, although it is read before startItow.
        return "DeviceStatusV3{Module_Init_State=" + this.moduleInitState + ", Bat_Type=" + this.batType + ", Status=" + this.status + ", Voltage=" + this.voltage + ", Current=" + this.current + ", Temp=" + this.temp + ", Vol=" + java.util.Arrays.toString(this.vol) + ", Fix_mode=" + this.fixMode + ", SatelliteNumber=" + this.satelliteNumber + ", Longitude=" + this.longitude + ", Latitude=" + this.latitude + ", Altitude=" + this.altitude + ", PosAccuracy=" + this.posAccuracy + ", HgtAccuracy=" + this.hgtAccuracy + ", Undulation=" + this.undulation + ", ITOW=" + this.itow + ", Week=" + this.week + ", Diff_Age=" + this.diffAge + ", Src_Station_id=" + this.srcStationId + ", Source=" + this.source + ", SIM_State=" + this.simState + ", SIM_Rssi=" + this.simRssi + ", NRF_Rssi=" + this.nrfRssi + ", MCU_State=" + this.mcuState + ", NRF_RTCM_State=" + this.nrfRtcmState + ", SIM_RTCM_State=" + this.simRtcmState + ", BT_RTCM_State=" + this.btRtcmState + ", OEM6_RTCM_State=" + this.oem6RtcmState + ", CoolectType=" + this.coolectType + ", Progress=" + this.progress + ", WorkMode=" + this.workMode + ", Start_ITOW=" + this.startItow + ", Start_Week=" + this.startWeek + ", Start_Voltage=" + this.startVoltage + ", StatusCode=" + this.statusCode + ", PosDev=" + this.posDev + ", HgtDev=" + this.hgtDev + ", SourceType=" + this.sourceType + ", SourceStaId=" + this.sourceStaId + ", SecFix_mode=" + this.secfixMode + ", BroadcastStatus=" + this.broadcastStatus + ", StationId=" + this.stationId + ", snr_1=" + this.snr1 + '}';
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads the shared static value, so it returns the result of the most recent setSMART_TYPE
         * call from any caller, or 16 if none has run.
         */
        public final int getSMART_TYPE() {
            return  XRTKDeviceStatus.SMART_TYPE;
        }

        /**
         * Replaces the value for the whole process, not just one status object.
         */
        public final void setSMART_TYPE( int smartType) {
            SMART_TYPE = smartType;
        }

        /**
         * Returns 18 unless setSOLAR_TYPE has changed the shared value.
         */
        public final int getSOLAR_TYPE() {
            return XRTKDeviceStatus.SOLAR_TYPE;
        }

        public final void setSOLAR_TYPE( int solarType) {
            SOLAR_TYPE = solarType;
        }


    }
}
