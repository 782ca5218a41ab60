/*
 * Collects flight and route progress for one aircraft in one timestamped object: mission and
 * waypoint indices, timing, event and flag codes, and position with speed, heading and climb rate.
 * Every field is public and has a plain setter with no validation, so the object carries whatever
 * its writers last assigned. Index fields are int here, so values from MissionState's long fields
 * need a narrowing cast that keeps only the low 32 bits; for example, (int) 4294967297L is 1. The
 * class also carries its own timestamp2 next to the inherited timestamp.
 */
package app.uav.telemetry.state;

import app.survey.device.TimestampedBase;

public final class FlightRouteState extends TimestampedBase {

    /**
     * Starts as twelve zero ints; setBuffer swaps in the caller's array without copying, so the
     * length can change.
     */
    public int[] buffer = new int[12];
    public int missionIndex;
    public int routeIndex;
    public int tagIndex;
    public int missionSegment;
    public int breakIndex;
    public int stepIndex;
    public int entryIndex;
    public int sequenceIndex;
    public int entryCount;
    public int wpIndex;
    public long missionTimeStart;
    public long missionTimeUsed;
    public int missionState;
    public int missionCode;
    public int workIndex;
    public int workCount;
    public int homeIndex;
    public int homeCount;
    public int missionStep;
    public int missionEvent;
    public int missionFlag;
    /**
     * Written by setMainIndex, which is the only setter for this field.
     */
    public int cachedIndex;
    public int zoneIndex;
    /**
     * Angle, distance, speed, heading and climb rate are floats, while latitude, longitude and
     * altitude are doubles; a float keeps only about seven significant digits.
     */
    public float missionAngle;
    public float missionDistance;
    public int sourceCode;
    public int sourceCount;
    public int typeCode;
    /**
     * The three short fields hold -32768 to 32767, and their setters take shorts, so wider values
     * need a cast that wraps around; for example, (short) 40000 is -25536.
     */
    public short statusFlag;
    public short eventFlag;
    public short eventCode;
    public int phaseCode;
    public int modeCode;
    public float speed;
    public double longitude;
    public double latitude;
    public double altitude;
    public float heading;
    public int levelCode;
    public float climbRate;
    /**
     * Kept separate from the inherited timestamp; nothing in this class ties the two together.
     */
    public long timestamp2;

    /** The XRTK device status byte (DeviceStatusSync.updateFromDeviceStatus). */
    public int status;

    public final void setStatus(int v) { this.status = v; }

    /**
     * Only a few fields have getters; the rest are read from the public fields.
     */
    public final int getModeCode() { return this.modeCode; }

    public final float getHeading() { return this.heading; }

    public final double getLatitude() { return this.latitude; }

    public final double getLongitude() { return this.longitude; }

    public final float getSpeed() { return this.speed; }

    public final int getLevelCode() { return this.levelCode; }

    public final int getTagIndex() { return this.tagIndex; }

    public final int getMissionState() { return this.missionState; }

    public final void setAltitude(double v) { this.altitude = v; }

    public final void setTypeCode(int v) { this.typeCode = v; }

    public final void setEventFlag(short v) { this.eventFlag = v; }

    public final void setMissionFlag(int v) { this.missionFlag = v; }

    public final void setBreakIndex(int v) { this.breakIndex = v; }

    public final void setHomeIndex(int v) { this.homeIndex = v; }

    public final void setPhaseCode(int v) { this.phaseCode = v; }

    public final void setModeCode(int v) { this.modeCode = v; }

    public final void setHeading(float v) { this.heading = v; }

    public final void setMissionDistance(float v) { this.missionDistance = v; }

    public final void setLatitude(double v) { this.latitude = v; }

    public final void setLongitude(double v) { this.longitude = v; }

    public final void setStepIndex(int v) { this.stepIndex = v; }

    public final void setTimestamp2(long v) { this.timestamp2 = v; }

    public final void setWpIndex(int v) { this.wpIndex = v; }

    public final void setZoneIndex(int v) { this.zoneIndex = v; }

    public final void setSpeed(float v) { this.speed = v; }

    public final void setMissionAngle(float v) { this.missionAngle = v; }

    public final void setMissionStep(int v) { this.missionStep = v; }

    public final void setLevelCode(int v) { this.levelCode = v; }

    public final void setEventCode(short v) { this.eventCode = v; }

    public final void setSourceCount(int v) { this.sourceCount = v; }

    public final void setMissionCode(int v) { this.missionCode = v; }

    public final void setSourceCode(int v) { this.sourceCode = v; }

    public final void setStatusFlag(short v) { this.statusFlag = v; }

    public final void setSequenceIndex(int v) { this.sequenceIndex = v; }

    public final void setWorkIndex(int v) { this.workIndex = v; }

    public final void setWorkCount(int v) { this.workCount = v; }

    public final void setTagIndex(int v) { this.tagIndex = v; }

    public final void setMissionTimeStart(long v) { this.missionTimeStart = v; }

    public final void setMissionEvent(int v) { this.missionEvent = v; }

    public final void setMissionTimeUsed(long v) { this.missionTimeUsed = v; }

    public final void setMainIndex(int v) { this.cachedIndex = v; }

    public final void setEntryIndex(int v) { this.entryIndex = v; }

    public final void setMissionState(int v) { this.missionState = v; }

    public final void setHomeCount(int v) { this.homeCount = v; }

    public final void setClimbRate(float v) { this.climbRate = v; }

    public final void setBuffer(int[] v) {
        this.buffer = v;
    }

    public final void setEntryCount(int v) { this.entryCount = v; }

    public final void setRouteIndex(int v) { this.routeIndex = v; }

    public final void setMissionSegment(int v) { this.missionSegment = v; }

    public final void setMissionIndex(int v) { this.missionIndex = v; }

    public static final class StatusCompanion {
        public StatusCompanion() {}
    }

    /**
     * A shared holder with no state, since StatusCompanion has no members.
     */
    public static final StatusCompanion companion = new StatusCompanion();
}
