/*
 * Mirrors the latest mission route status for one aircraft, with a nested break state recording
 * where an interrupted mission stopped. UavStatusMapper.updateMission overwrites most fields in
 * one pass, while updateDevice writes only tagRouteIndex. The constructor leaves wpTarget, label
 * and breakState non-null, so callers can chain into them without checks.
 */
package app.uav.telemetry.detail;

import app.survey.device.TimestampedBase;

public final class MissionState extends TimestampedBase {
    /**
     * Starts as 16 zero bytes; setWpTarget replaces the reference, so afterwards its length is
     * whatever the caller passed.
     */
    public byte[] wpTarget;
    public long workIndex;
    public long wpCount;
    public int missionSource;
    public long entryCount;
    /**
     * Takeoff and home coordinates are ints that hold the message values unscaled, whereas the
     * break position is kept as doubles after scaling.
     */
    public int homeAltitude;
    public long missionState;
    /**
     * label and sequenceId have no setters here, and neither mapper method writes them, so they
     * keep their constructor values "" and -1 unless assigned directly.
     */
    public String label;
    public MissionBreakState breakState;
    public int wpSegment;
    /**
     * Defaults to 0 here, while DeviceStatusState defaults the same index to -1; updateDevice sets
     * both to the same value.
     */
    public long tagRouteIndex;
    public long workCount;
    public int takeoffLatitude;
    public long homeCount;
    public long wpIndex;
    public long missionTimeUsed;
    public long missionTimeStart;
    public long entryIndex;
    public long sequenceId;
    public int takeoffLongitude;
    public long missionEvent;
    public int takeoffAltitude;
    public int missionType;
    public long missionEventArgs;
    public int homeLongitude;
    public int homeLatitude;
    public int wpFlag;
    public long homeIndex;

    /**
     * Allocates the nested objects up front, so getBreakState and wpTarget are usable right after
     * construction.
     */
    public MissionState() {
        wpTarget = new byte[16];
        label = "";
        sequenceId = -1L;
        breakState = new MissionBreakState();
    }

    public final void setWpSegment(int v) { this.wpSegment = v; }

    /**
     * No copy is taken, so later changes to the passed array show through this field.
     */
    public final void setWpTarget(byte[] v) {
        this.wpTarget = v;
    }

    public final MissionBreakState getBreakState() { return this.breakState; }

    public final long getMissionState() { return this.missionState; }

    public final void setEntryCount(long v) { this.entryCount = v; }

    public final void setEntryIndex(long v) { this.entryIndex = v; }

    public final void setHomeAltitude(int v) { this.homeAltitude = v; }

    public final void setHomeCount(long v) { this.homeCount = v; }

    public final void setHomeIndex(long v) { this.homeIndex = v; }

    public final void setHomeLatitude(int v) { this.homeLatitude = v; }

    public final void setHomeLongitude(int v) { this.homeLongitude = v; }

    public final void setMissionEvent(long v) { this.missionEvent = v; }

    public final void setMissionEventArgs(long v) { this.missionEventArgs = v; }

    public final void setMissionSource(int v) { this.missionSource = v; }

    public final void setMissionState(long v) { this.missionState = v; }

    public final void setMissionTimeStart(long v) { this.missionTimeStart = v; }

    public final void setMissionTimeUsed(long v) { this.missionTimeUsed = v; }

    public final void setMissionType(int v) { this.missionType = v; }

    public final void setTagRouteIndex(long v) { this.tagRouteIndex = v; }

    public final void setTakeoffAltitude(int v) { this.takeoffAltitude = v; }

    public final void setTakeoffLatitude(int v) { this.takeoffLatitude = v; }

    public final void setTakeoffLongitude(int v) { this.takeoffLongitude = v; }

    public final void setWorkCount(long v) { this.workCount = v; }

    public final void setWorkIndex(long v) { this.workIndex = v; }

    public final void setWpCount(long v) { this.wpCount = v; }

    public final void setWpFlag(int v) { this.wpFlag = v; }

    public final void setWpIndex(long v) { this.wpIndex = v; }

    /**
     * Records where and when the mission was interrupted. Its coordinates are doubles holding the
     * scaled values that updateMission computes, for example 31.5 from a raw 315000000.
     */
    public static final class MissionBreakState {
        public double breakAltitude;
        public long breakWpIndex;
        public double breakLongitude;
        public long breakOccurTime;
        public int breakEvent;
        public int breakState;
        public double breakLatitude;

        public final void setBreakAltitude(double v) { this.breakAltitude = v; }

        public final void setBreakEvent(int v) { this.breakEvent = v; }

        public final void setBreakLatitude(double v) { this.breakLatitude = v; }

        public final void setBreakLongitude(double v) { this.breakLongitude = v; }

        public final void setBreakOccurTime(long v) { this.breakOccurTime = v; }

        public final void setBreakState(int v) { this.breakState = v; }

        public final void setBreakWpIndex(long v) { this.breakWpIndex = v; }
    }
}
