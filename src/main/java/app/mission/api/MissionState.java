/*
 * Empty interface with no methods, used as the type of a snapshot's start and end states.
 */
package app.mission.api;

public interface MissionState {
}
