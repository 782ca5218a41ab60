/*
 * Exposes a start MissionState, an end MissionState and a MissionContext through three getters.
 */
package app.mission.api;

public interface MissionSnapshot {
    MissionState getStartState();
    MissionContext getContext();
    MissionState getEndState();
}
