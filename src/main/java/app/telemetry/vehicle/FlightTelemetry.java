/*
 * Holds one vehicle's latest flight telemetry as public mutable fields, inheriting the timestamp
 * and stale check from TimestampedRecord. Producers may assign fields directly or through setters,
 * and neither path validates, clamps or converts, so units and ranges are whatever the writer
 * stores. Several fields have only a getter, such as targetDistance, targetBearing, batteryPercent
 * and remainingFlightTime, and several have only a setter, such as taskStep, throttle and armed,
 * so the other direction goes through the public field. isLanded is the only method that derives a
 * value rather than passing one through.
 */
package app.telemetry.vehicle;

public final class FlightTelemetry extends TimestampedRecord {

    /**
     * Shared instance of the empty Defaults class, created once when the class loads; because it
     * holds no state, every record sees the same object.
     */
    public static final FlightTelemetry.Defaults defaults = new FlightTelemetry.Defaults();
    public double homeLatitude;
    public double homeLongitude;

    public double homeAltitude;

    public double targetDistance;
    public double targetBearing;
    public double areaCovered;
    public int taskStep;

    public int waypointIndex;

    public double windSpeed;

    public double windDirection;

    public double batteryPercent;

    public double remainingFlightTime;

    public int satelliteCount;

    public int gpsFixType;

    public double batteryVoltage;

    /**
     * flightMode and flightState are raw integer codes; nothing here maps them to names, and only
     * isLanded interprets flightState.
     */
    public int flightMode;

    public int flightState;

    public int rcSignal;


    public int throttle;

    /**
     * statusFlags, sensorStatus and compassStatus are stored as whole integers; no method here
     * tests individual bits.
     */
    public int statusFlags;

    public int sensorStatus;

    public int compassStatus;
    /**
     * Starts at -1 instead of 0, so until setLastSeen runs a reader can tell the value was never
     * stamped; getLastSeen returns this -1 unchanged.
     */
    public long lastSeen = -1L;

    public int rtkStatus;


    /**
     * False for a fresh record; it changes only through setArmed or a direct write.
     */
    public boolean armed;
    public int errorCode;

    /**
     * startTime and lastHeartbeat are only stored here; no method compares them with the clock,
     * unlike isStale in the base class.
     */
    public long startTime;

    public long lastHeartbeat;

    public final void setAltitude(double latitude) {
        this.altitude = latitude;
    }

    public double altitude;

    public double speedX;

    public double groundSpeed;

    public double verticalSpeed;

    public double heading;
    public double roll;
    public double pitch;

    public double yaw;

    public final int getFlightMode() {
        return this.flightMode;
    }

    public final void setFlightMode(int mode) {
        this.flightMode = mode;
    }

    public final int getFlightState() {
        return this.flightState;
    }

    public final void setFlightState(int state) {
        this.flightState = state;
    }

    public final double getAltitude() {
        return this.altitude;
    }

    public final void setSpeedX(double altitude) {
        this.speedX = altitude;
    }

    public final double getHeading() {
        return this.heading;
    }

    public final void setHeading(double altitude) {
        this.heading = altitude;
    }

    public final double getRoll() {
        return this.roll;
    }

    public final void setRoll(double roll) {
        this.roll = roll;
    }

    public final double getPitch() {
        return this.pitch;
    }

    public final void setPitch(double roll) {
        this.pitch = roll;
    }

    public final double getYaw() {
        return this.yaw;
    }

    public final void setYaw(double roll) {
        this.yaw = roll;
    }


    public final void setHomeAltitude(double height) {
        this.homeAltitude = height;
    }

    public final double getTargetDistance() {
        return this.targetDistance;
    }

    public final double getTargetBearing() {
        return this.targetBearing;
    }

    public final void setAreaCovered(double area) {
        this.areaCovered = area;
    }

    public final double getAreaCovered() {
        return this.areaCovered;
    }

    public final int getWaypointIndex() {
        return this.waypointIndex;
    }

    public final void setWaypointIndex(int index) {
        this.waypointIndex = index;
    }

    public final double getBatteryPercent() {
        return this.batteryPercent;
    }

    public final void setGroundSpeed(double altitude) {
        this.groundSpeed = altitude;
    }

    public final double getGroundSpeed() {
        return this.groundSpeed;
    }

    public final void setVerticalSpeed(double altitude) {
        this.verticalSpeed = altitude;
    }

    public final double getVerticalSpeed() {
        return this.verticalSpeed;
    }

    public final void setWindSpeed(double speed) {
        this.windSpeed = speed;
    }

    public final double getWindSpeed() {
        return this.windSpeed;
    }

    public final void setWindDirection(double speed) {
        this.windDirection = speed;
    }

    public final double getWindDirection() {
        return this.windDirection;
    }

    public final int getSatelliteCount() {
        return this.satelliteCount;
    }

    public final void setSatelliteCount(int count) {
        this.satelliteCount = count;
    }

    public final int getSensorStatus() {
        return this.sensorStatus;
    }

    public final void setSensorStatus(int status) {
        this.sensorStatus = status;
    }

    public final int getRtkStatus() {
        return this.rtkStatus;
    }

    public final void setRtkStatus(int status) {
        this.rtkStatus = status;
    }

    public final int getRcSignal() {
        return this.rcSignal;
    }

    public final void setRcSignal(int signal) {
        this.rcSignal = signal;
    }

    public final double getBatteryVoltage() {
        return this.batteryVoltage;
    }

    public final void setBatteryVoltage(double voltage) {
        this.batteryVoltage = voltage;
    }

    public final int getGpsFixType() {
        return this.gpsFixType;
    }

    public final void setGpsFixType(int type) {
        this.gpsFixType = type;
    }

    /**
     * True only when flightState equals 6; a fresh record, whose flightState is the default 0,
     * reports not landed.
     */
    public final boolean isLanded() {
        return this.flightState == 6;
    }

    public final void setErrorCode(int code) {
        this.errorCode = code;
    }

    public final long getLastSeen() {
        return this.lastSeen;
    }

    public final void setLastSeen(long seen) {
        this.lastSeen = seen;
    }

    public final void setStartTime(long time) {
        this.startTime = time;
    }

    public final void setLastHeartbeat(long time) {
        this.lastHeartbeat = time;
    }

    public final double getRemainingFlightTime() {
        return this.remainingFlightTime;
    }


    public final void setThrottle(int throttle) {
        this.throttle = throttle;
    }

    public final void setStatusFlags(int flags) {
        this.statusFlags = flags;
    }

    public final double getHomeLatitude() {
        return this.homeLatitude;
    }

    public final void setHomeLatitude(double latitude) {
        this.homeLatitude = latitude;
    }

    public final double getHomeLongitude() {
        return this.homeLongitude;
    }

    public final void setHomeLongitude(double longitude) {
        this.homeLongitude = longitude;
    }



    public final void setTaskStep(int step) {
        this.taskStep = step;
    }


    public final void setCompassStatus(int status) {
        this.compassStatus = status;
    }


    public final void setArmed(boolean isArmed) {
        this.armed = isArmed;
    }



    /**
     * Declares only an empty public constructor and serves as the type of the static defaults
     * field.
     */
    public static
     final class Defaults {
        public Defaults() {
        }


    }
}
