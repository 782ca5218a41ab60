/*
 * Empty interface with no methods, returned by MissionContext.getMarker.
 */
package app.mission.api;

public interface MissionMarker {
}
