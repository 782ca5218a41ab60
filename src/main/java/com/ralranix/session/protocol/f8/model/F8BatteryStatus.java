/*
 * Decodes one battery status record into flat fields, choosing between two fixed layouts by the
 * byte at offset 5 before any parsing starts. setBuffer enforces the minimum lengths, then passes
 * the whole buffer to onBatteryStructureV1 (62 bytes) or onBatteryStructureV2 (80 bytes). Each of
 * these reads from offset 0 with its own ByteStream. Fields a layout does not cover keep whatever
 * value they held before.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteArrayReader;
import app.net.codec.ByteStream;

import java.util.Arrays;

public final class F8BatteryStatus implements BufferDeserializable {
    private int moduleStatus;
    private int batteryType;
    private int voltage;
    private int version;
    private int remainTime;
    private long designCapacity;
    private long realCapacity;
    private long status;
    private int current;
    private int soc;
    private int cycleTimes;
    private int pcbTemp;
    private int mosTemp;
    private int overDsgCount;
    private int[] cellVoltage = new int[16];
    private int[] cellTemps = new int[4];

    /**
     * Standard layout, exactly 62 bytes: 24 header bytes, 12 cell voltages (24), 2 cell
     * temperatures (4), then pcbTemp, soc, cycleTimes and two discarded 2-byte values (10). It
     * leaves mosTemp, overDsgCount, cellVoltage[12..15] and cellTemps[2..3] untouched.
     */
    private final void onBatteryStructureV1(final byte[] data) {
        ByteStream bc = new ByteStream(data);
        this.moduleStatus = bc.readUnsignedByte();
        this.batteryType = bc.readUnsignedByte();
        this.voltage = bc.readUnsignedShort();
        // version takes two bytes here, so offsets 4 and 5 both belong to it. The offset-5 byte
        // that setBuffer checks is the second of these.
        this.version = bc.readUnsignedShort();
        this.remainTime = bc.readUnsignedShort();
        this.designCapacity = bc.readUnsignedInt();
        this.realCapacity = bc.readUnsignedInt();
        this.status = bc.readUnsignedInt();
        this.current = bc.readInt();
        int voltageIndex = 0;
        while (true) {
            int nextVoltage = voltageIndex + 1;
            this.cellVoltage[voltageIndex] = bc.readUnsignedShort();
            // Continues until index 11 is written. The temperature loop sits in the else, so it
            // starts only after the twelfth voltage.
            if (nextVoltage <= 11) {
                voltageIndex = nextVoltage;
            } else {
                int tempIndex = 0;
                while (true) {
                    int nextTemp = tempIndex + 1;
                    this.cellTemps[tempIndex] = bc.readShort();
                    if (nextTemp <= 1) {
                        tempIndex = nextTemp;
                    } else {
                        // Returning from inside the inner loop ends both loops once cellTemps[1]
                        // has been read.
                        this.pcbTemp = bc.readShort();
                        this.soc = bc.readUnsignedShort();
                        this.cycleTimes = bc.readUnsignedShort();
                        // These two reads only advance the cursor; their values are dropped.
                        bc.readShort();
                        bc.readUnsignedShort();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Extended layout, exactly 80 bytes: 36 bytes of scalar fields (including a discarded 4-byte
     * value), 4 cell temperatures (8), 16 cell voltages (32), 2 skipped bytes and overDsgCount
     * (2). Unlike V1, soc and cycleTimes come before current here, and mosTemp is filled.
     */
    private final void onBatteryStructureV2(final byte[] data) {
        final ByteStream bc = new ByteStream(data);
        this.moduleStatus = bc.readUnsignedByte();
        this.batteryType = bc.readUnsignedByte();
        this.voltage = bc.readUnsignedShort();
        this.version = bc.readUnsignedShort();
        this.remainTime = bc.readUnsignedShort();
        this.designCapacity = bc.readUnsignedInt();
        this.realCapacity = bc.readUnsignedInt();
        this.status = bc.readUnsignedInt();
        this.soc = bc.readUnsignedShort();
        this.cycleTimes = bc.readUnsignedShort();
        bc.readUnsignedInt();
        this.current = bc.readInt();
        this.mosTemp = bc.readShort();
        this.pcbTemp = bc.readShort();
        int tempIndex = 0;
        while (true) {
            int nextTemp = tempIndex + 1;
            this.cellTemps[tempIndex] = bc.readShort();
            // Writes cellTemps[0..3]. The voltage loop starts after the fourth read.
            if (nextTemp <= 3) {
                tempIndex = nextTemp;
            } else {
                int voltageIndex = 0;
                while (true) {
                    int nextVoltage = voltageIndex + 1;
                    this.cellVoltage[voltageIndex] = bc.readUnsignedShort();
                    if (nextVoltage <= 15) {
                        voltageIndex = nextVoltage;
                    } else {
                        // Offsets 76-77 are passed over, so overDsgCount comes from offsets 78-79.
                        bc.skip(2);
                        this.overDsgCount = bc.readUnsignedShort();
                        return;
                    }
                }
            }
        }
    }

    public final int getBatteryType() {
        return this.batteryType;
    }

    public final int[] getCellTemps() {
        return this.cellTemps;
    }

    public final int[] getCellVoltage() {
        return this.cellVoltage;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final int getCycleTimes() {
        return this.cycleTimes;
    }

    public final long getDesignCapacity() {
        return this.designCapacity;
    }

    public final int getModuleStatus() {
        return this.moduleStatus;
    }

    public final int getMosTemp() {
        return this.mosTemp;
    }

    public final int getOverDsgCount() {
        return this.overDsgCount;
    }

    public final int getPcbTemp() {
        return this.pcbTemp;
    }

    public final long getRealCapacity() {
        return this.realCapacity;
    }

    public final int getRemainTime() {
        return this.remainTime;
    }

    public final int getSoc() {
        return this.soc;
    }

    public final long getStatus() {
        return this.status;
    }

    public final int getVersion() {
        return this.version;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    @Override public void setBuffer(byte[] buffer) {
        // Buffers under 62 bytes are ignored; every field keeps its value.
        if (buffer.length < 62) {
            return;
        }
        // the byte at offset 5 selects the layout: 13 to 16 use the extended one
        Number readUnsignedByte = ByteArrayReader.readUnsignedByte(buffer, 5);
        // Example: a byte of 14 at offset 5 picks V2, provided the buffer has at least 80 bytes. A
        // byte of 12 or 17 picks V1.
        int intValue = readUnsignedByte.intValue();
        if (intValue >= 13 && intValue <= 16) {
            // The extended layout needs 80 bytes; shorter buffers are ignored.
            if (buffer.length < 80) {
                return;
            }
            onBatteryStructureV2(buffer);
        } else {
            // V1 reads exactly the 62 bytes that the first length check already guarantees.
            onBatteryStructureV1(buffer);
        }
    }

    public final void setCellTemps(int[] cellTemps) {
        this.cellTemps = cellTemps;
    }

    public final void setCellVoltage(int[] cellVoltage) {
        this.cellVoltage = cellVoltage;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setCycleTimes(int cycleTimes) {
        this.cycleTimes = cycleTimes;
    }

    public final void setDesignCapacity(long designCapacity) {
        this.designCapacity = designCapacity;
    }

    public final void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public final void setMosTemp(int mosTemp) {
        this.mosTemp = mosTemp;
    }

    public final void setOverDsgCount(int overDsgCount) {
        this.overDsgCount = overDsgCount;
    }

    public final void setPcbTemp(int pcbTemp) {
        this.pcbTemp = pcbTemp;
    }

    public final void setRealCapacity(long realCapacity) {
        this.realCapacity = realCapacity;
    }

    public final void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public final void setSoc(int soc) {
        this.soc = soc;
    }

    public final void setStatus(long status) {
        this.status = status;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    @Override public String toString() {
        return "BatteryStatus{moduleStatus=" + this.moduleStatus + ", batteryType=" + this.batteryType + ", voltage=" + this.voltage + ", version=" + this.version + ", remainTime=" + this.remainTime + ", designCapacity=" + this.designCapacity + ", realCapacity=" + this.realCapacity + ", status=" + this.status + ", current=" + this.current + ", cellVoltage=" + Arrays.toString(this.cellVoltage) + ", soc=" + this.soc + ", cycleTimes=" + this.cycleTimes + ", cellTemps=" + Arrays.toString(this.cellTemps) + ", pcbTemp=" + this.pcbTemp + ", mosTemp=" + this.mosTemp + ", overDsgCount=" + this.overDsgCount + "}";
    }
}
