/*
 * Subclass of MissionPlan that adds no fields or behaviour of its own.
 */
package app.mission.plan;

public final class MissionPlanAltA extends MissionPlan {
}
