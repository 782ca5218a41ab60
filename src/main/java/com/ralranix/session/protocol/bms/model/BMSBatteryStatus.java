/*
 * Decodes a battery status record from a byte buffer into typed fields, reading each value in a
 * fixed order through one ByteStream cursor. setBuffer is the only path that fills the object from
 * wire data. Getters then expose the parsed values, and toString prints every top-level field. The
 * record has a fixed head, a run of temperature readings, status and limit values, a skipped
 * block, and then a variable tail with one unsigned short per battery slot, whose count comes from
 * the head itself. Setters let callers overwrite any field after parsing.
 */
package com.ralranix.session.protocol.bms.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;

public final class BMSBatteryStatus implements BufferDeserializable {
    public static final int BMS_BATTERY_STATUS_SYS_FAULT = 0;
    public static final int BMS_BATTERY_STATUS_SYS_CHG_CURRENT_ABNORMAL = 0;
    public static final int BMS_BATTERY_STATUS_SYS_DSG_CURRENT_ABNORMAL = 0;
    public static final int BMS_BATTERY_STATUS_SYS_ENERGY_ABNORMAL = 0;
    public static final int BMS_BATTERY_STATUS_SYS_VOLTAGE_ABNORMAL = 0;
    public static final int BMS_BATTERY_STATUS_SYS_CHG_CURRENT_OVER = 0;
    public static final int BMS_BATTERY_STATUS_SYS_DSG_CURRENT_OVER = 0;
    public static final int BMS_BATTERY_STATUS_SYS_ENERGY_LOW = 0;
    public static final int BMS_BATTERY_STATUS_SYS_VOLTAGE_HIGH = 0;
    public static final int BMS_BATTERY_STATUS_SYS_VOLTAGE_LOW = 0;
    public static final int BMS_BATTERY_STATUS_SYS_ENERGY_LANDING_WARMING = 0;
    public static final int BMS_BATTERY_STATUS_SYS_POWER_DSG_OVER = 0;
    public static final int BMS_BATTERY_STATUS_SYS_POWER_CHG_OVER = 0;
    public static final int BMS_BATTERY_STATUS_SYS_POWER_ABNORMAL = 0;
    public static final int BMS_BATTERY_STATUS_SYS_CHG_CURRENT_OVER_PROTECT = 0;
    public static final int BMS_BATTERY_STATUS_SYS_DSG_CURRENT_OVER_PROTECT = 0;

    /**
     * A mutable holder for three int values and a reserved int array; it does no parsing of its
     * own.
     */
    public static final class Battery {
        private int error;
        private int oline;
        private int output;
        /**
         * Starts as 16 zeros; setReserved replaces the reference, so the length becomes whatever
         * the caller passes.
         */
        private int[] reserved = new int[16];

        public final int getError() {
            return error;
        }

        public final void setError(int error) {
            this.error = error;
        }

        public final int getOline() {
            return oline;
        }

        public final void setOline(int oline) {
            this.oline = oline;
        }

        public final int getOutput() {
            return output;
        }

        public final void setOutput(int output) {
            this.output = output;
        }

        public final int[] getReserved() {
            return reserved;
        }

        public final void setReserved(int[] reserved) {
            this.reserved = reserved;
        }
    }

    /**
     * A companion holder with no members, built through the marker constructor.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private int batterySlots;
    /**
     * Starts empty and is replaced on each setBuffer by a new array whose length equals
     * batterySlots, so 3 slots give three entries.
     */
    private int[] batteryStatus = new int[0];
    private int current;
    private int energy;
    private int overChgCurrent;
    private int overDsgCurrent;
    private long remainDsgTime;
    /**
     * Sized to match the skipped gaps of 2 and 12 bytes, but setBuffer skips those bytes without
     * copying them, so both arrays keep their initial zeros unless a setter replaces them.
     */
    private byte[] reserved2 = new byte[2];
    private byte[] reserved3 = new byte[12];
    private int soc;
    private long sysStatus;
    /**
     * Its length, 4 by default, decides how many unsigned shorts setBuffer reads here. Replacing
     * it through setSysTemperature before parsing changes the layout the parser expects, and a
     * null array fails on the length read.
     */
    private int[] sysTemperature = new int[4];
    private int temperatures;
    private int version;
    private int voltage;

    public final int getBatterySlots() {
        return this.batterySlots;
    }

    public final int[] getBatteryStatus() {
        return this.batteryStatus;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final int getEnergy() {
        return this.energy;
    }

    public final int getOverChgCurrent() {
        return this.overChgCurrent;
    }

    public final int getOverDsgCurrent() {
        return this.overDsgCurrent;
    }

    public final long getRemainDsgTime() {
        return this.remainDsgTime;
    }

    public final byte[] getReserved2() {
        return this.reserved2;
    }

    public final byte[] getReserved3() {
        return this.reserved3;
    }

    public final int getSoc() {
        return this.soc;
    }

    public final long getSysStatus() {
        return this.sysStatus;
    }

    public final int[] getSysTemperature() {
        return this.sysTemperature;
    }

    public final int getTemperatures() {
        return this.temperatures;
    }

    public final int getVersion() {
        return this.version;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final void setBatterySlots(int batterySlots) {
        this.batterySlots = batterySlots;
    }

    public final void setBatteryStatus(int[] batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setEnergy(int energy) {
        this.energy = energy;
    }

    public final void setOverChgCurrent(int overChgCurrent) {
        this.overChgCurrent = overChgCurrent;
    }

    public final void setOverDsgCurrent(int overDsgCurrent) {
        this.overDsgCurrent = overDsgCurrent;
    }

    public final void setRemainDsgTime(long remainDsgTime) {
        this.remainDsgTime = remainDsgTime;
    }

    public final void setReserved2(byte[] reserved2) {
        this.reserved2 = reserved2;
    }

    public final void setReserved3(byte[] reserved3) {
        this.reserved3 = reserved3;
    }

    public final void setSoc(int soc) {
        this.soc = soc;
    }

    public final void setSysStatus(long sysStatus) {
        this.sysStatus = sysStatus;
    }

    public final void setSysTemperature(int[] sysTemperature) {
        this.sysTemperature = sysTemperature;
    }

    public final void setTemperatures(int temperatures) {
        this.temperatures = temperatures;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    /**
     * The order of reads is the record layout, so inserting or reordering a read shifts every
     * later field. No length check is made on buffer here.
     */
    public void setBuffer(byte[] buffer) {
        final ByteStream bc = new ByteStream(buffer);
        this.version = bc.readUnsignedShort();
        this.temperatures = bc.readUnsignedByte();
        this.batterySlots = bc.readUnsignedByte();
        this.soc = bc.readUnsignedShort();
        this.energy = bc.readUnsignedShort();
        this.voltage = bc.readUnsignedShort();
        // Two bytes between voltage and current are stepped over and not stored.
        bc.skip(2);
        // The only signed read in the record, so current can be negative, unlike the unsigned
        // fields around it.
        this.current = bc.readInt();
        // This is the last index, and the loop reads indices 0 through it inclusive: 4 entries
        // give indices 0 to 3. An empty array gives -1, and the loop is skipped.
        int length = this.sysTemperature.length - 1;
        int slotIndex = 0;
        if (length >= 0) {
            // Fills the existing array in place rather than allocating a new one, so a caller
            // holding the array from getSysTemperature sees it change.
            int tempIndex = 0;

            while (true) {
                this.sysTemperature[tempIndex] = bc.readUnsignedShort();
                if (tempIndex == length) {
                    break;
                }
                ++tempIndex;
            }
        }

        // readUnsignedInt returns a long, and both values are kept as long, so anything above
        // 2147483647 stays positive.
        this.remainDsgTime = bc.readUnsignedInt();
        this.sysStatus = bc.readUnsignedInt();
        this.overChgCurrent = bc.readUnsignedShort();
        this.overDsgCurrent = bc.readUnsignedShort();
        // Twelve bytes before the slot tail are skipped without being stored.
        bc.skip(12);
        // The count comes from the head read earlier, so this must stay after batterySlots is set.
        // As an unsigned byte it ranges from 0 to 255.
        int batOrBmsGroupModeCount = this.batterySlots;
        // A fresh array on each call; zero slots give an empty array, and the loop below is
        // skipped.
        int[] reservedBatteries = new int[batOrBmsGroupModeCount];
        if (batOrBmsGroupModeCount > 0) {
            while (true) {
                // The loop stops once the next index reaches the count. For a count of 2 it writes
                // slot 0, sees 1 < 2 and continues, writes slot 1, then sees 2 and stops.
                int index = slotIndex + 1;
                reservedBatteries[slotIndex] = bc.readUnsignedShort();
                if (index >= batOrBmsGroupModeCount) {
                    break;
                }
                slotIndex = index;
            }
        }


        // The field is replaced only after every slot read has finished.
        batteryStatus = reservedBatteries;
    }

    /**
     * Arrays are formatted with Arrays.toString; the nested Battery holder is not part of the
     * output.
     */
    public String toString() {
        int version = this.version;
        int temperatures = this.temperatures;
        int batterySlots = this.batterySlots;
        int soc = this.soc;
        int energy = this.energy;
        int voltage = this.voltage;
        String reserved2 = Arrays.toString(this.reserved2);
        int current = this.current;
        String sysTem = Arrays.toString(this.sysTemperature);
        long remainDsgTime = this.remainDsgTime;
        long sysStatus = this.sysStatus;
        int overChgCurrent = this.overChgCurrent;
        int overDsgCurrent = this.overDsgCurrent;
        String reserved3 = Arrays.toString(this.reserved3);
        String bat = Arrays.toString(this.batteryStatus);
        return "BMSBatteryStatus(version=" + version + ", temperatures=" + temperatures + ", batterySlots=" + batterySlots + ", soc=" + soc + ", energy=" + energy + ", voltage=" + voltage + ", reserved2=" + reserved2 + ", current=" + current + ", sysTemperature=" + sysTem + ", remainDsgTime=" + remainDsgTime + ", sysStatus=" + sysStatus + ", overChgCurrent=" + overChgCurrent + ", overDsgCurrent=" + overDsgCurrent + ", reserved3=" + reserved3 + ", batteryStatus=" + bat + ')';
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker defaultConstructor) {
            this();
        }
    }
}
