/*
 * Holds the progress of one mission run as mutable fields: the route object, a WaypointList,
 * timing values, limits, counters and a SampleStats block, all inheriting the timestamp and stale
 * check of TimestampedRecord. Setters store values unchanged; the only logic is getCurrentLatLng,
 * which looks up waypointIndex in the route's areas, and isFinished, which reads the sample count
 * held in stats. The waypoints list and the route are separate: getCurrentLatLng consults only the
 * route, never WaypointList. Fresh instances start with an empty label, a 16-byte payload,
 * missionId -1 and empty waypoint and stats holders.
 */
package app.telemetry.vehicle;

import com.ralranix.support.geo.LatLng;

import app.mission.path.Mission2;

import land.plan.Waypoint;

import java.util.ArrayList;
import java.util.List;

public final class MissionProgress extends TimestampedRecord {

    /**
     * May stay null; getCurrentLatLng then returns null without touching the route.
     */
    public Mission2 route;
    public WaypointList waypoints = new WaypointList();
    public long timeoutMs;
    public long startTime;
    public long endTime;
    public String label = "";
    public boolean active;

    public int pointCount;

    public int currentWaypoint;

    public int errorCount;

    /**
     * setPayload stores the given array reference itself, so the 16-byte length holds only until
     * it is replaced.
     */
    public byte[] payload = new byte[16];

    public int mode;

    public int retries;

    public int speedLimit;

    public int altitudeLimit;

    /**
     * -1 marks a record whose mission id has not been set yet.
     */
    public long missionId = -1L;

    public int targetIndex;

    public long takeoffTime;

    public long landingTime;

    public long pauseTime;

    public long resumeTime;

    /**
     * A long, separate from the int currentWaypoint; getCurrentLatLng selects the route area by
     * this field, not by currentWaypoint.
     */
    public long waypointIndex;

    public int phase;

    public long distance;

    public long totalDistance;

    public int progressPercent;

    public long remainingTime;

    public long lastWaypointTime;

    public long lastUpdate;

    public long elapsedMs;


    /**
     * Created with the record, so getStats and isFinished never see null unless the field is
     * overwritten.
     */
    public SampleStats stats = new SampleStats();

    public final Mission2 getRoute() {
        return this.route;
    }

    public final void setRoute(Mission2 path) {
        this.route = path;
    }

    public final WaypointList getWaypoints() {
        return this.waypoints;
    }


    public final void setTimeoutMs(long timeout) {
        this.timeoutMs = timeout;
    }

    public final void setStartTime(long time) {
        this.startTime = time;
    }

    public final void setEndTime(long time) {
        this.endTime = time;
    }

    public final String getLabel() {
        return this.label;
    }


    public final void setLabel(String description) {
        this.label = description;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean flag) {
        this.active = flag;
    }

    public final void setPointCount(int count) {
        this.pointCount = count;
    }

    public final int getCurrentWaypoint() {
        return this.currentWaypoint;
    }

    public final void setCurrentWaypoint(int index) {
        this.currentWaypoint = index;
    }

    public final void setErrorCount(int count) {
        this.errorCount = count;
    }

    public final void setSpeedLimit(int limit) {
        this.speedLimit = limit;
    }

    public final void setAltitudeLimit(int limit) {
        this.altitudeLimit =limit;
    }


    public final void setRetries(int count) {
        this.retries = count;
    }


    public final void setMissionId(long id) {
        this.missionId =id;
    }

    public final void setTargetIndex(int index) {
        this.targetIndex = index;
    }

    public final void setTakeoffTime(long time) {
        this.takeoffTime = time;
    }

    public final long getTakeoffTime() {
        return this.takeoffTime;
    }

    public final void setLandingTime(long time) {
        this.landingTime = time;
    }

    public final long getLandingTime() {
        return this.landingTime;
    }

    public final void setPauseTime(long time) {
        this.pauseTime = time;
    }

    public final void setResumeTime(long time) {
        this.resumeTime = time;
    }

    public final void setWaypointIndex(long index) {
        this.waypointIndex =index;
    }

    public final void setPhase(int ph) {
        this.phase =ph;
    }

    public final void setDistance(long distance) {
        this.distance = distance;
    }

    public final void setTotalDistance(long totalDistance) {
        this.totalDistance = totalDistance;
    }

    public final void setProgressPercent(int p) {
        this.progressPercent = p;
    }

    public final int getProgressPercent() {
        return this.progressPercent;
    }

    public final void setRemainingTime(long t) {
        this.remainingTime = t;
    }


    public final void setLastWaypointTime(long time) {
        this.lastWaypointTime = time;
    }

    public final void setLastUpdate(long time) {
        this.lastUpdate = time;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getElapsedMs() {
        return this.elapsedMs;
    }

    public final void setElapsedMs(long time) {
        this.elapsedMs = time;
    }


    public final long getLastUpdate() {
        return this.lastUpdate;
    }


    public final int getRetries() {
        return this.retries;
    }


    public final void setMode(int m) {
        this.mode = m;
    }

    public final long getMissionId() {
        return this.missionId;
    }

    public final SampleStats getStats() {
        return this.stats;
    }

    public final boolean isFinished() {
        return this.stats.getSampleCount() == 1;
    }

    // Position of the route point selected by waypointIndex, or null when out of range
    public final LatLng getCurrentLatLng() {
        // The null check comes first so getAreas is never called on a missing route.
        if (this.route ==null) {
            return null;
        } else {
            List<Waypoint> areas = this.route .getAreas();
            // Narrowed to int for list indexing; with three areas, index 2 returns the last point,
            // while 3 or -1 falls to the null branch.
            int index = (int)this.waypointIndex;
            if (index >= 0 && index < areas.size()) {
                Waypoint waypoint = areas.get(index);
                return new LatLng(waypoint.getLongitude(), waypoint.getLatitude());
            } else {
                return null;
            }
        }
    }



    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }
    /**
     * Waypoint batch with its own timestamp; index, command, frame, timeMs and durationMs are
     * stored exactly as given.
     */
    public static
    final class WaypointList extends TimestampedRecord {
        public List<Waypoint> points;
        public int index;

        public int command;

        public int frame;

        public long timeMs;

        public long durationMs;

        public final List<Waypoint> getPoints() {
            return this.points;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes show through
         * getPoints.
         */
        public final void setPoints(List<Waypoint> positions) {
            this.points = positions;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final int getIndex() {
            return this.index;
        }

        public final void setCommand(int command) {
            this.command = command;
        }

        public final void setFrame(int frame) {
            this.frame = frame;
        }

        public final void setTimeMs(long timeMs) {
            this.timeMs = timeMs;
        }

        public final void setDurationMs(long timeMs) {
            this.durationMs = timeMs;
        }

        /**
         * Starts with an empty list, so getPoints is non-null until setPoints passes null.
         */
        public WaypointList() {
            super();
            this.points = new ArrayList<>();
        }


    }

    /**
     * Plain holder for sample figures; min, max and average are written by callers, nothing here
     * computes them, and all values start at 0.
     */
    public static final class SampleStats {
        public int sampleCount;

        public int failedSamples;

        public double minValue;

        public double maxValue;

        public double averageValue;

        public long firstSampleTime;

        public long lastSampleTime;

        public final int getSampleCount() {
            return this.sampleCount;
        }

        public final void setSampleCount(int count) {
            this.sampleCount = count;
        }

        public final void setFailedSamples(int count) {
            this.failedSamples = count;
        }


        public final double getMinValue() {
            return this.minValue;
        }

        public final void setMinValue(double value) {
            this.minValue = value;
        }

        public final double getMaxValue() {
            return this.maxValue;
        }

        public final void setMaxValue(double value) {
            this.maxValue = value;
        }

        public final double getAverageValue() {
            return this.averageValue;
        }

        public final void setAverageValue(double value) {
            this.averageValue = value;
        }

        public final long getFirstSampleTime() {
            return this.firstSampleTime;
        }

        public final void setFirstSampleTime(long time) {
            this.firstSampleTime = time;
        }

        public final long getLastSampleTime() {
            return this.lastSampleTime;
        }

        public final void setLastSampleTime(long time) {
            this.lastSampleTime = time;
        }



        public SampleStats() {
            super();
        }

    }


}
