/*
 * Marker interface with no members; PlanState implements it.
 */
package land.plan;

public interface PlanItem {
}
