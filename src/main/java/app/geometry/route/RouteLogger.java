/*
 * Callback receiving tagged debug text from BoundaryRoutePlanner.log.
 */
package app.geometry.route;

public interface RouteLogger {

    void log(String tag, String v);
}
