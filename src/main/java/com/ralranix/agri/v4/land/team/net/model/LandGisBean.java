/*
 * Models one land parcel as a mutable object tree. The top-level bean keeps identity and summary
 * values next to five lists: bounds, markers, nosprays, obstacles and records. Each item in those
 * lists pairs an id, name and type with an ordered list of Point and an extends object of its own,
 * and a Point may in turn link a Base. Every list and nested object starts non-null, and every
 * reference setter except those for Point.basepoint, Point.create_by and RecordExtend.center
 * rejects null, so readers can walk the other branches without null checks. Getters return the
 * stored objects themselves, so edits made through them change the bean.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 地块信息
 */
public final class LandGisBean {

    /**
     * Starts as an empty ArrayList. setBounds swaps in the caller's list reference without copying
     * or merging it, so later edits to that list show up here.
     */
    private List<Bound> bounds = new ArrayList<>();
    /**
     * Kept on its own. Nothing in this class adds up the BoundExtend.area_size values of the
     * bounds, so the two can disagree unless the caller updates both.
     */
    private double bounds_area_size;
    /**
     * Zero until set. The class applies no unit or range check to this long.
     */
    private long create_at;
    /**
     * Has a trailing underscore because extends is a reserved Java word. The accessors drop the
     * underscore and are named getExtends and setExtends.
     */
    private Extend extends_ = new Extend();
    /**
     * Holds an empty string, not null, until set. setGuid keeps it non-null by throwing on null.
     */
    private String guid = "";
    private long id;
    private List<Marker> markers = new ArrayList<>();
    private String name = "";
    private List<NoSpray> nosprays = new ArrayList<>();
    private List<Obstacle> obstacles = new ArrayList<>();
    private List<Record> records = new ArrayList<>();
    private int source;
    /**
     * Starts at 1, and version below starts at 5, while the other numeric fields here start at
     * zero. A freshly built bean therefore already carries these two values.
     */
    private int type = 1;
    private String user_uid = "";
    /**
     * No check limits which values setVersion accepts.
     */
    private int version = 5;

    /**
     * Returns the live list. For example, getBounds().add(b) adds b to this bean without any call
     * to setBounds.
     */
    public final List<Bound> getBounds() {
        return this.bounds;
    }

    public final double getBounds_area_size() {
        return this.bounds_area_size;
    }

    public final long getCreate_at() {
        return this.create_at;
    }

    /**
     * Returns the held Extend instance itself, so calling setModify_at on it updates this bean
     * directly.
     */
    public final Extend getExtends() {
        return this.extends_;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    public final List<Marker> getMarkers() {
        return this.markers;
    }

    public final String getName() {
        return this.name;
    }

    public final List<NoSpray> getNosprays() {
        return this.nosprays;
    }

    public final List<Obstacle> getObstacles() {
        return this.obstacles;
    }

    public final List<Record> getRecords() {
        return this.records;
    }

    public final int getSource() {
        return this.source;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUser_uid() {
        return this.user_uid;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setBounds(List<Bound> bounds) {
        // checkNotNullParameter throws before the assignment when bounds is null, so on failure
        // the field keeps its previous list.
        Intrinsics.checkNotNullParameter(bounds, "<set-?>");
        this.bounds = bounds;
    }

    public final void setBounds_area_size(double bounds_area_size) {
        this.bounds_area_size = bounds_area_size;
    }

    public final void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public final void setExtends(Extend extend) {
        Intrinsics.checkNotNullParameter(extend, "<set-?>");
        this.extends_ = extend;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMarkers(List<Marker> markers) {
        Intrinsics.checkNotNullParameter(markers, "<set-?>");
        this.markers = markers;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setNosprays(List<NoSpray> nosprays) {
        Intrinsics.checkNotNullParameter(nosprays, "<set-?>");
        this.nosprays = nosprays;
    }

    public final void setObstacles(List<Obstacle> obstacles) {
        Intrinsics.checkNotNullParameter(obstacles, "<set-?>");
        this.obstacles = obstacles;
    }

    public final void setRecords(List<Record> records) {
        Intrinsics.checkNotNullParameter(records, "<set-?>");
        this.records = records;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUser_uid(String user_uid) {
        Intrinsics.checkNotNullParameter(user_uid, "<set-?>");
        this.user_uid = user_uid;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * extends
     */
    public static final class Extend {
        /**
         * Zero until set. Nothing here orders it against the parent's create_at.
         */
        private long modify_at;

        public final long getModify_at() {
            return this.modify_at;
        }

        public final void setModify_at(long modify_at) {
            this.modify_at = modify_at;
        }
    }

    /**
     * bounds
     */
    public static final class Bound {
        /**
         * Each Bound builds its own BoundExtend, so two new Bound objects never share one unless a
         * caller passes the same instance to setExtends.
         */
        private BoundExtend extends_ = new BoundExtend();
        private long id;
        private String name = "";
        /**
         * Kept in the order the caller supplies. This class neither appends the first point again
         * nor removes duplicates, so any such rule belongs to whoever fills the list.
         */
        private List<Point> points = new ArrayList<>();
        /**
         * Starts at 0, whereas the parent bean's type starts at 1.
         */
        private int type;

        public final BoundExtend getExtends() {
            return this.extends_;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final int getType() {
            return this.type;
        }

        public final void setExtends(BoundExtend boundExtend) {
            Intrinsics.checkNotNullParameter(boundExtend, "<set-?>");
            this.extends_ = boundExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        /**
         * Stores the given list itself rather than a copy; null is refused by
         * checkNotNullParameter.
         */
        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    public static final class BoundExtend {
        /**
         * Double area for one Bound, 0.0 until set.
         */
        private double area_size;

        public final double getArea_size() {
            return this.area_size;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * The only nested item class not declared final, so it may be subclassed. Its accessors are
     * final, so subclasses cannot override them.
     */
    public static class Record {
        private RecordExtend extends_ = new RecordExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private int type;

        public final RecordExtend getExtends() {
            return this.extends_;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final int getType() {
            return this.type;
        }

        public final void setExtends(RecordExtend recordExtend) {
            Intrinsics.checkNotNullParameter(recordExtend, "<set-?>");
            this.extends_ = recordExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Extra values for one Record. area_size, length and radius start at 0.0, while center starts
     * null.
     */
    public static final class RecordExtend {
        private double area_size;
        /**
         * Null until set, and setCenter accepts null without any check. Callers of getCenter must
         * test for null before reading lat, lng or alt.
         */
        private Center center;
        private double length;
        private double radius;

        public final double getArea_size() {
            return this.area_size;
        }

        public final Center getCenter() {
            return this.center;
        }

        public final double getLength() {
            return this.length;
        }

        public final double getRadius() {
            return this.radius;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }

        public final void setCenter(Center center) {
            this.center = center;
        }

        public final void setLength(double length) {
            this.length = length;
        }

        public final void setRadius(double radius) {
            this.radius = radius;
        }
    }

    /**
     * Three doubles defaulting to 0.0. Because 0.0, 0.0 is a valid latitude and longitude, a zero
     * value alone does not show that no center was set.
     */
    public static final class Center {
        private double alt;
        private double lat;
        private double lng;

        public final double getAlt() {
            return this.alt;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * Same shape as Bound, Record, NoSpray and Marker; only the type of its extends object
     * differs.
     */
    public static final class Obstacle {
        private ObstacleExtends extends_ = new ObstacleExtends();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private int type;

        public final ObstacleExtends getExtends() {
            return this.extends_;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final int getType() {
            return this.type;
        }

        public final void setExtends(ObstacleExtends obstacleExtends) {
            Intrinsics.checkNotNullParameter(obstacleExtends, "<set-?>");
            this.extends_ = obstacleExtends;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Holds only area_size for one Obstacle, 0.0 until set.
     */
    public static final class ObstacleExtends {
        private double area_size;

        public final double getArea_size() {
            return this.area_size;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * Same five fields as Obstacle, with a NoSprayExtend built fresh for each instance.
     */
    public static final class NoSpray {
        private NoSprayExtend extends_ = new NoSprayExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private int type;

        public final NoSprayExtend getExtends() {
            return this.extends_;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final int getType() {
            return this.type;
        }

        public final void setExtends(NoSprayExtend noSprayExtend) {
            Intrinsics.checkNotNullParameter(noSprayExtend, "<set-?>");
            this.extends_ = noSprayExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    public static final class NoSprayExtend {
        private double area_size;

        public final double getArea_size() {
            return this.area_size;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * The modifiers are written as final static, which Java treats exactly like static final.
     */
    public final static class Marker {
        private MarkerExtend extends_ = new MarkerExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private int type;

        public final MarkerExtend getExtends() {
            return this.extends_;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final int getType() {
            return this.type;
        }

        public final void setExtends(MarkerExtend markerExtend) {
            Intrinsics.checkNotNullParameter(markerExtend, "<set-?>");
            this.extends_ = markerExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Holds only area_size for one Marker, 0.0 until set.
     */
    public static final class MarkerExtend {
        private double area_size;

        public final double getArea_size() {
            return this.area_size;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * One vertex, the type used by every points list in the item classes above. Its numeric fields
     * start at zero, while basepoint and create_by start null.
     */
    public static final class Point {
        private double alt;
        /**
         * Null until setBasepoint is called. The setter does no null check, so passing null clears
         * an existing link.
         */
        private Base basepoint;
        private long create_at;
        /**
         * Null by default, unlike the name and guid strings elsewhere in this file, which start
         * empty.
         */
        private String create_by;
        private double lat;
        private double lng;
        /**
         * Independent of the parent bean's source field; nothing here copies one into the other.
         */
        private int source;

        public final double getAlt() {
            return this.alt;
        }

        public final Base getBasepoint() {
            return this.basepoint;
        }

        public final long getCreate_at() {
            return this.create_at;
        }

        public final String getCreate_by() {
            return this.create_by;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final int getSource() {
            return this.source;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final void setBasepoint(Base base) {
            this.basepoint = base;
        }

        public final void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public final void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final void setSource(int source) {
            this.source = source;
        }
    }

    /**
     * Values linked from a Point through basepoint. accuracy, base_id and bs_id start at -1, while
     * lat, lng and alt start at 0.0. A fresh Base therefore reports -1, not 0, for those three.
     */
    public static final class Base {
        private int accuracy = -1;
        private double alt;
        private long base_id = -1;
        private long bs_id = -1;
        private double lat;
        private double lng;

        public final int getAccuracy() {
            return this.accuracy;
        }

        public final double getAlt() {
            return this.alt;
        }

        public final long getBase_id() {
            return this.base_id;
        }

        public final long getBs_id() {
            return this.bs_id;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final void setBase_id(long base_id) {
            this.base_id = base_id;
        }

        public final void setBs_id(long bs_id) {
            this.bs_id = bs_id;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }
    }
}
