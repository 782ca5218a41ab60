/*
 * Two mutable doubles with defaults 3.0 and 2.5. TagAndGoTask copies them into the waypoint it
 * sends, as speed and height.
 */
package operation.route;

public final class RouteStyle {

    public double lengthLimit = 3.0;
    public double spacing = 2.5;

    public final double getSpacing() {
        return spacing;
    }

    public final double getLengthLimit() {
        return lengthLimit;
    }

    public final void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public final void setLengthLimit(double limit) {
        this.lengthLimit = limit;
    }
}
