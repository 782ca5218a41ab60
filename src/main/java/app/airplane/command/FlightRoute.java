/*
 * Simulates the aircraft flying a loaded route on its own single-thread executor, writing
 * position, heading, altitude and mission state into the shared AirPlaneState. loadRoute turns the
 * entry, mission and go-home point lists held in that state into WayPoints in a Mercator plane,
 * tagging each list through the WayPoint height field (0, 1, 2), and hands them to startRoute,
 * which restarts the run loop. Every 100 ms run calls flyStep, which takes the next untaken point
 * as target, turns and climbs toward it, then moves along the straight leg by interpolation.
 * goHome, resumeRoute and step rearrange the same point list and leg fields that the loop thread
 * reads.
 */
package app.airplane.command;

import app.util.status.StatusChecks;
import app.airplane.state.AirPlaneState;
import app.protocol.message2.TpsEntryOption2;
import app.protocol.message2.TpsGoHomeOption2;
import app.protocol.message2.TpsMissionPlan;
import app.protocol.message2.TpsMissionWayPoint2;
import app.geo.GeoPoint2;
import app.geo.MercatorProjection;
import app.geo.PlanePoint;
import app.crypto.LogHelper;
import com.ralranix.support.geo.LatLng;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlightRoute implements Runnable {

    /**
     * The pause of each run pass and of each turn or climb step; metersToSteps divides by 1000/100
     * = 10 because of it.
     */
    public final long stepIntervalMs = 100;
    /**
     * The altitude a hover start climbs to, set by start.
     */
    public int mode;
    /**
     * Length of the current leg in projection-plane units, and how far along it the aircraft has
     * moved; the leg ends once progress reaches distance.
     */
    public double distance;
    public double progress;
    /**
     * Projection centred on the first entry point; while it is null, addWaypoints adds no points.
     */
    public MercatorProjection path;
    /**
     * The leg's start (the point last reached) and its end; a null target makes the next flyStep
     * pick a new leg.
     */
    public WayPoint current;
    public WayPoint target;
    /**
     * Points in flight order; enabled false means not yet taken by nextWaypoint, true means taken.
     */
    public List<WayPoint> waypoints = new ArrayList<WayPoint>();
    public AirPlaneState state;

    public ExecutorService executor;

    /**
     * Values of pendingMode: none makes run do nothing, route makes it call flyStep, hover makes
     * it call climbTo with mode.
     */
    public final int MODE_NONE = -1;
    public final int MODE_ROUTE = 2;
    public final int MODE_HOVER = 3;

    /**
     * Read by run each pass; climbTo resets it to MODE_NONE, so a hover climbs once, and flyStep
     * sets it back to MODE_ROUTE after its own climb.
     */
    public int pendingMode = -1;

    /** The mission points left unflown when the aircraft was sent home (or left for a tap-and-go): a resume flies them. */
    public List<WayPoint> unflown = new ArrayList<WayPoint>();

    /** Where the aircraft left the route (sent home, or for a tap-and-go): the break point it reports meanwhile. */
    public LatLng breakPoint;

    public FlightRoute(AirPlaneState airPlaneState) {
        this.state = airPlaneState;
    }

    /**
     * Coordinates arrive as integers in 1e-7 degrees, e.g. 301234567 becomes 30.1234567. Fields
     * are stored by position: height as altitude, heading as retries, speed as timeout, hold time
     * as duration, the index in its own list as speed and the enabled argument as height; mask 512
     * leaves every point untaken. A null list adds nothing.
     */
    public final void addWaypoints(List<WayPoint> result, List<TpsMissionWayPoint2> pathPoints, int enabled) {
        if (pathPoints == null) {
            return;
        }

        for (int index = 0, size = pathPoints.size(); index < size; index++) {
            TpsMissionWayPoint2 wayPoint2 = pathPoints.get(index);
            double lat = (double) wayPoint2.getLatitude() / Math.pow(10.0D, 7.0D);
            double lng = (double) wayPoint2.getLongitude() / Math.pow(10.0D, 7.0D);
            LatLng latLng = new LatLng(lat, lng);
            MercatorProjection projection = this.path;
            if (projection != null) {
                PlanePoint planePoint = projection.project(latLng);
                if (planePoint != null) {
                    try {
                        result.add(new WayPoint(planePoint.getX(), planePoint.getY(), wayPoint2.getHeight(), wayPoint2.getHeading(),
                                                wayPoint2.getSpeed(), latLng, wayPoint2.getHoldTime(), index, enabled, false, 512, null));
                    } catch (Throwable ignored) {
                        // a point that cannot be added is skipped
                    }
                }
            }
        }
    }

    /**
     * Moves the state's pitch, used here as altitude, toward the target in steps of a tenth of the
     * gap every 100 ms, then sets it exactly: from 0 to 30 that is steps of 3 and ten sleeps. A
     * null altitude does nothing and leaves pendingMode alone.
     */
    public final void climbTo(Double altitude) throws InterruptedException {
        if (altitude != null) {
            double step = metersToSteps(altitude - this.state.getPitch());
            step = Math.abs(step);
            if (altitude > this.state.getPitch()) {
                while (this.state.getPitch() + step <= altitude) {
                    this.state.setPitch(this.state.getPitch() + step);
                    LogHelper.INSTANCE.log("爬升高度：" + this.state.getPitch());
                    Thread.sleep(this.stepIntervalMs);
                }
            } else {
                // Descent compares truncated whole values, so it stops once the next step would
                // reach or pass the target; the final set lands the remainder.
                while ((int) (this.state.getPitch() - step) > (int) altitude.doubleValue()) {
                    this.state.setPitch(this.state.getPitch() - step);
                    LogHelper.INSTANCE.log("降落高度：" + this.state.getPitch());
                    Thread.sleep(this.stepIntervalMs);
                }
            }

            this.state.setPitch(altitude);
            // A finished climb clears pendingMode, so a hover stops here, while flyStep sets
            // MODE_ROUTE again right after its climb.
            this.pendingMode = this.MODE_NONE;
        }
    }

    /**
     * Rebuilds the list from the flight mode and returns 1 in every case. Stopped changes nothing.
     * Active keeps only points whose segment (height) equals the stopped constant's value and
     * restarts from the aircraft's place. Idle keeps the taken points of the idle constant's
     * segment, marks them untaken, drops the last and reverses the rest, so they are flown back in
     * the opposite order.
     */
    public final int step() {
        int planeStatus = this.state.getFlightMode();

        if (planeStatus == AirPlaneState.COMPANION.getStateStopped()) {
            return 1;
        } else if (this.state.getFlightMode() == AirPlaneState.COMPANION.getStateActive()) {
            for (int i = this.waypoints.size() - 1; i >= 0; --i) {
                if (this.waypoints.get(i).getHeight() != AirPlaneState.COMPANION.getStateStopped()) {
                    this.waypoints.remove(i);
                }
            }
            this.target = null;
            this.progress = 0.0D;
            this.distance = 0.0D;
            this.state.setTimestamp(0L);
            // The new start point carries the aircraft's x, y, pitch as altitude, heading as
            // retries and speed as timeout, and keeps the old start's hold time, index and segment
            // (zeros when there was none); mask 512 leaves it untaken.
            this.current = new WayPoint(this.state.getX(), this.state.getY(), (int) this.state.getPitch(), (int) this.state.getHeight(), (long) this.state.getSpeed(), new LatLng(this.state.getLatitude(), this.state.getLongitude()), this.current == null ? 0L : this.current.getDuration(), this.current == null ? 0 : this.current.getSpeed(), this.current == null ? 0 : this.current.getHeight(), false, 512, null);
            return 1;
        } else {
            if (this.state.getFlightMode() == AirPlaneState.COMPANION.getStateIdle()) {
                for (int i = this.waypoints.size() - 1; i >= 0; --i) {
                    if (this.waypoints.get(i).getHeight() != AirPlaneState.COMPANION.getStateIdle()) {
                        this.waypoints.remove(i);
                    } else if (!this.waypoints.get(i).isEnabled()) {
                        this.waypoints.remove(i);
                    } else {
                        this.waypoints.get(i).setEnabled(false);
                    }
                }

                // Needs at least one kept point: with an empty list this becomes remove(-1) and
                // throws.
                this.waypoints.remove(this.waypoints.size() - 1);
                CollectionsKt.reverse(this.waypoints);
                this.target = null;
                this.progress = 0.0D;
                this.distance = 0.0D;
                this.state.setTimestamp(0L);
                this.current = new WayPoint(this.state.getX(), this.state.getY(), (int) this.state.getPitch(), (int) this.state.getHeight(), (long) this.state.getSpeed(), new LatLng(this.state.getLatitude(), this.state.getLongitude()), this.current == null ? 0L : this.current.getDuration(), this.current == null ? 0 : this.current.getSpeed(), this.current == null ? 0 : this.current.getHeight(), false, 512, null);
                this.current.setY(this.state.getY());
                this.current.getLatLng().setLatitude(this.state.getLatitude());
                this.current.getLatLng().setLongitude(this.state.getLongitude());
            }
            return 1;
        }
    }

    /**
     * Sent home mid-route: the mission points not flown yet (the one it flew to first) are kept for a
     * resume, and the go-home points are flown next, from where the aircraft is.
     */
    public final void goHome() {
        unflown.clear();
        breakPoint = new LatLng(state.getLatitude(), state.getLongitude());
        // The target being flown to was already taken, so it is saved first and heads the resumed
        // route.
        if (target != null && target.getHeight() == 1) {
            unflown.add(target);
        }
        // Untaken mission points are marked taken so nextWaypoint passes over them now, and are
        // kept in their order for resumeRoute.
        for (WayPoint wayPoint : waypoints) {
            if (wayPoint.getHeight() == 1 && !wayPoint.isEnabled()) {
                wayPoint.setEnabled(true);
                unflown.add(wayPoint);
            }
        }
        // The leg's start moves to the aircraft's plane position; with target null, the next
        // flyStep measures the new leg from here.
        if (current != null) {
            current.x = state.getX();
            current.setY(state.getY());
        }
        target = null;
    }

    /** Resumes a suspended mission: the mission points left unflown, then the go-home points again. */
    public final void resumeRoute() {
        // The new list is unflown first, then every go-home point whether taken or not; entry
        // points and flown mission points are dropped, every kept point is marked untaken and the
        // list replaces waypoints.
        List<WayPoint> route = new ArrayList<WayPoint>(unflown);
        for (WayPoint wayPoint : waypoints) {
            if (wayPoint.getHeight() == 2) {
                route.add(wayPoint);
            }
        }
        for (WayPoint wayPoint : route) {
            wayPoint.setEnabled(false);
        }
        unflown.clear();
        target = null;
        waypoints = route;
    }

    /**
     * Runs only while the state is 2, or 5 on the way home. When no leg is active, it takes the next
     * waypoint and measures the straight planar distance to it. It then turns and climbs, both
     * blocking with sleeps.
     */
    public final void flyStep() throws InterruptedException {
        // In any other state this returns at once and the leg stays as it is.
        if (!StatusChecks.INSTANCE.isStatusTwo(this.state.getState()) && this.state.getState() != 5) {
            return;
        }

        // A zero timestamp marks a freshly reset leg, as startRoute and step leave it.
        if (this.state.getTimestamp() == 0L) {
            this.state.setTimestamp(System.currentTimeMillis());
        }

        // On the first leg the first untaken point becomes the start, so the aircraft flies from
        // it to the second.
        if (this.current == null) {
            this.current = this.nextWaypoint();
        }

        if (this.target == null) {
            this.target = this.nextWaypoint();
            if (this.target != null && this.current != null) {
                this.progress = 0.0D;
                double targetX = this.target == null ? 0.0D : this.target.getX();
                double targetY = this.target == null ? 0.0D : this.target.getY();
                double currentX = this.current == null ? 0.0D : this.current.getX();
                double currentY = this.current == null ? 0.0D : this.current.getY();
                double deltaX = targetX - currentX;
                double deltaY = targetY - currentY;
                this.distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                // Turning to the target's retries (its heading) and climbing to its altitude both
                // block this thread before any movement.
                this.turnTo(this.target == null ? null : Double.valueOf((double) this.target.getRetries()));
                this.climbTo(this.target == null ? 0.0D : (double) this.target.getAltitude());

                // climbTo cleared pendingMode, so it is set back; the timestamp restarts so the
                // time spent turning and climbing is not counted as travel.
                this.pendingMode = this.MODE_ROUTE;
                this.state.setTimestamp(System.currentTimeMillis());
            }
        }

        if (this.target != null && this.current != null) {
            // Publishes the start point's segment as flight mode and its speed field, the point's
            // index in its list, as flight time.
            this.state.setFlightMode(this.current == null ? 0 : this.current.getHeight());
            this.state.setFlightTime(this.current == null ? 0L : this.current.getSpeed());

            long timestamp = System.currentTimeMillis();

            // A zero-length leg, with the target on top of the start, arrives at once since 0 <=
            // 0.
            if (this.distance <= this.progress) {

                // 设置当前为目标
                this.current = this.target;
                this.target = null;

                // Arrival snaps the state to the target's stored lat/lng and plane position, so no
                // interpolation error carries into the next leg.
                this.state.setLatitude(this.current == null ? 0.0D : this.current.getLatLng().getLatitude());
                this.state.setLongitude(this.current == null ? 0.0D : this.current.getLatLng().getLongitude());
                this.state.setX(this.current == null ? 0.0D : this.current.getX());
                this.state.setY(this.current == null ? 0.0D : this.current.getY());
                MercatorProjection projection = this.path;
                GeoPoint2 gp;

                if (projection == null) {
                    gp = null;
                } else {
                    gp = projection.unprojectXY(this.current == null ? 0.0D : this.current.getX(), this.current == null ? 0.0D : this.current.getY());
                }

                LogHelper.INSTANCE.log("飞机当前点>>经度: " + (gp == null ? null : Double.valueOf(gp.getLongitude())) + "， 纬度: " + (gp == null ? null : Double.valueOf(gp.getLatitude())));
                // 一个点停留多久
                if (this.current != null) {
                    // Blocks this thread for duration seconds; for example, 5 means 5000 ms. An
                    // interrupt during this wait ends the route task.
                    final long targetDuration = this.current.getDuration();
                    try {
                        Thread.sleep(targetDuration * 1000L);
                    } catch (InterruptedException interrupted) {
                        throw interrupted;
                    } catch (Throwable ignored) {
                        // a negative duration just skips the stay
                    }
                }
            } else {
                // Seconds since the timestamp, which run resets after each pass, so about one 100
                // ms pass; the start point's timeout (its speed) scales it: 0.1 s at 500 adds 0.05
                // units of progress.
                final double travelDuration = (double) (timestamp - this.state.getTimestamp()) / 1000.0D;
                final double step = travelDuration * (double) (this.current == null ? 0L : this.current.getTimeout()) / 1000.0D;
                this.progress += step;
                // The position is recomputed each pass from the fixed start point, not
                // accumulated: with distance 10 and progress 2.5 it lies a quarter of the way to
                // the target.
                final double targetX = this.target == null ? 0.0D : this.target.getX();
                final double targetY = this.target == null ? 0.0D : this.target.getY();
                double currentX = this.current == null ? 0.0D : this.current.getX();
                double currentY = this.current == null ? 0.0D : this.current.getY();
                // 计算插值百分比
                final double progressPct = this.progress / this.distance;
                // 新状态
                currentX += (targetX - currentX) * progressPct;
                currentY += progressPct * (targetY - currentY);
                GeoPoint2 gp = null;
                MercatorProjection projection = this.path;
                if (projection != null) {
                    gp = projection.unprojectXY(currentX, currentY);
                }

                this.state.setX(currentX);
                this.state.setY(currentY);
                // Without a projection, latitude and longitude are written as 0.
                this.state.setLatitude(gp == null ? 0.0D : gp.getLatitude());
                this.state.setLongitude(gp == null ? 0.0D : gp.getLongitude());

                LogHelper.INSTANCE.log("飞机当前点 坐标: x = " + currentX + ", y = " + currentY);
            }

        } else {
            // Reached when no waypoint is left to fly to, or when there is no start point. Back home
            // at the end of a mission's go-home points, the mission is completed (11), or suspended
            // (6) when it was sent home with mission points left; a tap-and-go leg ends at 5, or paused (4) with the
            // mission it left kept.
            LogHelper.INSTANCE.log("飞机到达目标点");
            this.state.setState(this.current != null && this.current.getHeight() == 2 ? (this.unflown.isEmpty() ? 11 : 6) : (this.unflown.isEmpty() ? 5 : 4));
        }
    }

    /**
     * Moves the state's heading (its height field) toward the direction by at most 36 per 100 ms,
     * which is metersToSteps(360), until within 0.1: from 0 to 90 it goes 36, 72, 90. A null
     * direction does nothing.
     */
    public final void turnTo(Double direction) throws InterruptedException {
        if (direction != null) {
            double maxStep = metersToSteps(360.0D);

            while (Math.abs(direction - this.state.getHeight()) > 0.1D) {
                if (this.state.getHeight() <= direction) {
                    this.state.setHeight(this.state.getHeight() + RangesKt.coerceAtMost(Math.abs(this.state.getHeight() - direction), maxStep));
                } else {
                    this.state.setHeight(this.state.getHeight() - RangesKt.coerceAtMost(Math.abs(this.state.getHeight() - direction), maxStep));
                }

                LogHelper.INSTANCE.log("无人机转向：" + this.state.getHeight());
                Thread.sleep(this.stepIntervalMs);
            }
        }
    }

    /**
     * Returns the first untaken point in list order and marks it taken, so each point is handed
     * out once; null when the list is empty or every point is taken, which leaves flyStep without
     * a target.
     */
    public final WayPoint nextWaypoint() {
        int size;
        if (this.waypoints.isEmpty()) {
            return null;
        } else {
            int i = 0;

            for (size = this.waypoints.size(); i < size; ++i) {
                WayPoint wayPoint = this.waypoints.get(i);
                if (!wayPoint.isEnabled()) {
                    wayPoint.setEnabled(true);
                    return wayPoint;
                }
            }

            return null;
        }
    }

    /**
     * Starts a hover run: shutdownNow interrupts the old task, which ends its loop, and a fresh
     * single-thread executor runs this from the top with the argument as hover altitude.
     */
    public final void start(int altitude) {
        this.mode = altitude;
        this.pendingMode = this.MODE_HOVER;

        if (this.executor != null) {
            this.executor.shutdownNow();
        }

        this.executor = Executors.newSingleThreadExecutor();
        if (this.executor != null) {
            this.executor.execute(this);
        }
    }

    /**
     * Interrupts the running loop; the executor field is kept, and a later start or startRoute
     * replaces it.
     */
    public final void stop() {
        if (this.executor != null) {
            this.executor.shutdownNow();
        }
    }

    /**
     * Uses the given list itself, not a copy, so goHome and step edit it in place. current is not
     * reset: a later route's first leg starts from the point last reached, while a first route
     * takes its first point as the start.
     */
    public final void startRoute(List<WayPoint> waypoints) {
        this.target = null;
        this.progress = 0.0D;
        this.distance = 0.0D;
        this.state.setTimestamp(0L);
        this.state.setFlightMode(0);
        this.state.setFlightTime(0L);
        this.waypoints = waypoints;
        // Only when no projection exists yet; loadRoute always sets one before calling, and this
        // branch needs a non-empty list.
        if (this.path == null) {
            double x = (double) this.waypoints.get(0).getLatLng().getLatitude() / Math.pow(10.0D, 7.0D);
            double y = (double) this.waypoints.get(0).getLatLng().getLongitude() / Math.pow(10.0D, 7.0D);
            this.path = new MercatorProjection(x, y);
        }

        this.pendingMode = this.MODE_ROUTE;

        if (this.executor != null) {
            this.executor.shutdownNow();
        }

        this.executor = Executors.newSingleThreadExecutor();
        if (this.executor != null) {
            this.executor.execute(this);
        }
    }

    /**
     * Divides by passes per second: with 100 ms that is 1000/100 = 10, so 30 gives 3.
     */
    public final double metersToSteps(double meters) {
        double speed = 1000.0D / (double) this.stepIntervalMs;
        return meters / speed;
    }

    /**
     * Loops until something is thrown. Each pass acts only while the state passes
     * isStatusTwoOrFour or is 5 (on the way home). An InterruptedException escapes unchecked
     * through rethrow and ends the task.
     */
    @Override
    public void run() {
        try {
            do {
                // pendingMode is read once per pass, so a change from another thread takes effect
                // on the next pass.
                int pending = this.pendingMode;
                if (pending == this.MODE_ROUTE) {
                    if (StatusChecks.INSTANCE.isStatusTwoOrFour(this.state.getState()) || this.state.getState() == 5) {
                        this.flyStep();
                    }
                } else if (pending == this.MODE_HOVER && StatusChecks.INSTANCE.isStatusTwoOrFour(this.state.getState())) {
                    this.climbTo((double) this.mode);
                }

                // Resetting the timestamp after every pass is what keeps flyStep's elapsed time
                // about one pass long.
                this.state.setTimestamp(System.currentTimeMillis());
                // Publishes the start point's timeout (its speed) as the state's altitude, or 0
                // before any point is reached.
                this.state.setAltitude(this.current == null ? 0.0D : (double) this.current.getTimeout());
                Thread.sleep(this.stepIntervalMs);
            } while (true);
        } catch (Throwable throwable) {
            // rethrow always throws; the throw here only tells the compiler the block ends.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type is unchecked and erased, so the original throwable leaves
        // unchanged, without a ClassCastException.
        throw (T) thrown;
    }

    /**
     * Returns false, changing nothing, unless the entry, mission and go-home lists are all present
     * in the state. Otherwise it builds points tagged 0, 1, 2 in that order, clears unflown,
     * starts the route and returns true.
     */
    public final boolean loadRoute() {
        TpsEntryOption2 entryOption = this.state.getAirPlaneStatus();
        List<TpsMissionWayPoint2> entryPoints = entryOption == null ? null : entryOption.getWayPoints();
        if (entryPoints == null) {
            return false;
        }

        TpsMissionPlan missionPlan = this.state.getFlightStatus();
        List<TpsMissionWayPoint2> missionPoints = missionPlan == null ? null : missionPlan.getWayPoints();
        if (missionPoints == null) {
            return false;
        }

        TpsGoHomeOption2 goHomeOption = this.state.getSensorStatus();
        List<TpsMissionWayPoint2> goHomePoints = goHomeOption == null ? null : goHomeOption.getWayPoints();
        if (goHomePoints == null) {
            return false;
        }

        // The projection is centred on the first entry point in degrees; with no projection yet,
        // an empty entry list throws here.
        if (this.path == null) {
            TpsEntryOption2 latitudeOption = this.state.getAirPlaneStatus();
            List<TpsMissionWayPoint2> latitudePoints = latitudeOption == null ? null : latitudeOption.getWayPoints();
            double lat = (double) latitudePoints.get(0).getLatitude() / Math.pow(10.0D, 7.0D);
            TpsEntryOption2 longitudeOption = this.state.getAirPlaneStatus();
            List<TpsMissionWayPoint2> longitudePoints = longitudeOption == null ? null : longitudeOption.getWayPoints();
            double lng = (double) longitudePoints.get(0).getLongitude() / Math.pow(10.0D, 7.0D);
            this.path = new MercatorProjection(lat, lng);
        }

        ArrayList<WayPoint> result = new ArrayList<WayPoint>();
        this.addWaypoints(result, entryPoints, 0);
        this.addWaypoints(result, missionPoints, 1);
        this.addWaypoints(result, goHomePoints, 2);
        // A new mission starts clean: nothing is left unflown from an earlier one sent home.
        this.unflown.clear();
        this.startRoute(result);
        return true;
    }
}
