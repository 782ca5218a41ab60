/*
 * Mirrors the state of a route mission: mission identity and sequence, state and event, timing,
 * waypoint position, and takeoff, home and break points, plus a nested Progress holder. Two bulk
 * methods, setData and setRouteMissionStatus, copy the same twenty-seven fields from two different
 * protocol message types. Each then asks MissionProgressTracker to update progress for the device
 * held by SurveyDeviceStore, and finally calls updateTime from ModuleStatus. Neither bulk method
 * touches process, so the Progress object changes only through getProcess, setProcess or its own
 * setters. The single-field setters call neither the tracker nor updateTime.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.session.protocol.tps.model.TpsStatus;

import app.module.registry.MissionProgressTracker;
import app.module.registry.SurveyDeviceStore;

public final class RouteMissionStatus extends ModuleStatus {
    /**
     * Both bulk setters copy the seven break fields as a group. Their latitude, longitude and
     * altitude are kept as raw ints with no scaling.
     */
    private int breakAltitude;
    private int breakEvent;
    private int breakLatitude;
    private int breakLongitude;
    private long breakOccurTime;
    private int breakState;
    private long breakWpIndex;
    /**
     * Home and takeoff coordinates are also raw ints, copied verbatim by the bulk setters and
     * never derived from each other.
     */
    private int homeAltitude;
    private int homeLatitude;
    private int homeLongitude;
    /**
     * Event, event argument, sequence, state and both mission times are longs, so values past the
     * int range fit without truncation.
     */
    private long missionEvent;
    private long missionEventAgrs;
    private long missionSeq;
    private int missionSource;
    private long missionState;
    private long missionTimeStart;
    private long missionTimeUsed;
    private int missionType;
    private int takeoffAltitude;
    private int takeoffLatitude;
    private int takeoffLongitude;
    /**
     * wpIndex and wpCount are longs while wpSegment and wpFlag are ints. This class keeps no rule
     * such as wpIndex being less than wpCount; it stores whatever arrives.
     */
    private long wpCount;
    private int wpFlag;
    private long wpIndex;
    private int wpSegment;
    /**
     * missionId and wpTarget start as 16-byte arrays. The bulk setters and their own setters
     * replace the reference with whatever array they receive, so after an update the length is not
     * guaranteed to be 16. Read the length from the array itself.
     */
    private byte[] missionId = new byte[16];
    private byte[] wpTarget = new byte[16];

    /**
     * Mutable holder for route progress: a progress int, the total waypoint count and current
     * index, the total and covered length, and a lat/lng pair. It holds no derived values, so
     * progress is stored independently of progressLength and totalLength, and keeping them
     * consistent is up to whoever writes them.
     */
    public static final class Progress {
        private long currentWaPointIndex;
        private double lat;
        private double lng;
        private int progress;
        private double progressLength;
        private double totalLength;
        private long totalWaPointCount;

        public final long getCurrentWaPointIndex() {
            return this.currentWaPointIndex;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final double getProgressLength() {
            return this.progressLength;
        }

        public final double getTotalLength() {
            return this.totalLength;
        }

        public final long getTotalWaPointCount() {
            return this.totalWaPointCount;
        }

        /**
         * Zeroes all seven fields, returning the holder to the state of a freshly constructed
         * Progress. Because clearing happens in place, any reference handed out by getProcess now
         * points at the cleared object, which is not true when the object is replaced through
         * setProcess.
         */
        public final void reset() {
            this.progress = 0;
            this.totalWaPointCount = 0;
            this.currentWaPointIndex = 0;
            this.totalLength = 0.0;
            this.progressLength = 0.0;
            this.lat = 0.0;
            this.lng = 0.0;
        }

        public final void setCurrentWaPointIndex(long currentWaPointIndex) {
            this.currentWaPointIndex = currentWaPointIndex;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final void setProgress(int progress) {
            this.progress = progress;
        }

        public final void setProgressLength(double progressLength) {
            this.progressLength = progressLength;
        }

        public final void setTotalLength(double totalLength) {
            this.totalLength = totalLength;
        }

        public final void setTotalWaPointCount(long totalWaPointCount) {
            this.totalWaPointCount = totalWaPointCount;
        }

        /**
         * Lists all seven fields in the order reset clears them. Right after reset it yields
         * Progress(progress=0, totalWaPointCount=0, currentWaPointIndex=0, totalLength=0.0,
         * progressLength=0.0, lat=0.0, lng=0.0).
         */
        @Override
        public String toString() {
            return "Progress(progress=" + this.progress + ", totalWaPointCount=" + this.totalWaPointCount + ", currentWaPointIndex=" + this.currentWaPointIndex + ", totalLength=" + this.totalLength + ", progressLength=" + this.progressLength + ", lat=" + this.lat + ", lng=" + this.lng + ')';
        }
    }

    /**
     * Starts as a new Progress, so getProcess returns a usable object even before any update. The
     * accessors getProcess and setProcess follow this field name, not the type name.
     */
    private Progress process = new Progress();

    public final int getBreakAltitude() {
        return this.breakAltitude;
    }

    public final int getBreakEvent() {
        return this.breakEvent;
    }

    public final int getBreakLatitude() {
        return this.breakLatitude;
    }

    public final int getBreakLongitude() {
        return this.breakLongitude;
    }

    public final long getBreakOccurTime() {
        return this.breakOccurTime;
    }

    public final int getBreakState() {
        return this.breakState;
    }

    public final long getBreakWpIndex() {
        return this.breakWpIndex;
    }

    public final int getHomeAltitude() {
        return this.homeAltitude;
    }

    public final int getHomeLatitude() {
        return this.homeLatitude;
    }

    public final int getHomeLongitude() {
        return this.homeLongitude;
    }

    public final long getMissionEvent() {
        return this.missionEvent;
    }

    public final long getMissionEventAgrs() {
        return this.missionEventAgrs;
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes this object's
     * mission id.
     */
    public final byte[] getMissionId() {
        return this.missionId;
    }

    public final long getMissionSeq() {
        return this.missionSeq;
    }

    public final int getMissionSource() {
        return this.missionSource;
    }

    public final long getMissionState() {
        return this.missionState;
    }

    public final long getMissionTimeStart() {
        return this.missionTimeStart;
    }

    public final long getMissionTimeUsed() {
        return this.missionTimeUsed;
    }

    public final int getMissionType() {
        return this.missionType;
    }

    /**
     * Returns the live Progress object, not a copy, so changes made through it are seen by every
     * holder of this status.
     */
    public final Progress getProcess() {
        return this.process;
    }

    public final int getTakeoffAltitude() {
        return this.takeoffAltitude;
    }

    public final int getTakeoffLatitude() {
        return this.takeoffLatitude;
    }

    public final int getTakeoffLongitude() {
        return this.takeoffLongitude;
    }

    public final long getWpCount() {
        return this.wpCount;
    }

    public final int getWpFlag() {
        return this.wpFlag;
    }

    public final long getWpIndex() {
        return this.wpIndex;
    }

    public final int getWpSegment() {
        return this.wpSegment;
    }

    /**
     * Like getMissionId, hands out the stored array rather than a copy.
     */
    public final byte[] getWpTarget() {
        return this.wpTarget;
    }

    public final void setBreakAltitude(int breakAltitude) {
        this.breakAltitude = breakAltitude;
    }

    public final void setBreakEvent(int breakEvent) {
        this.breakEvent = breakEvent;
    }

    public final void setBreakLatitude(int breakLatitude) {
        this.breakLatitude = breakLatitude;
    }

    public final void setBreakLongitude(int breakLongitude) {
        this.breakLongitude = breakLongitude;
    }

    public final void setBreakOccurTime(long breakOccurTime) {
        this.breakOccurTime = breakOccurTime;
    }

    public final void setBreakState(int breakState) {
        this.breakState = breakState;
    }

    public final void setBreakWpIndex(long breakWpIndex) {
        this.breakWpIndex = breakWpIndex;
    }

    /**
     * Copies every mission, waypoint, takeoff, home and break field from a TpsStatus message. This
     * body and setRouteMissionStatus must list the same fields, or the two update paths will leave
     * different values behind. missionId and wpTarget take the array references the message
     * getters return.
     */
    public final void setData(TpsStatus tpsStatus) {
        this.missionId = tpsStatus.getMissionId();
        this.missionSeq = tpsStatus.getMissionSeq();
        this.missionType = tpsStatus.getMissionType();
        this.missionSource = tpsStatus.getMissionSource();
        this.missionState = tpsStatus.getMissionState();
        this.missionEvent = tpsStatus.getMissionEvent();
        this.missionEventAgrs = tpsStatus.getMissionEventAgrs();
        this.missionTimeStart = tpsStatus.getMissionTimeStart();
        this.missionTimeUsed = tpsStatus.getMissionTimeUsed();
        this.wpIndex = tpsStatus.getWpIndex();
        this.wpCount = tpsStatus.getWpCount();
        this.wpSegment = tpsStatus.getWpSegment();
        this.wpFlag = tpsStatus.getWpFlag();
        this.wpTarget = tpsStatus.getWpTarget();
        this.takeoffLatitude = tpsStatus.getTakeoffLatitude();
        this.takeoffLongitude = tpsStatus.getTakeoffLongitude();
        this.takeoffAltitude = tpsStatus.getTakeoffAltitude();
        this.homeLatitude = tpsStatus.getHomeLatitude();
        this.homeLongitude = tpsStatus.getHomeLongitude();
        this.homeAltitude = tpsStatus.getHomeAltitude();
        this.breakState = tpsStatus.getBreakState();
        this.breakEvent = tpsStatus.getBreakEvent();
        this.breakOccurTime = tpsStatus.getBreakOccurTime();
        this.breakWpIndex = tpsStatus.getBreakWpIndex();
        this.breakLatitude = tpsStatus.getBreakLatitude();
        this.breakLongitude = tpsStatus.getBreakLongitude();
        this.breakAltitude = tpsStatus.getBreakAltitude();
        // Runs only after all twenty-seven fields are assigned. The tracker receives the device
        // from SurveyDeviceStore, not this object, so the update concerns whichever device that
        // store currently holds.
        MissionProgressTracker.INSTANCE.updateProgress(SurveyDeviceStore.INSTANCE.getDevice());
        // Called last, after the tracker call. SprayStatus.setData and SteerStatus.setSteerStatus
        // likewise end with updateTime.
        updateTime();
    }

    public final void setHomeAltitude(int homeAltitude) {
        this.homeAltitude = homeAltitude;
    }

    public final void setHomeLatitude(int homeLatitude) {
        this.homeLatitude = homeLatitude;
    }

    public final void setHomeLongitude(int homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public final void setMissionEvent(long missionEvent) {
        this.missionEvent = missionEvent;
    }

    public final void setMissionEventAgrs(long missionEventAgrs) {
        this.missionEventAgrs = missionEventAgrs;
    }

    /**
     * Stores the given array reference as is, with no length or null check.
     */
    public final void setMissionId(byte[] missionId) {
        this.missionId = missionId;
    }

    public final void setMissionSeq(long missionSeq) {
        this.missionSeq = missionSeq;
    }

    public final void setMissionSource(int missionSource) {
        this.missionSource = missionSource;
    }

    public final void setMissionState(long missionState) {
        this.missionState = missionState;
    }

    public final void setMissionTimeStart(long missionTimeStart) {
        this.missionTimeStart = missionTimeStart;
    }

    public final void setMissionTimeUsed(long missionTimeUsed) {
        this.missionTimeUsed = missionTimeUsed;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    /**
     * Replaces the Progress reference. References returned earlier by getProcess keep pointing at
     * the old object, and passing null makes later getProcess calls return null.
     */
    public final void setProcess(Progress progress) {
        this.process = progress;
    }

    /**
     * The parameter is the protocol-layer class with the same simple name as this one, so it has
     * to be written fully qualified here. The body copies the same twenty-seven fields as setData,
     * in the same order, and then makes the same tracker and updateTime calls.
     */
    public final void setRouteMissionStatus(com.ralranix.agri.v4.survey.air.session.protocol.tps.model.RouteMissionStatus routeMissionStatus) {
        String message = "setRouteMissionStatus: " + routeMissionStatus;
        this.missionId = routeMissionStatus.getMissionId();
        this.missionSeq = routeMissionStatus.getMissionSeq();
        this.missionType = routeMissionStatus.getMissionType();
        this.missionSource = routeMissionStatus.getMissionSource();
        this.missionState = routeMissionStatus.getMissionState();
        this.missionEvent = routeMissionStatus.getMissionEvent();
        this.missionEventAgrs = routeMissionStatus.getMissionEventAgrs();
        this.missionTimeStart = routeMissionStatus.getMissionTimeStart();
        this.missionTimeUsed = routeMissionStatus.getMissionTimeUsed();
        this.wpIndex = routeMissionStatus.getWpIndex();
        this.wpCount = routeMissionStatus.getWpCount();
        this.wpSegment = routeMissionStatus.getWpSegment();
        this.wpFlag = routeMissionStatus.getWpFlag();
        this.wpTarget = routeMissionStatus.getWpTarget();
        this.takeoffLatitude = routeMissionStatus.getTakeoffLatitude();
        this.takeoffLongitude = routeMissionStatus.getTakeoffLongitude();
        this.takeoffAltitude = routeMissionStatus.getTakeoffAltitude();
        this.homeLatitude = routeMissionStatus.getHomeLatitude();
        this.homeLongitude = routeMissionStatus.getHomeLongitude();
        this.homeAltitude = routeMissionStatus.getHomeAltitude();
        this.breakState = routeMissionStatus.getBreakState();
        this.breakEvent = routeMissionStatus.getBreakEvent();
        this.breakOccurTime = routeMissionStatus.getBreakOccurTime();
        this.breakWpIndex = routeMissionStatus.getBreakWpIndex();
        this.breakLatitude = routeMissionStatus.getBreakLatitude();
        this.breakLongitude = routeMissionStatus.getBreakLongitude();
        this.breakAltitude = routeMissionStatus.getBreakAltitude();
        // As in setData, the progress update waits until every field from the message has been
        // stored.
        MissionProgressTracker.INSTANCE.updateProgress(SurveyDeviceStore.INSTANCE.getDevice());
        updateTime();
    }

    public final void setTakeoffAltitude(int takeoffAltitude) {
        this.takeoffAltitude = takeoffAltitude;
    }

    public final void setTakeoffLatitude(int takeoffLatitude) {
        this.takeoffLatitude = takeoffLatitude;
    }

    public final void setTakeoffLongitude(int takeoffLongitude) {
        this.takeoffLongitude = takeoffLongitude;
    }

    public final void setWpCount(long wpCount) {
        this.wpCount = wpCount;
    }

    public final void setWpFlag(int wpFlag) {
        this.wpFlag = wpFlag;
    }

    public final void setWpIndex(long wpIndex) {
        this.wpIndex = wpIndex;
    }

    public final void setWpSegment(int wpSegment) {
        this.wpSegment = wpSegment;
    }

    /**
     * Stores the caller's array itself, so later writes to that array by the caller show up here.
     */
    public final void setWpTarget(byte[] wpTarget) {
        this.wpTarget = wpTarget;
    }
}
