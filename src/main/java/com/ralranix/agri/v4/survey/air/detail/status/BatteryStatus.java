/*
 * Holds the latest battery readings for one aircraft: pack-level values in plain fields, plus one
 * Battery entry per reported battery in a list. Callers fill it through the setters and read it
 * through the getters. getBatterys and getGroup hand out the same list, isGroup reports whether
 * that list has entries, and getSingleBattery gives its first one. The Companion turns a Battery
 * model code into a display name and falls back to a hex form for codes it does not know.
 */
package com.ralranix.agri.v4.survey.air.detail.status;

import app.util5.HexUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BatteryStatus extends ModuleStatus {
    /**
     * Model codes matched by Companion.getModelString against Battery.getModel.
     * Battery.getCellNumber reads the high byte of each; for example, 3073 is 0x0C01, which gives
     * 12.
     */
    public static final int MODEL_B12440 = 3074;
    public static final int MODEL_B12620 = 3075;
    public static final int MODEL_B12620Q = 3091;
    public static final int MODEL_B12710 = 3073;
    public static final int MODEL_B12800 = 3076;
    public static final int MODEL_B12800Q = 3092;
    public static final int MODEL_B13860S = 3429;
    public static final int MODEL_B6360 = 1537;
    public static final int TYPE_GENERAL = 2;
    public static final int TYPE_SMART = 1;
    public static final int TYPE_UNKNOWN = 0;
    public static final Companion Companion = new Companion(null);


    private int batNum;

    /**
     * Starts empty rather than null, so isGroup, getSingleBattery and getBatterys().size() work
     * before any data arrives. setBatterys swaps in the caller's list object itself, so that list
     * stays shared with this status.
     */
    private ArrayList<Battery> batterys = new ArrayList<>();

    private double current;

    private double energy;


    private long remainDsgTime;

    private double soc;

    private int version;

    private double voltage;


    public final int getBatNum() {
        return batNum;
    }

    public final ArrayList<Battery> getBatterys() {
        return batterys;
    }

    public final double getCurrent() {
        return current;
    }

    public final double getEnergy() {
        return energy;
    }

    /**
     * Returns the same list object as getBatterys, not a copy, so a change made through either is
     * seen by both.
     */
    public final ArrayList<Battery> getGroup() {
        return batterys;
    }

    public final long getRemainDsgTime() {
        return remainDsgTime;
    }

    /**
     * On an empty list this returns a new default Battery on each call, and that Battery is not
     * stored, so values set on it are lost. Otherwise it returns the first entry.
     */
    public final Battery getSingleBattery() {
        if (batterys.isEmpty()) {
            return new Battery();
        } else {
            return batterys.get(0);
        }
    }

    public final double getSoc() {
        return soc;
    }

    public final int getVersion() {
        return version;
    }

    public final double getVoltage() {
        return voltage;
    }

    /**
     * True for any non-empty list, including a single battery; ButteryFragment instead switches
     * its views only on a count above one.
     */
    public final boolean isGroup() {
        return !batterys.isEmpty();
    }

    public final void setBatNum(int batNum) {
        this.batNum = batNum;
    }

    public final void setBatterys(ArrayList<Battery> batterys) {
        this.batterys = batterys;
    }

    public final void setCurrent(double current) {
        this.current = current;
    }

    public final void setEnergy(double energy) {
        this.energy = energy;
    }

    public final void setRemainDsgTime(long remainDsgTime) {
        this.remainDsgTime = remainDsgTime;
    }

    public final void setSoc(double soc) {
        this.soc = soc;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    /**
     * Readings for one battery, filled field by field through its setters. The version field
     * doubles as the model code: getModel and getVersion both return it, and getCellNumber reads
     * its second byte.
     */
    public static final class Battery {
        private String id;
        private int mosTemp;
        private int overDsgCount;
        private int pcbTemp;

        private int current;
        private int cycleTimes;

        private long remainTime;
        private int series;
        private int soc;
        private long status;
        private long utcTimes;
        private int version;
        private int voltage;

        private long designCapacity;
        private long realCapacity;

        /**
         * The default sizes, 4 temperatures and 16 cell voltages, only last until a setter
         * replaces the array. The setters keep the caller's array as it is and reject null through
         * Intrinsics.
         */
        private int[] cellTemps = new int[4];
        private int[] cellVoltage = new int[16];

        /**
         * Shifts the version right by 8 and masks to 0..255, which keeps bits 8 to 15; for 1537
         * (0x0601) the result is 6, and for 3429 (0x0D65) it is 13. The second mask changes
         * nothing.
         */
        public final int getCellNumber() {
            return ((this.version >> 8) & 255) & 255;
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

        public final String getId() {
            return this.id;
        }

        public final int getModel() {
            return this.version;
        }

        /**
         * Delegates to the companion, so an unrecognised code yields the "(Unknown" text rather
         * than null.
         */
        public final String getModelString() {
            return BatteryStatus.Companion.getModelString(getModel());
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

        public final long getRemainTime() {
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

        public final long getUtcTimes() {
            return this.utcTimes;
        }

        public final int getVersion() {
            return this.version;
        }

        public final int getVoltage() {
            return this.voltage;
        }

        public final void setCellTemps(int[] cellTemps) {
            Intrinsics.checkNotNullParameter(cellTemps, "<set-?>");
            this.cellTemps = cellTemps;
        }

        public final void setCellVoltage(int[] cellVoltage) {
            Intrinsics.checkNotNullParameter(cellVoltage, "<set-?>");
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

        public final void setId(String id) {
            this.id = id;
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

        public final void setRemainTime(long remainTime) {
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

        public final void setUtcTimes(long utcTimes) {
            this.utcTimes = utcTimes;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final void setVoltage(int voltage) {
            this.voltage = voltage;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Constructor whose marker argument is ignored; it only delegates to the private one, and
         * the outer class passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Checks 1537 on its own and the other seven codes in the switch; both paths give the same
         * result a single switch would. Any other code falls to "(Unknown" plus HexUtils' hex form
         * of the code and ")". That includes 0 from a Battery whose setVersion was never called.
         */
        public final String getModelString(int model) {
            String modelName;
            if (model == 1537) {
                modelName = "B6360";
            } else {
                switch (model) {
                    case BatteryStatus.MODEL_B12710:
                        modelName = "B12710";
                        break;
                    case BatteryStatus.MODEL_B12440:
                        modelName = "B12440";
                        break;
                    case BatteryStatus.MODEL_B12620:
                        modelName = "B12620";
                        break;
                    case BatteryStatus.MODEL_B12800:
                        modelName = "B12800";
                        break;
                    case BatteryStatus.MODEL_B12620Q:
                        modelName = "B12620Q";
                        break;
                    case BatteryStatus.MODEL_B12800Q:
                        modelName = "B12800Q";
                        break;
                    case BatteryStatus.MODEL_B13860S:
                        modelName = "B13860S";
                        break;
                    default:
                        modelName = "(Unknown" + HexUtils.toHexStringWithPrefix(model) + ")";
                        break;
                }
            }
            return modelName;
        }
    }
}
