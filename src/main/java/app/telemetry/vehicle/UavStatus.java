/*
 * Holds a vehicle's reported mode, position, speed, report time and a list of Battery entries,
 * timestamped through TimestampedRecord. getBattery picks the first battery or, when the list is
 * empty, a new default Battery. Each Battery resolves its model name by passing modelCode to the
 * single static ModelNames instance, which maps known codes to fixed strings and labels any other
 * code with its hex form. Battery fields are plain values; its arrays start with 4 cell voltages
 * and 16 cell temperatures until replaced.
 */
package app.telemetry.vehicle;

import app.util5.HexUtils;

import java.util.ArrayList;

public final class UavStatus extends TimestampedRecord {

    /**
     * Stateless lookup shared by every Battery through getModelName.
     */
    public static final ModelNames modelNames = new ModelNames();

    public int mode;

    public double latitude;

    public double longitude;

    public double altitude;

    public double speed;

    /**
     * Stored independently of the inherited timestamp; isStale looks only at the timestamp, never
     * at reportTime.
     */
    public long reportTime;

    /**
     * setBatteries replaces this list reference, so getBattery then reads the caller's list.
     */
    public ArrayList<Battery> batteries = new ArrayList();

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final ArrayList<Battery> getBatteries() {
        return batteries;
    }

    public final void setBatteries(ArrayList<Battery> batteries) {
        this.batteries = batteries;
    }

    public final double getSpeed() {
        return speed;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }



    public final long getReportTime() {
        return this.reportTime;
    }


    /**
     * When the list is empty each call builds a fresh Battery, so changes to it are lost and it
     * never joins batteries; otherwise the element at index 0 is returned.
     */
    public final Battery getBattery() {
        if (batteries.isEmpty()) {
            return new Battery();
        } else {
            return this.batteries.get(0);
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getAltitude() {
        return this.altitude;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public static final class  Battery {

         public int cycleCount;

         public String serialNumber = "";

         public int health;

         /**
          * setCellVoltages and setCellTemps store the given arrays, and the getters return the
          * same arrays, so callers can change the contents in place.
          */
         public int[] cellVoltages = new int[4];

         public int[] cellTemps = new int[16];

         public int modelCode;

         public int status;

         public int percent;

         public int remainingPercent;

         public long startTime;

         public long elapsedTime;

         public long energyUsed;

         public long remainingCapacity;

         public int temperature;

         public int slotIndex;

         public int minCellVoltage;

        public final void setCycleCount(int cycleCount) {
            this.cycleCount = cycleCount;
        }

        public final int getCycleCount() {
            return this.cycleCount;
        }

        public final void setCellVoltages(int[] cellVoltages) {
            this.cellVoltages = cellVoltages;
        }

        public final int[] getCellVoltages() {
            return this.cellVoltages;
        }

        public final void setCellTemps(int[] cellTemps) {
            this.cellTemps = cellTemps;
        }

        public final int[] getCellTemps() {
            return this.cellTemps;
        }

        public final int getHealth() {
            return this.health;
        }

        public final void setHealth(int health) {
            this.health = health;
        }

        public final int getMinCellVoltage() {
            return this.minCellVoltage;
        }

        public final void setMinCellVoltage(int minCellVoltage) {
            this.minCellVoltage = minCellVoltage;
        }
        public final long getElapsedTime() {
            return this.elapsedTime;
        }

        public final void setElapsedTime(long elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public final String getSerialNumber() {
            return this.serialNumber;
        }

        /**
         * getModelId and getModelCode both read modelCode, which setModelId writes.
         */
        public final int getModelId() {
            return this.modelCode;
        }

        /**
         * Looks up the shared ModelNames with this battery's code; a code missing from the switch
         * yields the unknown label instead of failing.
         */
        public final String getModelName() {
            final ModelNames modelNames = UavStatus.modelNames;
            int modelId = this.getModelId();
            return modelNames.getModelName(modelId);
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final int getPercent() {
            return this.percent;
        }

        public final void setPercent(int percent) {
            this.percent = percent;
        }

        public final long getRemainingCapacity() {
            return this.remainingCapacity;
        }

        public final void setRemainingCapacity(long remainingCapacity) {
            this.remainingCapacity = remainingCapacity;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final void setStartTime(long remainingCapacity) {
            this.startTime = remainingCapacity;
        }

        public final void setRemainingPercent(int remainingPercent) {
            this.remainingPercent = remainingPercent;
        }

        public final int getRemainingPercent() {
            return this.remainingPercent;
        }

        public final void setTemperature(int remainingPercent) {
            this.temperature = remainingPercent;
        }

        public final int getTemperature() {
            return this.temperature;
        }

        public final void setEnergyUsed(long remainingPercent) {
            this.energyUsed = remainingPercent;
        }

        public final long getEnergyUsed() {
            return this.energyUsed;
        }

        public final int getModelCode() {
            return this.modelCode;
        }

        public final void setModelId(int modelId) {
            this.modelCode = modelId;
        }

        /**
         * Setter only; slotIndex is read through the public field.
         */
        public final void setSlotIndex(int slotIndex) {
            this.slotIndex = slotIndex;
        }


    }

    public static final class  ModelNames {

        public ModelNames() {
        }



        /**
         * Maps each listed code to its fixed name; any other code, including 0 on a fresh Battery,
         * falls to default.
         */
        public final String getModelName(int modelId) {
            String name;
            switch (modelId) {
                case 102:
                    name = "B13960S";
                    break;
                case 1537:
                    name = "B6360";
                    break;
                case 3073:
                    name = "B12710";
                    break;
                case 3074:
                    name = "B12440";
                    break;
                case 3075:
                    name = "B12620";
                    break;
                case 3076:
                    name = "B12800";
                    break;
                case 3091:
                    name = "B12620Q";
                    break;
                case 3092:
                    name = "B12800Q";
                    break;
                case 3429:
                    name = "B13860S";
                    break;
                default:
                    // Joins "(Unknown", the prefixed hex text from HexUtils and ")" with no space
                    // between them.
                    name = "(Unknown" + HexUtils.toHexStringWithPrefix(modelId) + ')';
            }

            return name;
        }
    }
}
