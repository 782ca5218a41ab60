/*
 * Plain mutable record of one survey point: its coordinates plus index, count and plane, point and
 * group numbers. The two-argument constructor sets only latitude and longitude, so every integer
 * field stays 0 until it is set. Plane, point and group numbers have setters here but no getters.
 */
package app.survey.config.geo;

public final class SurveyPoint {

    public double latitude;

    public double longitude;

    public int index;

    public int count;

    public int planeIndex;

    public int pointIndex;

    public int groupIndex;

    public SurveyPoint() {
    }

    public final int getIndex() {
        return this.index;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setGroupIndex(int i) {
        this.groupIndex = i;
    }

    public final void setPlaneIndex(int i) {
        this.planeIndex = i;
    }

    public final void setPointIndex(int i) {
        this.pointIndex = i;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public SurveyPoint(double latitude, double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
