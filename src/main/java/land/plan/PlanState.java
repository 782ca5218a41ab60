/*
 * Plan item holding a waypoint list, created empty, and an origin position.
 */
package land.plan;

import com.ralranix.support.geo.LatLngAlt;

import java.util.ArrayList;

public final class PlanState implements PlanItem {
  public ArrayList<Waypoint> waypoints = new ArrayList<>();
  public LatLngAlt origin = new LatLngAlt();
}
