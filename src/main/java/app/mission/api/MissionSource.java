/*
 * Provides a MapContainer through a getter named getMarker, not a MissionMarker.
 */
package app.mission.api;

import app.map.api.MapContainer;

public interface MissionSource {
    MapContainer getMarker();
}
