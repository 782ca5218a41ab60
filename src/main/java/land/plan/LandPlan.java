/*
 * Mutable container for one plan: its land, a plan-config snapshot, flight statistics, a numeric
 * plan id and a waypoint list. The nested PlanMetrics groups start, pause, resume and end times
 * with area, distance and spraying measurements. Neither class computes anything; both hold fields
 * behind plain accessors.
 */
package land.plan;

import com.ralranix.operation.land.model.Land;

import app.mission.path.Mission2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LandPlan {
  /**
   * Null until setLand is called, and the setter accepts null too.
   */
  public Land land;
  /**
   * setSnapshot rejects null by throwing.
   */
  public Mission2.PlanConfig snapshot = new Mission2.PlanConfig();
  /**
   * Final, so getMetrics always returns the object created here.
   */
  public final Mission2.FlightStats metrics = new Mission2.FlightStats();
  /**
   * Stays 0 until setPlanId is called.
   */
  public int planId;
  /**
   * getWaypoints returns this live list, so a caller's additions change the plan; setWaypoints
   * rejects null.
   */
  public List<Waypoint> waypoints = new ArrayList<>();

  public final Land getLand() {
    return this.land;
  }

  public final void setLand(Land land) {
    this.land = land;
  }

  public final Mission2.PlanConfig getSnapshot() {
    return this.snapshot;
  }

  public final void setSnapshot(Mission2.PlanConfig snapshot) {
    Intrinsics.checkNotNullParameter(snapshot, "<set-?>");
    this.snapshot = snapshot;
  }

  public final Mission2.FlightStats getMetrics() {
    return this.metrics;
  }

  public final int getPlanId() {
    return this.planId;
  }

  public final void setPlanId(int planId) {
    this.planId = planId;
  }

  public final List<Waypoint> getWaypoints() {
    return this.waypoints;
  }

  public final void setWaypoints(List<Waypoint> waypoints) {
    Intrinsics.checkNotNullParameter(waypoints, "<set-?>");
    this.waypoints = waypoints;
  }

  /**
   * Times and counts are zero until set. Several fields, such as speed, pressure and pumpLevel,
   * have setters but no getters; they are public, so they are read directly.
   */
  public static final class PlanMetrics {
    public long startTime;
    public long pauseTime;
    public long resumeTime;
    public long endTime;
    public double area;
    public double distance;
    public int sprayCount;
    public double speed;
    public double swathWidth;
    public int swathCount;
    public double pressure;
    public double flowRate;
    public double volume;
    public int pumpLevel;

    public final long getStartTime() {
      return this.startTime;
    }

    public final void setStartTime(long startTime) {
      this.startTime = startTime;
    }

    public final long getEndTime() {
      return this.endTime;
    }

    public final void setEndTime(long endTime) {
      this.endTime = endTime;
    }

    public final double getArea() {
      return this.area;
    }

    public final void setArea(double area) {
      this.area = area;
    }

    public final double getDistance() {
      return this.distance;
    }

    public final void setDistance(double distance) {
      this.distance = distance;
    }

    public final int getSprayCount() {
      return this.sprayCount;
    }

    public final void setSprayCount(int sprayCount) {
      this.sprayCount = sprayCount;
    }

    public final void setSpeed(double speed) {
      this.speed = speed;
    }

    public final void setSwathWidth(double swathWidth) {
      this.swathWidth = swathWidth;
    }

    public final void setSwathCount(int swathCount) {
      this.swathCount = swathCount;
    }

    public final void setFlowRate(double flowRate) {
      this.flowRate = flowRate;
    }

    public final void setVolume(double volume) {
      this.volume = volume;
    }

    public final void setPumpLevel(int pumpLevel) {
      this.pumpLevel = pumpLevel;
    }

    public final void setPauseTime(long pauseTime) {
      this.pauseTime = pauseTime;
    }

    public final void setResumeTime(long resumeTime) {
      this.resumeTime = resumeTime;
    }

    public final void setPressure(double pressure) {
      this.pressure = pressure;
    }
  }
}
