/*
 * Holds a radar status snapshot: a radar number, an active mask, an update time, a list of
 * RadarStatusItem entries and a list of RadarModule entries. Both lists start empty and are
 * returned and replaced by reference, so a caller that gets a list and adds to it changes this
 * snapshot directly. The toString methods build one-line text summaries.
 */
package app.telemetry.vehicle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RadarStatus extends TimestampedRecord {
    public long activeMask;
    public long updatedAt;
    public long radarNumber;

    /**
     * Starts empty rather than null, so callers can iterate getRadarStatus before any status has
     * been stored.
     */
    public List<RadarStatusItem> radarStatus = new ArrayList();

    public List<RadarModule> modules = new ArrayList();

    public static final class RadarStatusItem {

        public int radarErrorState;
        public int count;

        /**
         * Defaults to an empty array so toString prints [] before setDistances is called;
         * setDistances keeps the caller's array itself, so later writes to it show up here.
         */
        public int[] distances = new int[0];
        public int id;

        @Override
        public String toString() {
            int id = this.id;
            int count = this.count;
            int radarErrorState = this.radarErrorState;
            String distancesText = Arrays.toString(this.distances);
            return "Status(id=" + id + ", count=" + count + ", radarErrorState=" + radarErrorState + ", distances=" + distancesText + ")";
        }

        public final int[] getDistances() {
            return this.distances;
        }

        public final int getRadarErrorState() {
            return this.radarErrorState;
        }

        public final void setCount(int value) {
            this.count = value;
        }

        public final void setDistances(int[] value) {
            this.distances = value;
        }

        public final void setId(int value) {
            this.id = value;
        }

        public final void setRadarErrorState(int value) {
            this.radarErrorState = value;
        }
    }

    /**
     * Id, status and hardware and software version numbers of one radar module; the versions are
     * plain longs and toString prints them in decimal.
     */
    public static final class RadarModule {
        public int id;

        public long softwareVersion;
        public int status;
        public long hardwareVersion;

        @Override
        public String toString() {
            return "Module(id=" + this.id + ", status=" + this.status + ", hardware=" + this.hardwareVersion + ", software=" + this.softwareVersion + ")";
        }

        public final long getHardwareVersion() {
            return this.hardwareVersion;
        }

        public final int getId() {
            return this.id;
        }

        public final long getSoftwareVersion() {
            return this.softwareVersion;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setHardwareVersion(long value) {
            this.hardwareVersion = value;
        }

        public final void setId(int value) {
            this.id = value;
        }

        public final void setSoftwareVersion(long value) {
            this.softwareVersion = value;
        }

        public final void setStatus(int value) {
            this.status = value;
        }
    }

    public final long getActiveMask() {
        return this.activeMask;
    }

    public final List<RadarModule> getModules() {
        return this.modules;
    }

    public final long getRadarNumber() {
        return this.radarNumber;
    }

    public final List<RadarStatusItem> getRadarStatus() {
        return this.radarStatus;
    }

    /**
     * updatedAt has a setter but no getter; it is read through the public field.
     */
    public final void setUpdatedAt(long value) {
        this.updatedAt = value;
    }

    public final void setActiveMask(long value) {
        this.activeMask = value;
    }

    public final void setModules(List<RadarModule> list) {
        this.modules = list;
    }

    public final void setRadarNumber(long value) {
        this.radarNumber = value;
    }

    public final void setRadarStatus(List<RadarStatusItem> list) {
        this.radarStatus = list;
    }

    /**
     * Reports only radarNumber and the status items, using each item's own toString; modules,
     * activeMask and updatedAt are left out.
     */
    @Override
    public String toString() {
        return "RadarStatus(radarNumber=" + this.radarNumber + ", radarStatus=" + this.radarStatus + ")";
    }
}
