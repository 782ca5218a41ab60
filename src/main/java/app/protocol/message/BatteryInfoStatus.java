/*
 * Parses and serializes a list of batteries, each made of a header and then one of two layouts
 * chosen by the header's series value. A series from 13 to 16 selects the long layout, with four
 * temperatures and sixteen cell voltages. Any other series selects the short layout, with twelve
 * voltages and two temperatures in a different field order. getBuffer writes the same order that
 * setBuffer reads and recomputes the count from the list. The Companion builds the default status
 * that the battery acknowledgement sends.
 */
package app.protocol.message;

import app.net.buffer.ByteArrayBuilder;
import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;

import com.ralranix.session.core.BufferSerializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BatteryInfoStatus
        implements BufferParsable, BufferSerializable {
    @NotNull
    public static final BatteryInfoStatus.Companion COMPANION = new BatteryInfoStatus.Companion((DefaultConstructorMarker) null);

    /**
     * Taken from the first byte on parse and replaced by the list size on serialize.
     */
    private int batteryCount;
    /**
     * getBatterys returns this live list, and createDefault adds its battery through it.
     */
    @NotNull
    private List<BatteryInfo> batterys = new ArrayList<>();

    @NotNull
    public final List<BatteryInfo> getBatterys() {
        return this.batterys;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // A buffer of fewer than 64 bytes returns silently, leaving the count and the list
        // unchanged.
        if (buffer.length < 64) {
            return;
        }

        PacketBuffer reader = new PacketBuffer(buffer);
        // A count of 0 skips the loop, so no battery is read.
        batteryCount = reader.readUnsignedByte();

        if (batteryCount > 0) {
            int i = 0;
            // i runs from 1 up to the count, so the body runs exactly batteryCount times; for a
            // count of 2 it runs twice.
            do {
                ++i;
                BatteryInfoStatus.BatteryInfo battery = new BatteryInfoStatus.BatteryInfo();
                battery.setModuleStatus(reader.readUnsignedByte());
                battery.setBatteryType(reader.readUnsignedByte());
                battery.setVoltage(reader.readUnsignedShort());
                battery.setVersion(reader.readUnsignedByte());
                battery.setSeries(reader.readUnsignedByte());
                // The layout follows the series just read: 14 selects the long layout, while 4 or
                // 12 selects the short one.
                if (battery.getSeries() >= 13 && battery.getSeries() <= 16) {
                    battery.setRemainTime(reader.readUnsignedShort());
                    battery.setDesignCapacity(reader.readLong());
                    battery.setRealCapacity(reader.readLong());
                    battery.setStatus(reader.readLong());
                    battery.setSoc(reader.readUnsignedShort());
                    battery.setCycleTimes(reader.readUnsignedShort());
                    // This long is read and discarded; getBuffer writes 0 in its place, so its
                    // value does not survive a round trip.
                    reader.readLong();
                    battery.setCurrent(reader.readInt());
                    battery.setMosTemp(reader.readShort());
                    battery.setPcbTemp(reader.readShort());
                    // j goes 1..4 and fills indices 0..3, so all four temperatures are read; the
                    // next loop fills all sixteen voltages in the same way.
                    int j = 0;
                    do {
                        ++j;
                        battery.getCellTemps()[j - 1] = reader.readShort();
                    } while (j <= 3);

                    int k = 0;
                    do {
                        ++k;
                        battery.getCellVoltage()[k - 1] = reader.readUnsignedShort();
                    } while (k <= 15);

                    // These two skipped bytes come back as zeros from getBuffer.
                    reader.skip(2);
                    battery.setOverDsgCount(reader.readUnsignedShort());

                } else {
                    // In the short layout, current follows status directly, and soc and cycle
                    // count come after the temperatures.
                    battery.setRemainTime(reader.readUnsignedShort());
                    battery.setDesignCapacity(reader.readLong());
                    battery.setRealCapacity(reader.readLong());
                    battery.setStatus(reader.readLong());
                    battery.setCurrent(reader.readInt());
                    // Fills voltage indices 0..11 only, so indices 12..15 and temperatures 2..3
                    // keep 0 in a new BatteryInfo.
                    int j = 0;
                    do {
                        ++j;
                        battery.getCellVoltage()[j - 1] = reader.readUnsignedShort();
                    } while (j <= 11);

                    int k = 0;
                    do {
                        ++k;
                        battery.getCellTemps()[k - 1] = reader.readShort();
                    } while (k <= 1);

                    battery.setPcbTemp(reader.readShort());
                    battery.setSoc(reader.readUnsignedShort());
                    battery.setCycleTimes(reader.readUnsignedShort());
                    battery.setMosTemp(reader.readShort());
                    // This layout reads the over-discharge count as a signed short, while the long
                    // layout reads it unsigned.
                    battery.setOverDsgCount(reader.readShort());
                    reader.skip(6);
                }
                // Each parsed battery is appended. The list is not cleared first, so parsing twice
                // into one instance keeps the batteries from both buffers.
                this.batterys.add(battery);
            } while (i < batteryCount);
        }
    }

    @Override
    public byte[] getBuffer() {
        // Any count left from parsing is replaced by the list's current size.
        batteryCount = this.batterys.size();
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.putByteAgain(batteryCount);
        // An empty list writes only the count byte, 0.
        if (batteryCount > 0) {
            int i = 0;

            // i starts at 1 and indexes i - 1, and the check at the end of the body stops the loop
            // once i reaches the count.
            while (true) {
                ++i;
                BatteryInfo battery = this.batterys.get(i - 1);
                builder.putByteAgain(battery.getModuleStatus());
                builder.putByteAgain(battery.getBatteryType());
                builder.putShortAgain(battery.getVoltage());
                builder.putByteAgain(battery.getVersion());
                builder.putByteAgain(battery.getSeries());
                int j;
                // This is the same series test setBuffer uses, so a battery is written in the
                // layout it would be read back with.
                if (battery.getSeries() >= 13 && battery.getSeries() <= 16) {
                    builder.putShortAgain(battery.getRemainTime());
                    builder.putLong(battery.getDesignCapacity());
                    builder.putLong(battery.getRealCapacity());
                    builder.putLong(battery.getStatus());
                    builder.putShortAgain(battery.getSoc());
                    builder.putShortAgain(battery.getCycleTimes());
                    // Zero written where setBuffer discards a long.
                    builder.putLong(0L);
                    builder.putInt(battery.getCurrent());
                    builder.putShort(battery.getMosTemp());
                    builder.putShort(battery.getPcbTemp());
                    j = 0;

                    // Writes temperatures 0..3. Once j passes 3, it writes voltages 0..15, two
                    // zero bytes and the over-discharge count, and the inner breaks leave both
                    // loops.
                    while (true) {
                        ++j;
                        builder.putShort(battery.getCellTemps()[j - 1]);
                        if (j > 3) {
                            int k = 0;

                            while (true) {
                                ++k;
                                builder.putShortAgain(battery.getCellVoltage()[k - 1]);
                                if (k > 15) {
                                    builder.padZeros(2);
                                    builder.putShortAgain(battery.getOverDsgCount());
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    builder.putShortAgain(battery.getRemainTime());
                    builder.putLong(battery.getDesignCapacity());
                    builder.putLong(battery.getRealCapacity());
                    builder.putLong(battery.getStatus());
                    builder.putInt(battery.getCurrent());
                    j = 0;

                    // Twelve voltages (j 1..12), then two temperatures (k 1..2), matching the
                    // short-layout read.
                    do {
                        ++j;
                        builder.putShortAgain(battery.getCellVoltage()[j - 1]);
                    } while (j <= 11);

                    int k = 0;

                    do {
                        ++k;
                        builder.putShort(battery.getCellTemps()[k - 1]);
                    } while (k <= 1);

                    builder.putShort(battery.getPcbTemp());
                    builder.putShortAgain(battery.getSoc());
                    builder.putShortAgain(battery.getCycleTimes());
                    builder.putShort(battery.getMosTemp());
                    builder.putShort(battery.getOverDsgCount());
                    // Six zero bytes match the six bytes setBuffer skips.
                    builder.padZeros(6);
                }

                if (i >= batteryCount) {
                    break;
                }
            }
        }

        return builder.toByteArray();
    }

    @Override
    public String toString() {
        return "F8BatteryInfoStatus(batteryCount=" + batteryCount + ", batterys=" + batterys + ')';
    }


    public static final class Companion {
        @NotNull
        public final BatteryInfoStatus createDefault() {
            BatteryInfoStatus status = new BatteryInfoStatus();
            BatteryInfo battery = new BatteryInfo();
            battery.setSoc(500);
            status.getBatterys().add(battery);
            return status;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


    }

    /**
     * The defaults (type 2, voltage 60, series 4, remaining time 10000, capacities 16000 and
     * 14000, 20 cycles) stand until a parse overwrites them; a long-layout parse overwrites every
     * field.
     */
    public static final class BatteryInfo {
        private int moduleStatus;
        private int batteryType = 2;
        private int voltage = 60;
        private int version;
        private int series = 4;
        private int remainTime = 10000;
        private long designCapacity = 16000L;
        private long realCapacity = 14000L;
        private long status;
        private int current;
        @NotNull
        private int[] cellVoltage = new int[16];
        private int soc;
        private int cycleTimes = 20;
        @NotNull
        private int[] cellTemps = new int[4];
        private int pcbTemp;
        private int mosTemp;
        private int overDsgCount;

        public final int getModuleStatus() {
            return this.moduleStatus;
        }

        public final void setModuleStatus(int moduleStatus) {
            this.moduleStatus = moduleStatus;
        }

        public final int getBatteryType() {
            return this.batteryType;
        }

        public final void setBatteryType(int batteryType) {
            this.batteryType = batteryType;
        }

        public final int getVoltage() {
            return this.voltage;
        }

        public final void setVoltage(int voltage) {
            this.voltage = voltage;
        }

        public final int getVersion() {
            return this.version;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final int getSeries() {
            return this.series;
        }

        public final void setSeries(int series) {
            this.series = series;
        }

        public final int getRemainTime() {
            return this.remainTime;
        }

        public final void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }

        public final long getDesignCapacity() {
            return this.designCapacity;
        }

        public final void setDesignCapacity(long designCapacity) {
            this.designCapacity = designCapacity;
        }

        public final long getRealCapacity() {
            return this.realCapacity;
        }

        public final void setRealCapacity(long realCapacity) {
            this.realCapacity = realCapacity;
        }

        public final long getStatus() {
            return this.status;
        }

        public final void setStatus(long status) {
            this.status = status;
        }

        public final int getCurrent() {
            return this.current;
        }

        public final void setCurrent(int current) {
            this.current = current;
        }

        @NotNull
        public final int[] getCellVoltage() {
            return this.cellVoltage;
        }

        public final int getSoc() {
            return this.soc;
        }

        public final void setSoc(int soc) {
            this.soc = soc;
        }

        public final int getCycleTimes() {
            return this.cycleTimes;
        }

        public final void setCycleTimes(int cycleTimes) {
            this.cycleTimes = cycleTimes;
        }

        @NotNull
        public final int[] getCellTemps() {
            return this.cellTemps;
        }

        public final int getPcbTemp() {
            return this.pcbTemp;
        }

        public final void setPcbTemp(int pcbTemp) {
            this.pcbTemp = pcbTemp;
        }

        public final int getMosTemp() {
            return this.mosTemp;
        }

        public final void setMosTemp(int mosTemp) {
            this.mosTemp = mosTemp;
        }

        public final int getOverDsgCount() {
            return this.overDsgCount;
        }

        public final void setOverDsgCount(int overDsgCount) {
            this.overDsgCount = overDsgCount;
        }

        @NotNull
        public String toString() {
            String cellVoltageText = Arrays.toString(this.cellVoltage);
            Intrinsics.checkNotNullExpressionValue(cellVoltageText, "java.util.Arrays.toString(this)");
            String cellTempsText = Arrays.toString(this.cellTemps);
            Intrinsics.checkNotNullExpressionValue(cellTempsText, "java.util.Arrays.toString(this)");
            return "Battery(moduleStatus=" + this.moduleStatus + ", batteryType=" + this.batteryType + ", voltage=" + this.voltage + ", version=" + this.version + ", series=" + this.series + ", remainTime=" + this.remainTime + ", designCapacity=" + this.designCapacity + ", realCapacity=" + this.realCapacity + ", status=" + this.status + ", current=" + this.current + ", cellVoltage=" + cellVoltageText + ", soc=" + this.soc + ", cycleTimes=" + this.cycleTimes + ", cellTemps=" + cellTempsText + ", pcbTemp=" + this.pcbTemp + ", mosTemp=" + this.mosTemp + ", overDsgCount=" + this.overDsgCount + ')';
        }
    }
}
