/*
 * Holds one mission's editable state as plain mutable data: naming text, a PlanConfig of planning
 * parameters, the lands and routes, FlightStats for the flight, several point lists and timing
 * fields. Callers fill and read either the public fields or the matching accessors, which use the
 * same storage, so a write through one is seen by the other. Each PlanConfig owns its own
 * Boundary, Corridor, DistanceLimits, RetryPolicy, Snapshot and HomeInfo, all created with the
 * config, and its getEndPoint reads through to the Boundary. The only code that computes anything
 * is the two toLatLngList methods, which flatten a start point, inner points and end point into a
 * 2D list.
 */
package app.mission.path;

import android.graphics.Bitmap;

import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;
import com.ralranix.session.protocol.nav.model.Nav3DWayPoint;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;

import app.map.api.model.Bound;
import app.mission.api.MissionState;
import land.plan.Waypoint;
import spray.mission.model.OptionStore;
import spray.mission.model.ReferenceLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务数据
 */
public final class Mission2 implements MissionState {

    /**
     * One PlanCompanion is created when the class loads, and every Mission2 sees that same object,
     * which has no state.
     */
    public static final PlanCompanion COMPANION = new PlanCompanion();

    /**
     * name, note and label start as empty strings rather than null, but their setters accept null.
     */
    public String name = "";
    public String note = "";
    public String label = "";
    public PlanConfig config = new PlanConfig();
    /**
     * Every list starts empty and non-null. The setters for lands, waypoints, markers, obstacles
     * and areas store the caller's list reference, so later edits on either side are shared.
     */
    public List<Land> lands = new ArrayList<>();
    /**
     * routes and navPoints have getters but no setter, so they can be replaced only by assigning
     * the public field.
     */
    public List<Route> routes = new ArrayList<>();
    public FlightStats stats = new FlightStats();
    /**
     * waypoints and markers share the element type ReferenceLine, and obstacles and areas share
     * Waypoint, so the compiler will not catch one list passed to the other's setter.
     */
    public List<ReferenceLine> waypoints = new ArrayList<>();
    public List<ReferenceLine> markers = new ArrayList<>();
    public List<Waypoint> obstacles = new ArrayList<>();
    public List<Waypoint> areas = new ArrayList<>();
    public List<Nav3DWayPoint> navPoints = new ArrayList<>();
    /**
     * selectedIndex and count default to 0 and are not checked against any list size here, so an
     * index of 0 on an empty list points at nothing.
     */
    public int selectedIndex ;
    public int count;
    /**
     * startTime and endTime default to 0 and are set independently; nothing here keeps endTime at
     * or after startTime.
     */
    public long startTime;
    public long endTime;

    /**
     * 是否有效
     */
    public boolean valid;

    /**
     * Returns the live list, not a copy, so adding to it changes the mission.
     */
    public List<ReferenceLine> getWaypoints() {
        return waypoints;
    }

    public List<Waypoint> getObstacles() {
        return obstacles;
    }

    public String getNote() {
        return note;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAreas(List<Waypoint> areas) {
        this.areas = areas;
    }

    public void setMarkers(List<ReferenceLine> markers) {
        this.markers = markers;
    }

    public List<Nav3DWayPoint> getNavPoints() {
        return navPoints;
    }


    public String getName() {
        return name;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public FlightStats getStats() {
        return stats;
    }

    public PlanConfig getConfig() {
        return config;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getCount() {
        return count;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getLabel() {
        return label;
    }

    public List<Waypoint> getAreas() {
        return areas;
    }

    public List<ReferenceLine> getMarkers() {
        return markers;
    }

    /**
     * valid starts false and changes only through setValid or the field; nothing here derives it
     * from the other fields.
     */
    public boolean isValid() {
        return valid;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setWaypoints(List<ReferenceLine> waypoints) {
        this.waypoints = waypoints;
    }

    public void setObstacles(List<Waypoint> obstacles) {
        this.obstacles = obstacles;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setNote(String note) {
        this.note = note;
    }
    public List<Land> getLands() {
        return lands;
    }

    public void setLands(List<Land> lands) {
        this.lands = lands;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 航线信息统计
     */
    public static final class FlightStats {
        /**
         * 方向
         */
        public double bearing ;
        /**
         * 飞行距离
         */
        public double distance;
        /**
         * 高度
         */
        public double height;
        /**
         * 最大高度
         */
        public double maxAlt;
        /**
         * 最小高度
         */
        public double minAlt;
        /**
         * 作业总时长
         */
        public long duration;
        /**
         * 航线点数
         */
        public int pointCount ;
        /**
         * 当前段索引
         */
        public int segmentIndex;
        /**
         * All FlightStats fields start at zero and hold whatever callers store. Nothing here
         * derives avgSpeed from distance and time, or keeps minAlt at or below maxAlt.
         */
        public int sampleCount;
        /**
         * 累计径时间
         */
        public long totalTime;
        /**
         * 已飞行时间
         */
        public long elapsedTime;
        /**
         * 平均作业速度
         */
        public double avgSpeed;
        /**
         * 最大作业速度
         */
        public double maxSpeed;
        /**
         * sampleTime can be written with setSampleTime but read only through the public field.
         */
        public long sampleTime;
        public long lastTime;


        public void setBearing(double bearing) {
            this.bearing = bearing;
        }

        public void setMinAlt(double minAlt) {
            this.minAlt = minAlt;
        }

        public void setMaxAlt(double maxAlt) {
            this.maxAlt = maxAlt;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setSegmentIndex(int segmentIndex) {
            this.segmentIndex = segmentIndex;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }
        public void setElapsedTime(long elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public double getBearing() {
            return bearing;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setAvgSpeed(double avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        /**
         * pointCount is read here but is written only by assigning the public field.
         */
        public int getPointCount() {
            return pointCount;
        }

        public void setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
        }

        public void setMaxSpeed(double maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public double getMinAlt() {
            return minAlt;
        }

        public double getMaxAlt() {
            return maxAlt;
        }

        public long getDuration() {
            return duration;
        }

        public int getSegmentIndex() {
            return segmentIndex;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public long getElapsedTime() {
            return elapsedTime;
        }

        public double getDistance() {
            return distance;
        }

        public double getHeight() {
            return height;
        }

        public double getAvgSpeed() {
            return avgSpeed;
        }

        public int getSampleCount() {
            return sampleCount;
        }

        public double getMaxSpeed() {
            return maxSpeed;
        }

        public void setSampleTime(long sampleTime) {
            this.sampleTime = sampleTime;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }
    }

    /**
     * 任务参数
     */
    public static final class PlanConfig {
        /**
         * The constructor sets mode to -1, so a fresh config can be told apart from one whose mode
         * was set to 0.
         */
        public int mode;
        /**
         * 喷洒宽度
         */
        public double spacing;
        public double turnRadius;
        public double speed;
        public double cornerRadius;
        /**
         * autoRoute is also assigned false in the constructor, which matches the field's default.
         */
        public boolean autoRoute ;
        /**
         * 边框点多边形
         */
        public List<LatLngAlt> points;
        /**
         * 重叠宽度
         */
        public double overlap;
        /**
         * 边框喷洒圈数
         */
        public int passes ;
        /**
         * pointStep defaults to 3 in the constructor; nothing here keeps it positive.
         */
        public int pointStep ;
        public boolean fillBorder;
        /**
         * 网格规划
         */
        public boolean grid;
        /**
         * This closed flag is separate from Boundary.closed, and setting one does not change the
         * other.
         */
        public boolean closed;
        /**
         * These nested objects come from field initializers, which Java runs before the
         * constructor body, so every new PlanConfig starts with its own non-null instances. The
         * setBoundary and setCorridor setters can still replace them, including with null.
         */
        public OptionStore spray = new OptionStore();
        public Boundary boundary = new Boundary();
        public Corridor corridor = new Corridor();
        public DistanceLimits avoidance = new DistanceLimits();
        public RetryPolicy retreat = new RetryPolicy();
        public Snapshot snapshot = new Snapshot();



        /**
         * Replaces the list built in the constructor with the caller's reference; passing null
         * makes getPoints return null.
         */
        public void setPoints(List<LatLngAlt> points) {
            this.points = points;
        }

        public void setFillBorder(boolean fillBorder) {
            this.fillBorder = fillBorder;
        }

        public void setGrid(boolean grid) {
            this.grid = grid;
        }

        public void setOverlap(double overlap) {
            this.overlap = overlap;
        }

        public double getCornerRadius() {
            return cornerRadius;
        }

        public boolean isClosed() {
            return closed;
        }

        public Boundary getBoundary() {
            return boundary;
        }


        public Corridor getCorridor() {
            return corridor;
        }

        public double getTurnRadius() {
            return turnRadius;
        }

        public int getPasses() {
            return passes;
        }

        public List<LatLngAlt> getPoints() {
            return points;
        }

        public boolean isFillBorder() {
            return fillBorder;
        }

        public boolean isGrid() {
            return grid;
        }

        public double getOverlap() {
            return overlap;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        /**
         * Reads the end point from boundary, not from corridor. It returns the LatLngAlt object
         * that Boundary holds, so changes to it alter the boundary, and it throws
         * NullPointerException if boundary was set to null.
         */
        public LatLngAlt getEndPoint() {
            return boundary.getEndPoint();
        }

        public double getSpacing() {
            return spacing;
        }

        public DistanceLimits getAvoidance() {
            return avoidance;
        }

        public void setCornerRadius(double cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public void setClosed(boolean closed) {
            this.closed = closed;
        }

        public double getSpeed() {
            return speed;
        }

        public RetryPolicy getRetreat() {
            return retreat;
        }

        public OptionStore getSpray() {
            return spray;
        }

        public void setSpacing(double spacing) {
            this.spacing = spacing;
        }

        public void setAutoRoute(boolean autoRoute) {
            this.autoRoute = autoRoute;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        /**
         * Replacing boundary also changes what getEndPoint returns, since that method reads
         * through this field.
         */
        public void setBoundary(Boundary boundary) {
            this.boundary = boundary;
        }

        public void setCorridor(Corridor corridor) {
            this.corridor = corridor;
        }

        public void setTurnRadius(double turnRadius) {
            this.turnRadius = turnRadius;
        }

        public void setPasses(int passes) {
            this.passes = passes;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setPointStep(int pointStep) {
            this.pointStep = pointStep;
        }

        public boolean isAutoRoute() {
            return autoRoute;
        }

        public int getPointStep() {
            return pointStep;
        }

        /**
         * A fresh config gets spacing 5.0, overlap 2.0, one pass and a pointStep of 3.
         * navRangePoints and homeInfo are declared further down but are already built by their
         * initializers before this body runs.
         */
        public PlanConfig() {
            this.mode = -1;
            this.spacing = 5.0d;
            this.turnRadius = 2.5d;
            this.speed = 8.0d;
            this.cornerRadius = 2.0d;
            this.autoRoute = false;
            this.points = new ArrayList<>();
            this.overlap = 2.0d;
            this.passes = 1;
            this.pointStep = 3;
        }

        /** DSM作业区域: the 3D map's outline as the aircraft reports it (RangeFetchStep). */
        public List<LatLngAlt> navRangePoints = new ArrayList<>();
        /** Set when the aircraft must be moved and the route planned again (DsmBuildTask). */
        public boolean dirty;

        public List<LatLngAlt> getNavRangePoints() {
            return navRangePoints;
        }

        /**
         * dirty can be set here but is read only through the public field.
         */
        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        /** The route is on the aircraft; the 3D map is built (Nav3DMapProgressDeployer). */
        public boolean uploaded;
        /**
         * This ready flag is separate from Snapshot.ready; each flag belongs to its own object.
         */
        public boolean ready;
        /**
         * homeInfo is declared after the constructor but, like every field initializer, runs
         * before the constructor body, so it is never null on a new config.
         */
        public HomeInfo homeInfo = new HomeInfo();

        /**
         * uploaded has no setter and changes only when the public field is assigned.
         */
        public boolean isUploaded() {
            return uploaded;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public boolean isReady() {
            return ready;
        }

        public HomeInfo getHomeInfo() {
            return homeInfo;
        }

        /** 返航点 */
        public static final class HomeInfo {
            /**
             * Starts as a default-constructed LatLngAlt, so getLocation does not return null
             * unless the field is reassigned.
             */
            public LatLngAlt location = new LatLngAlt();

            public LatLngAlt getLocation() {
                return location;
            }
        }

        /**
         * Holds image data for the plan in three forms (bitmap, imageData and imagePath) together
         * with tileInfo, zoomLevel and scale. Callers set every field, and none is derived from
         * another.
         */
        public static final class Snapshot {
            public boolean ready;
            public double scale;
            public int zoomLevel;
            public Bound tileInfo;
            /**
             * bitmap and imageData are marked transient, so any serializer that honours the
             * modifier leaves them out, and after such a round trip they come back null.
             */
            public transient Bitmap bitmap;
            public transient byte[] imageData;

            public String getTitle() {
                return title;
            }

            public String imagePath;
            /**
             * title starts as an empty string while imagePath starts null, so check imagePath for
             * null before using it.
             */
            public String title = "";


            public Bitmap getBitmap() {
                return bitmap;
            }

            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public byte[] getImageData() {
                return imageData;
            }

            /**
             * Keeps the caller's array without copying it, so later writes to that array change
             * the snapshot.
             */
            public void setImageData(byte[] imageData) {
                this.imageData = imageData;
            }

            public boolean isReady() {
                return ready;
            }

            public Bound getTileInfo() {
                return tileInfo;
            }

            public int getZoomLevel() {
                return zoomLevel;
            }

            public double getScale() {
                return scale;
            }


            public void setReady(boolean ready) {
                this.ready = ready;
            }

            /**
             * Stores the Bound reference as given; null is accepted.
             */
            public void setTileInfo(Bound tileInfo) {
                this.tileInfo = tileInfo;
            }

            public void setZoomLevel(int zoomLevel) {
                this.zoomLevel = zoomLevel;
            }

            public void setScale(double scale) {
                this.scale = scale;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Snapshot() {
            }
        }

        /**
         * Describes a corridor as a start point, inner points, an end point and outerPoints;
         * toLatLngList uses only the start, inner and end points.
         */
        public static final class Corridor {
            /**
             * 内部点集合
             */
            public List<LatLngAlt> innerPoints = new ArrayList<>();
            /**
             * 外部点集合
             */
            public List<LatLngAlt> outerPoints = new ArrayList<>();
            /**
             * startPoint and endPoint start as default-constructed LatLngAlt objects, so
             * toLatLngList adds two entries even if they were never set.
             */
            public LatLngAlt startPoint = new LatLngAlt();
            public LatLngAlt endPoint = new LatLngAlt();

            /**
             * reversed is only stored: toLatLngList keeps the same order when it is true.
             */
            public boolean reversed;
            /**
             * 虚拟航线的条数
             */
            public int laneCount;
            /**
             * 每条虚拟航线上的航点数量
             */
            public int segmentCount;
            /**
             * 航点之间的距离值
             */
            public double spacing = 3.0d;
            /**
             * 边框缓冲区
             */
            public double marginSize = 3.0d;
            /**
             * 航线要飞行几遍
             */
            public int passCount = 1;

            public List<LatLngAlt> getInnerPoints() {
                return innerPoints;
            }

            public double getSpacing() {
                return spacing;
            }

            public int getPassCount() {
                return passCount;
            }

            public LatLngAlt getStartPoint() {
                return startPoint;
            }

            public int getLaneCount() {
                return laneCount;
            }

            public int getSegmentCount() {
                return segmentCount;
            }

            public boolean isReversed() {
                return reversed;
            }

            public List<LatLngAlt> getOuterPoints() {
                return outerPoints;
            }

            /**
             * Builds a new list of startPoint, then each innerPoints entry in order, then
             * endPoint, each reduced to latitude and longitude with altitude dropped. The result
             * has innerPoints.size() + 2 entries: 3 inner points give 5 LatLng values, and an
             * empty innerPoints gives just start and end. A null innerPoints, startPoint or
             * endPoint throws NullPointerException.
             */
            public List<LatLng> toLatLngList() {
                ArrayList<LatLng> latLngList = new ArrayList<>();
                LatLngAlt start = startPoint;
                latLngList.add(new LatLng(start.getLatitude(), start.getLongitude()));
                Iterator<LatLngAlt> iterator = innerPoints.iterator();
                while (iterator.hasNext()) {
                    LatLngAlt point = iterator.next();
                    latLngList.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                LatLngAlt end = endPoint;
                latLngList.add(new LatLng(end.getLatitude(), end.getLongitude()));
                return latLngList;
            }

            public LatLngAlt getEndPoint() {
                return endPoint;
            }

            public double getMarginSize() {
                return marginSize;
            }

            public Corridor() {
            }

            /**
             * Stores the caller's list directly; it must not be null if toLatLngList will be
             * called.
             */
            public void setInnerPoints(List<LatLngAlt> innerPoints) {
                this.innerPoints = innerPoints;
            }

            public void setSpacing(double spacing) {
                this.spacing = spacing;
            }

            public void setPassCount(int passCount) {
                this.passCount = passCount;
            }

            public void setStartPoint(LatLngAlt startPoint) {
                this.startPoint = startPoint;
            }

            public void setLaneCount(int laneCount) {
                this.laneCount = laneCount;
            }

            public void setSegmentCount(int segmentCount) {
                this.segmentCount = segmentCount;
            }

            public void setReversed(boolean reversed) {
                this.reversed = reversed;
            }

            public void setOuterPoints(List<LatLngAlt> outerPoints) {
                this.outerPoints = outerPoints;
            }

            public void setEndPoint(LatLngAlt endPoint) {
                this.endPoint = endPoint;
            }

            public void setMarginSize(double marginSize) {
                this.marginSize = marginSize;
            }
        }

        /**
         * Same shape as Corridor, with rowCount, colCount, stepSize and closed in place of
         * laneCount, segmentCount, spacing and reversed. The two types are unrelated, so a change
         * to one is not mirrored in the other.
         */
        public static final class Boundary {
            public int rowCount;
            public int colCount;
            public List<LatLngAlt> innerPoints = new ArrayList<>();
            public List<LatLngAlt> outerPoints = new ArrayList<>();
            public LatLngAlt startPoint = new LatLngAlt();
            public LatLngAlt endPoint = new LatLngAlt();
            /**
             * stepSize, marginSize and passCount start at 3.0, 3.0 and 1, while rowCount, colCount
             * and closed start at Java's defaults of 0 and false.
             */
            public double stepSize = 3.0d;

            public double marginSize = 3.0d;
            public boolean closed;
            public int passCount = 1;


            public List<LatLngAlt> getInnerPoints() {
                return innerPoints;
            }

            public double getStepSize() {
                return stepSize;
            }

            public int getPassCount() {
                return passCount;
            }

            public int getRowCount() {
                return rowCount;
            }

            public int getColCount() {
                return colCount;
            }

            public boolean isClosed() {
                return closed;
            }

            public List<LatLngAlt> getOuterPoints() {
                return outerPoints;
            }

            /**
             * Works like Corridor.toLatLngList, taking the start, the inner points in order and
             * the end with altitude dropped, so two inner points give a four-entry list. The
             * endPoint appended last is the same object PlanConfig.getEndPoint returns.
             */
            public List<LatLng> toLatLngList() {
                ArrayList<LatLng> latLngList = new ArrayList<>();
                LatLngAlt start = startPoint;
                latLngList.add(new LatLng(start.getLatitude(), start.getLongitude()));
                Iterator<LatLngAlt> iterator = innerPoints.iterator();
                while (iterator.hasNext()) {
                    LatLngAlt point = iterator.next();
                    latLngList.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                LatLngAlt end = endPoint;
                latLngList.add(new LatLng(end.getLatitude(), end.getLongitude()));
                return latLngList;
            }

            public LatLngAlt getEndPoint() {
                return endPoint;
            }

            public double getMarginSize() {
                return marginSize;
            }

            public LatLngAlt getStartPoint() {
                return startPoint;
            }

            public void setInnerPoints(List<LatLngAlt> innerPoints) {
                this.innerPoints = innerPoints;
            }

            public void setStepSize(double stepSize) {
                this.stepSize = stepSize;
            }

            public void setPassCount(int passCount) {
                this.passCount = passCount;
            }

            public void setRowCount(int rowCount) {
                this.rowCount = rowCount;
            }

            public void setColCount(int colCount) {
                this.colCount = colCount;
            }

            public void setClosed(boolean closed) {
                this.closed = closed;
            }

            public void setOuterPoints(List<LatLngAlt> outerPoints) {
                this.outerPoints = outerPoints;
            }

            public void setEndPoint(LatLngAlt endPoint) {
                this.endPoint = endPoint;
            }

            public void setMarginSize(double marginSize) {
                this.marginSize = marginSize;
            }

            public void setStartPoint(LatLngAlt startPoint) {
                this.startPoint = startPoint;
            }

            public Boundary() {
            }
        }

        /**
         * Holds retryCount, minTime and minDistance, and PlanConfig keeps one in its retreat
         * field. It only stores these values and enforces none of them.
         */
        public static final class RetryPolicy {
            /**
             * 重试次数
             */
            public int retryCount;
            public long minTime;
            public double minDistance;




            public long getMinTime() {
                return minTime;
            }

            public double getMinDistance() {
                return minDistance;
            }

            public int getRetryCount() {
                return retryCount;
            }

            public void setMinTime(long minTime) {
                this.minTime = minTime;
            }

            public void setMinDistance(double minDistance) {
                this.minDistance = minDistance;
            }

            public void setRetryCount(int retryCount) {
                this.retryCount = retryCount;
            }

            /**
             * The primitive fields would otherwise start at 0, so each RetryPolicy made here
             * begins at 3, 800 and 500.0 until a setter changes them.
             */
            public RetryPolicy() {
                this.retryCount = 3;
                this.minTime = 800L;
                this.minDistance = 500.0d;
            }
        }

        /**
         * Holds maxCount, maxTime and maxDistance, and PlanConfig keeps one in its avoidance
         * field. It only stores the limits.
         */
        public static final class DistanceLimits {
            public int maxCount;
            public long maxTime;
            public double maxDistance;


            public long getMaxTime() {
                return maxTime;
            }

            public double getMaxDistance() {
                return maxDistance;
            }

            public int getMaxCount() {
                return maxCount;
            }

            public void setMaxTime(long maxTime) {
                this.maxTime = maxTime;
            }

            public void setMaxDistance(double maxDistance) {
                this.maxDistance = maxDistance;
            }

            public void setMaxCount(int maxCount) {
                this.maxCount = maxCount;
            }

            /**
             * Without these assignments every limit would be 0; a new instance starts at 500, 5000
             * and 500.0.
             */
            public DistanceLimits() {
                this.maxCount = 500;
                this.maxTime = 5000L;
                this.maxDistance = 500.0d;
            }
        }

    }

    /**
     * Has no fields or methods apart from its empty constructor; Mission2.COMPANION is the
     * instance created here.
     */
    public static final class PlanCompanion {


        public PlanCompanion() {

        }
    }
}
