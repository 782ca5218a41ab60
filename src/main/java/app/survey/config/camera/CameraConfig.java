/*
 * Derives survey flight geometry from a camera and three inputs (GSD, side overlap and frontal
 * overlap), storing the results in public fields. Both the constructor and updateParameters call
 * recalculate(), so the derived values are current after either one. Direct writes to the input
 * fields take effect only when recalculate() is called again.
 */
package app.survey.config.camera;

import com.ralranix.agri.v4.survey.air.mission.camera.XCamera;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraConfig {

    /**
     * Supplies focal length, pixel width and sensor size to every recalculation; the constructor
     * fills it with the preset default camera.
     */
    public XCamera camera;

    public int frontalOverlap = 70;

    public int sideOverlap = 70;

    public int gsd = 50;

    public double photoInterval;

    public double routeSpacing;

    public double flightHeight;

    public double turningSpeed;

    public static final Companion companion = new Companion(null);

    public CameraConfig() {
        this.camera = CameraPresets.Companion.createDefaultCamera();
        recalculate();
    }

    public final void updateParameters(int sideOverlap, int frontalOverlap, int gsd) {
        this.sideOverlap = sideOverlap;
        this.frontalOverlap = frontalOverlap;
        this.gsd = gsd;
        recalculate();
    }

    public final double getPhotoInterval() {
        return this.photoInterval;
    }

    public final double getRouteSpacing() {
        return this.routeSpacing;
    }

    public final double getFlightHeight() {
        return this.flightHeight;
    }

    public final int getFrontalOverlap() {
        return this.frontalOverlap;
    }

    public final int getSideOverlap() {
        return this.sideOverlap;
    }

    public final int getGsd() {
        return this.gsd;
    }

    public final void recalculate() {
        this.camera.toString();
        float focalLength = this.camera.getFocalLength();
        int iPixelWidth = this.camera.getPixelWidth();
        float sensorWidth = this.camera.getSensorWidth();
        float sensorHeight = this.camera.getSensorHeight();
        // Height = gsd × focalLength × pixelWidth / sensorWidth / 1000; e.g. gsd 50, focal length
        // 2.7, pixel width 4000 and sensor width 6.2 give 50 × 2.7 × 4000 / 6.2 / 1000 ≈ 87.1.
        this.flightHeight = ((double) this.gsd) * ((double) focalLength) * ((double) iPixelWidth) / ((double) sensorWidth) / 1000.0d;
        // Along-track footprint (height × sensorHeight / focalLength) reduced by the frontal
        // overlap; at height 87.1 with 70 % overlap: 87.1 × 4.65 / 2.7 × 0.3 ≈ 45.0.
        this.photoInterval = ((this.flightHeight * ((double) sensorHeight)) / ((double) focalLength)) * ((double) (1.0f - (((float) this.frontalOverlap) / 100.0f)));
        // Across-track footprint using sensorWidth, reduced by the side overlap: 87.1 × 6.2 / 2.7
        // × 0.3 ≈ 60.0.
        this.routeSpacing = ((this.flightHeight * ((double) sensorWidth)) / ((double) focalLength)) * ((double) (1.0f - (((float) this.sideOverlap) / 100.0f)));
        // sqrt(routeSpacing / 2); a spacing of 50 gives 5.
        this.turningSpeed = companion.computeSqrtHalf(this.routeSpacing);
    }

    @Override
    public String toString() {
        return "XCameraConfig(frontalOverlap=" + this.frontalOverlap + ", sideOverlap=" + this.sideOverlap + ", gsd=" + this.gsd + ", photoInterval=" + this.photoInterval + ", routeSpacing=" + this.routeSpacing + ", flightHeight=" + this.flightHeight + ", turningSpeed=" + this.turningSpeed + ", camera=" + this.camera + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final double computeSqrtHalf(double value) {
            return Math.sqrt((1 * value) / ((double) 2));
        }
    }
}
