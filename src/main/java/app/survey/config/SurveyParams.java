/*
 * Holds the mutable settings of an aerial survey route (height, overlaps, photo spacing, speed and
 * several integer mode flags) as public fields with accessors. recalculate() passes the two
 * overlap percentages and the turnRadius value to a fresh CameraConfig, which derives flight
 * height, photo interval and route spacing from its default camera. It then copies those results
 * back into this object. Until recalculate() runs, the derived fields keep their literal initial
 * values, which do not follow from the overlaps. Several accessor pairs read the same field under
 * different names, so a write through one is seen through the other.
 */
package app.survey.config;

import app.survey.config.camera.CameraConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SurveyParams {

    public static final Companion Companion = new Companion(null);
    public double flightHeight = 300.0d;
    public int frontalOverlapPercent = 80;
    public double photoInterval = 50.0d;
    public int pathMode = 1;
    public int photoMode = 1;
    public int selectedIndex;
    public int sideOverlapPercent = 70;
    public double speed = 6.5;
    public double routeSpacing = 50.0d;
    public int turnMode = 2;
    public int turnRadius = 17;
    public int heightMode;
    public int heightSource;
    public int heightType;
    public int oaMode;
    public int speedLimit;
    public int speedRatio;
    public double bufferDistance;
    public double extendDistance;

    /**
     * Same value as getFlightHeight().
     */
    public final double getHeight() {
        return this.flightHeight;
    }

    /**
     * The GSD accessors read and write turnRadius, not a separate field, so setGsd and
     * setTurnRadius change the same value. recalculate() passes that value to CameraConfig as the
     * GSD.
     */
    public final int getGsd() {
        return this.turnRadius;
    }

    public final void setGsd(int gsd) {
        this.turnRadius = gsd;
    }

    /**
     * Same field as getSideOverlapPercent(); getFrontalOverlap() and getFrontalOverlapPercent()
     * likewise share frontalOverlapPercent.
     */
    public final int getSideOverlap() {
        return this.sideOverlapPercent;
    }

    public final void setSideOverlap(int overlap) {
        this.sideOverlapPercent = overlap;
    }

    public final int getFrontalOverlap() {
        return this.frontalOverlapPercent;
    }

    public final void setFrontalOverlap(int overlap) {
        this.frontalOverlapPercent = overlap;
    }

    /**
     * Same field as getRouteSpacing().
     */
    public final double getSpacing() {
        return this.routeSpacing;
    }

    public final int getPathMode() {
        return this.pathMode;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final int getSideOverlapPercent() {
        return this.sideOverlapPercent;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final double getRouteSpacing() {
        return this.routeSpacing;
    }

    public final int getTurnMode() {
        return this.turnMode;
    }

    public final int getTurnRadius() {
        return this.turnRadius;
    }

    public final void setFlightHeight(double flightHeight) {
        this.flightHeight = flightHeight;
    }

    public final void setFrontalOverlapPercent(int frontalOverlapPercent) {
        this.frontalOverlapPercent = frontalOverlapPercent;
    }

    public final void setSideOverlapPercent(int sideOverlapPercent) {
        this.sideOverlapPercent = sideOverlapPercent;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final void setTurnRadius(int turnRadius) {
        this.turnRadius = turnRadius;
    }

    public final void setTurnMode(int i) {
        this.turnMode = i;
    }

    public final double getFlightHeight() {
        return this.flightHeight;
    }

    public final int getFrontalOverlapPercent() {
        return this.frontalOverlapPercent;
    }

    public final double getPhotoInterval() {
        return this.photoInterval;
    }

    public final double getBufferDistance() {
        return this.bufferDistance;
    }

    public final double getExtendDistance() {
        return this.extendDistance;
    }

    /**
     * Overwrites turnRadius, both overlaps and the three derived values; speed, modes and
     * distances are left as they are. With frontalOverlapPercent 80 and a derived height of 100,
     * photoInterval becomes 100 × 4.65 / 2.7 × 0.2 ≈ 34.4 with the default camera's sensor height
     * and focal length.
     */
    public final void recalculate() {
        CameraConfig cameraConfig = new CameraConfig();
        cameraConfig.updateParameters(this.sideOverlapPercent, this.frontalOverlapPercent, this.turnRadius);
        cameraConfig.recalculate();
        this.turnRadius = cameraConfig.getGsd();
        this.sideOverlapPercent = cameraConfig.getSideOverlap();
        this.frontalOverlapPercent = cameraConfig.getFrontalOverlap();
        this.flightHeight = cameraConfig.getFlightHeight();
        this.photoInterval = cameraConfig.getPhotoInterval();
        this.routeSpacing = cameraConfig.getRouteSpacing();
        cameraConfig.toString();
    }

    /**
     * Holder for the static Companion instance; it has no members, and the marker constructor only
     * forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
