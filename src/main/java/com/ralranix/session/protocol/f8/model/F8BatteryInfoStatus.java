/*
 * Decodes a multi-battery report: one leading unsigned count byte, then that many back-to-back
 * records, each parsed into a new Battery and appended to batterys. Within each record, the series
 * byte read sixth picks the layout: an 80-byte extended one for series 13 to 16, or a 68-byte
 * standard one otherwise. The next record starts where the previous one stopped. All reads share
 * one ByteStream cursor, so the order of reads in each branch is the wire order.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class F8BatteryInfoStatus implements BufferDeserializable {
    private int batteryCount;
    /**
     * Starts empty. setBuffer appends to whatever list is held here and never clears it, so
     * decoding twice into one instance accumulates entries.
     */
    private List<Battery> batterys = new ArrayList<>();

    public final int getBatteryCount() {
        return this.batteryCount;
    }

    public final List<Battery> getBatterys() {
        return this.batterys;
    }

    public final void setBatteryCount(int batteryCount) {
        this.batteryCount = batteryCount;
    }

    public final void setBatterys(List<Battery> batterys) {
        this.batterys = batterys;
    }

    @Override public void setBuffer(byte[] buffer) {
        // Buffers under 64 bytes leave both batteryCount and batterys as they were.
        if (buffer.length < 64) {
            return;
        }
        ByteStream bc = new ByteStream(buffer);
        // The count byte is at offset 0. A count of 0 returns with batteryCount 0 and no entries
        // added.
        short count = bc.readUnsignedByte();
        this.batteryCount = count;
        if (count <= 0) {
            return;
        }
        int parsed = 0;
        // The do-while always runs at least once, which is why a count of 0 is handled before it.
        // parsed counts finished records, so a count of 2 gives exactly two passes.
        do {
            parsed++;
            Battery battery = new Battery();
            battery.setModuleStatus(bc.readUnsignedByte());
            battery.setBatteryType(bc.readUnsignedByte());
            battery.setVoltage(bc.readUnsignedShort());
            battery.setVersion(bc.readUnsignedByte());
            // Series is the sixth byte of the record (offsets 0, 1, 2-3, 4, 5). It must be read
            // before the branch because it selects the layout.
            battery.setSeries(bc.readUnsignedByte());
            // 13 to 16 cell packs use the extended layout
            if (battery.getSeries() >= 13 && battery.getSeries() <= 16) {
                battery.setRemainTime(bc.readUnsignedShort());
                battery.setDesignCapacity(bc.readUnsignedInt());
                battery.setRealCapacity(bc.readUnsignedInt());
                battery.setStatus(bc.readUnsignedInt());
                battery.setSoc(bc.readUnsignedShort());
                battery.setCycleTimes(bc.readUnsignedShort());
                // This 4-byte value is read and discarded only so the cursor reaches current.
                bc.readUnsignedInt();
                battery.setCurrent(bc.readInt());
                battery.setMosTemp(bc.readShort());
                battery.setPcbTemp(bc.readShort());
                // Writes cellTemps indices 0, 1 and 2, stopping after the read where next exceeds
                // 2. cellTemps[3] stays at its initial zero.
                int tempIndex = 0;
                while (true) {
                    int next = tempIndex + 1;
                    battery.getCellTemps()[tempIndex] = bc.readShort();
                    if (next > 2) {
                        break;
                    } else {
                        tempIndex = next;
                    }
                }
                // Connector temperatures are stored raw with an offset of 40, so a raw byte of 65
                // becomes 25 and a raw 0 becomes -40.
                battery.setConnectTempP(bc.readUnsignedByte() - 40);
                battery.setConnectTempN(bc.readUnsignedByte() - 40);
                // Fills all 16 cellVoltage slots, indices 0 through 15.
                int voltageIndex = 0;
                while (true) {
                    int next = voltageIndex + 1;
                    battery.getCellVoltage()[voltageIndex] = bc.readUnsignedShort();
                    if (next > 15) {
                        break;
                    } else {
                        voltageIndex = next;
                    }
                }
                // Extended record total: 6 header + 30 scalar + 6 temps + 2 connector + 32
                // voltages + 2 skipped + 2 overDsgCount = 80 bytes.
                bc.skip(2);
                battery.setOverDsgCount(bc.readUnsignedShort());
            } else {
                battery.setRemainTime(bc.readUnsignedShort());
                battery.setDesignCapacity(bc.readUnsignedInt());
                battery.setRealCapacity(bc.readUnsignedInt());
                battery.setStatus(bc.readUnsignedInt());
                battery.setCurrent(bc.readInt());
                // Fills only cellVoltage[0..11]. Slots 12 to 15 stay zero because each pass uses a
                // fresh Battery.
                int voltageIndex = 0;
                while (true) {
                    int next = voltageIndex + 1;
                    battery.getCellVoltage()[voltageIndex] = bc.readUnsignedShort();
                    if (next > 11) {
                        break;
                    } else {
                        voltageIndex = next;
                    }
                }
                // Only cellTemps[0] and [1] are read. In this layout pcbTemp follows the cell
                // data, while in the extended layout it comes before it.
                int tempIndex = 0;
                while (true) {
                    int next = tempIndex + 1;
                    battery.getCellTemps()[tempIndex] = bc.readShort();
                    if (next > 1) {
                        break;
                    } else {
                        tempIndex = next;
                    }
                }
                battery.setPcbTemp(bc.readShort());
                battery.setSoc(bc.readUnsignedShort());
                battery.setCycleTimes(bc.readUnsignedShort());
                battery.setMosTemp(bc.readShort());
                battery.setOverDsgCount(bc.readShort());
                // The trailing 6 bytes make the standard record 68 bytes: 6 header + 18 scalar +
                // 24 voltages + 4 temps + 10 scalar + 6 skipped.
                bc.skip(6);
            }
            this.batterys.add(battery);
        } while (parsed < this.batteryCount);
    }

    @Override public String toString() {
        return "F8BatteryInfoStatus(batteryCount=" + this.batteryCount + ", batterys=" + this.batterys + ")";
    }

    /**
     * One decoded battery record. Each layout fills only a prefix of cellVoltage (16 slots) and
     * cellTemps (4 slots). connectTempP and connectTempN are set only by the extended layout and
     * are left out of toString.
     */
    public static final class Battery {
        private int moduleStatus;
        private int batteryType;
        private int voltage;
        private int version;
        private int series;
        private int remainTime;
        private long designCapacity;
        private long realCapacity;
        private long status;
        private int current;
        private int soc;
        private int cycleTimes;
        private int connectTempP;
        private int connectTempN;
        private int pcbTemp;
        private int mosTemp;
        private int overDsgCount;
        private int[] cellVoltage = new int[16];
        private int[] cellTemps = new int[4];

        public final int getBatteryType() {
            return this.batteryType;
        }

        public final int[] getCellTemps() {
            return this.cellTemps;
        }

        public final int[] getCellVoltage() {
            return this.cellVoltage;
        }

        public final int getConnectTempN() {
            return this.connectTempN;
        }

        public final int getConnectTempP() {
            return this.connectTempP;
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

        public final int getSeries() {
            return this.series;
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

        public final void setCellTemps(int[] cellTemps) {
            this.cellTemps = cellTemps;
        }

        public final void setCellVoltage(int[] cellVoltage) {
            this.cellVoltage = cellVoltage;
        }

        public final void setConnectTempN(int connectTempN) {
            this.connectTempN = connectTempN;
        }

        public final void setConnectTempP(int connectTempP) {
            this.connectTempP = connectTempP;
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

        public final void setSeries(int series) {
            this.series = series;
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
            return "Battery(moduleStatus=" + this.moduleStatus + ", batteryType=" + this.batteryType + ", voltage=" + this.voltage + ", version=" + this.version + ", series=" + this.series + ", remainTime=" + this.remainTime + ", designCapacity=" + this.designCapacity + ", realCapacity=" + this.realCapacity + ", status=" + this.status + ", current=" + this.current + ", cellVoltage=" + Arrays.toString(this.cellVoltage) + ", soc=" + this.soc + ", cycleTimes=" + this.cycleTimes + ", cellTemps=" + Arrays.toString(this.cellTemps) + ", pcbTemp=" + this.pcbTemp + ", mosTemp=" + this.mosTemp + ", overDsgCount=" + this.overDsgCount + ")";
        }
    }
}
