/*
 * Holds the fields of one FcGpsDataReply as plain values; unlike the sibling models it is not a
 * ModuleStatus and has no inherited updateTime. setGpsData copies twenty-seven of the twenty-eight
 * fields from the reply in a single pass, and updateAt is left to setUpdateAt. Position data come
 * as three longitude, latitude and altitude triples (start, home, current), and speeds as ground,
 * air, down, north, east, forward and right components, alongside fix, accuracy and timing values.
 * Nothing is validated or scaled, and every field reads zero until written.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FcGpsDataReply;

public final class FcGpsData {
    /**
     * Twelve current-state fields hold the latest position, heights and speed components as ints,
     * copied verbatim from the reply.
     */
    private int currentAirSpeed;
    private int currentAltitude;
    private int currentDownSpeed;
    private int currentEastSpeed;
    private int currentForwardSpeed;
    private int currentGroundHeight;
    private int currentGroundSpeed;
    private int currentHeight;
    /**
     * currentLatitude and currentLongitude are ints, unlike the doubles in DeviceStatus; this
     * class does no conversion between the two forms.
     */
    private int currentLatitude;
    private int currentLongitude;
    private int currentNorthSpeed;
    private int currentRightSpeed;
    /**
     * fixMod and gPSUseStatus keep the reply's spelling; the accessors for gPSUseStatus are named
     * getGPSUseStatus and setGPSUseStatus, so the bean property name differs from the field name.
     */
    private int fixMod;
    private int gPSUseStatus;
    private int homeAltitude;
    private int homeLatitude;
    private int homeLongitude;
    private int homeSetState;
    /**
     * iTOW is held as a long next to the int week; both are copied as received and are never
     * combined or checked in this class.
     */
    private long iTOW;
    /**
     * positionAccuracy and velocityAccuracy are stored as long, like iTOW and updateAt.
     */
    private long positionAccuracy;
    private int satelliteNumber;
    private int sonarHeight;
    private int startAltitude;
    private int startLatitude;
    private int startLongitude;
    /**
     * updateAt is written only by setUpdateAt; setGpsData leaves it unchanged, so it stays zero
     * until a caller sets it.
     */
    private long updateAt;
    private long velocityAccuracy;
    private int week;

    public final int getCurrentAirSpeed() {
        return this.currentAirSpeed;
    }

    public final int getCurrentAltitude() {
        return this.currentAltitude;
    }

    public final int getCurrentDownSpeed() {
        return this.currentDownSpeed;
    }

    public final int getCurrentEastSpeed() {
        return this.currentEastSpeed;
    }

    public final int getCurrentForwardSpeed() {
        return this.currentForwardSpeed;
    }

    public final int getCurrentGroundHeight() {
        return this.currentGroundHeight;
    }

    public final int getCurrentGroundSpeed() {
        return this.currentGroundSpeed;
    }

    public final int getCurrentHeight() {
        return this.currentHeight;
    }

    public final int getCurrentLatitude() {
        return this.currentLatitude;
    }

    public final int getCurrentLongitude() {
        return this.currentLongitude;
    }

    public final int getCurrentNorthSpeed() {
        return this.currentNorthSpeed;
    }

    public final int getCurrentRightSpeed() {
        return this.currentRightSpeed;
    }

    public final int getFixMod() {
        return this.fixMod;
    }

    public final int getGPSUseStatus() {
        return this.gPSUseStatus;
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

    public final int getHomeSetState() {
        return this.homeSetState;
    }

    /**
     * Returns the long copied from the reply's getITOW; the upper-case accessor name pairs with
     * the lower-case field iTOW.
     */
    public final long getITOW() {
        return this.iTOW;
    }

    public final long getPositionAccuracy() {
        return this.positionAccuracy;
    }

    public final int getSatelliteNumber() {
        return this.satelliteNumber;
    }

    public final int getSonarHeight() {
        return this.sonarHeight;
    }

    public final int getStartAltitude() {
        return this.startAltitude;
    }

    public final int getStartLatitude() {
        return this.startLatitude;
    }

    public final int getStartLongitude() {
        return this.startLongitude;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final long getVelocityAccuracy() {
        return this.velocityAccuracy;
    }

    public final int getWeek() {
        return this.week;
    }

    /**
     * Each one-field setter writes only its own field; a later setGpsData call overwrites all of
     * them except updateAt.
     */
    public final void setCurrentAirSpeed(int currentAirSpeed) {
        this.currentAirSpeed = currentAirSpeed;
    }

    public final void setCurrentAltitude(int currentAltitude) {
        this.currentAltitude = currentAltitude;
    }

    public final void setCurrentDownSpeed(int currentDownSpeed) {
        this.currentDownSpeed = currentDownSpeed;
    }

    public final void setCurrentEastSpeed(int currentEastSpeed) {
        this.currentEastSpeed = currentEastSpeed;
    }

    public final void setCurrentForwardSpeed(int currentForwardSpeed) {
        this.currentForwardSpeed = currentForwardSpeed;
    }

    public final void setCurrentGroundHeight(int currentGroundHeight) {
        this.currentGroundHeight = currentGroundHeight;
    }

    public final void setCurrentGroundSpeed(int currentGroundSpeed) {
        this.currentGroundSpeed = currentGroundSpeed;
    }

    public final void setCurrentHeight(int currentHeight) {
        this.currentHeight = currentHeight;
    }

    public final void setCurrentLatitude(int currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public final void setCurrentLongitude(int currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public final void setCurrentNorthSpeed(int currentNorthSpeed) {
        this.currentNorthSpeed = currentNorthSpeed;
    }

    public final void setCurrentRightSpeed(int currentRightSpeed) {
        this.currentRightSpeed = currentRightSpeed;
    }

    public final void setFixMod(int fixMod) {
        this.fixMod = fixMod;
    }

    public final void setGPSUseStatus(int gPSUseStatus) {
        this.gPSUseStatus = gPSUseStatus;
    }

    /**
     * Copies the reply field by field: status and accuracy first, then the start, home and current
     * groups, then timing and the forward and right speeds. A null reply throws
     * NullPointerException at the first getter, before any field is written; a getter that throws
     * later leaves the earlier fields updated and the later ones as they were.
     */
    public final void setGpsData(FcGpsDataReply data) {
        this.satelliteNumber = data.getSatelliteNumber();
        this.fixMod = data.getFixMod();
        this.gPSUseStatus = data.getGPSUseStatus();
        this.homeSetState = data.getHomeSetState();
        this.positionAccuracy = data.getPositionAccuracy();
        this.velocityAccuracy = data.getVelocityAccuracy();
        this.startLongitude = data.getStartLongitude();
        this.startLatitude = data.getStartLatitude();
        this.startAltitude = data.getStartAltitude();
        this.homeLongitude = data.getHomeLongitude();
        this.homeLatitude = data.getHomeLatitude();
        this.homeAltitude = data.getHomeAltitude();
        this.currentLongitude = data.getCurrentLongitude();
        this.currentLatitude = data.getCurrentLatitude();
        this.currentAltitude = data.getCurrentAltitude();
        this.currentHeight = data.getCurrentHeight();
        this.currentGroundHeight = data.getCurrentGroundHeight();
        this.currentGroundSpeed = data.getCurrentGroundSpeed();
        this.currentAirSpeed = data.getCurrentAirSpeed();
        this.currentDownSpeed = data.getCurrentDownSpeed();
        this.currentNorthSpeed = data.getCurrentNorthSpeed();
        this.currentEastSpeed = data.getCurrentEastSpeed();
        // iTOW and week are copied one after the other, so after a full call both come from the
        // same reply.
        this.iTOW = data.getITOW();
        this.week = data.getWeek();
        this.sonarHeight = data.getSonarHeight();
        this.currentForwardSpeed = data.getCurrentForwardSpeed();
        this.currentRightSpeed = data.getCurrentRightSpeed();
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

    public final void setHomeSetState(int homeSetState) {
        this.homeSetState = homeSetState;
    }

    public final void setITOW(long iTOW) {
        this.iTOW = iTOW;
    }

    public final void setPositionAccuracy(long positionAccuracy) {
        this.positionAccuracy = positionAccuracy;
    }

    public final void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public final void setSonarHeight(int sonarHeight) {
        this.sonarHeight = sonarHeight;
    }

    public final void setStartAltitude(int startAltitude) {
        this.startAltitude = startAltitude;
    }

    public final void setStartLatitude(int startLatitude) {
        this.startLatitude = startLatitude;
    }

    public final void setStartLongitude(int startLongitude) {
        this.startLongitude = startLongitude;
    }

    /**
     * updateAt has no other writer in this class.
     */
    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public final void setVelocityAccuracy(long velocityAccuracy) {
        this.velocityAccuracy = velocityAccuracy;
    }

    public final void setWeek(int week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // The label is Chinese for flight-control GPS data, and the first entry's label reads
        // satellite count. The text prints fifteen fields: the fix and status codes, the home and
        // current coordinates, heights, and the ground, air and down speeds.
        return "飞控GPS数据(卫星数=" + this.satelliteNumber + ", fixMod=" + this.fixMod + ", gPSUseStatus=" + this.gPSUseStatus + ", homeSetState=" + this.homeSetState + ",  homeLongitude=" + this.homeLongitude + ", homeLatitude=" + this.homeLatitude + ", homeAltitude=" + this.homeAltitude + ", currentLongitude=" + this.currentLongitude + ", currentLatitude=" + this.currentLatitude + ", currentAltitude=" + this.currentAltitude + ", currentHeight=" + this.currentHeight + ", currentGroundHeight=" + this.currentGroundHeight + ", currentGroundSpeed=" + this.currentGroundSpeed + ", currentAirSpeed=" + this.currentAirSpeed + ", currentDownSpeed=" + this.currentDownSpeed + ")";
    }
}
