/*
 * Holds a land and its geometry in one flat object: identity, version, type, source, creation
 * time, a stored total area, and lists of bounds, obstacles, records and no-spray areas. The lists
 * and the Extend holder are final and have no setters, so callers fill them by adding to the list
 * each getter returns. The nested types carry less than their LandBody counterparts: a Point here
 * has only lng, lat and alt, and only Bound has an id, name and type.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LandV4Bean {
    private double bounds_area_size;
    private long create_at;
    /**
     * id is an int here, unlike the long id of LandBody.GisData, so passing a long id to setId
     * needs an explicit narrowing cast.
     */
    private int id;
    private int source;
    /**
     * version starts at 5, as in LandBody.GisData, but type below starts at 0 where GisData starts
     * at 1.
     */
    private int version = 5;
    private String name = "";
    private String guid = "";
    /**
     * Final and without a setter, so one Extend instance lasts for the object's whole life;
     * modify_at is changed through getExtends().setModify_at.
     */
    private final Extend extends_ = new Extend();
    private String user_uid = "";
    /**
     * The four lists are created once and never replaced. Each getter hands out the live list, so
     * getBounds().add(b) is how a Bound is attached and getBounds().clear() empties them.
     */
    private final List<Bound> bounds = new ArrayList<>();
    private final List<Obstacle> obstacles = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private final List<NoSpray> nosprays = new ArrayList<>();
    private int type;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final Extend getExtends() {
        return this.extends_;
    }

    public final String getUser_uid() {
        return this.user_uid;
    }

    public final void setUser_uid(String user_uid) {
        Intrinsics.checkNotNullParameter(user_uid, "<set-?>");
        this.user_uid = user_uid;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final List<Bound> getBounds() {
        return this.bounds;
    }

    /**
     * Stored as given and not summed from the bounds' area_size values, so it stays 0.0 until
     * setBounds_area_size is called.
     */
    public final double getBounds_area_size() {
        return this.bounds_area_size;
    }

    public final void setBounds_area_size(double bounds_area_size) {
        this.bounds_area_size = bounds_area_size;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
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

    public final void setSource(int source) {
        this.source = source;
    }

    public final List<NoSpray> getNosprays() {
        return this.nosprays;
    }

    public final long getCreate_at() {
        return this.create_at;
    }

    public final void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    /**
     * The only shape here with an id, a name and a type; it keeps the same points-plus-extends
     * layout as the other shapes.
     */
    public static final class Bound {
        private int type;
        private long id;
        private String name = "";
        /**
         * Named extends_ because extends is a Java keyword; it starts non-null, and setExtends
         * rejects null.
         */
        private BoundExtend extends_ = new BoundExtend();
        /**
         * Holds the vertices in insertion order; the list starts empty and setPoints rejects null.
         */
        private List<Point> points = new ArrayList<>();

        public final long getId() {
            return this.id;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final BoundExtend getExtends() {
            return this.extends_;
        }

        public final void setExtends(BoundExtend boundExtend) {
            Intrinsics.checkNotNullParameter(boundExtend, "<set-?>");
            this.extends_ = boundExtend;
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }
    }

    /**
     * Only area_size, which is 0.0 until set.
     */
    public static final class BoundExtend {
        private double area_size;

        public final double getArea_size() {
            return this.area_size;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * Holds only modify_at, a long that starts at 0; the owning LandV4Bean creates exactly one
     * instance.
     */
    public static final class Extend {
        private long modify_at;

        public final long getModify_at() {
            return this.modify_at;
        }

        public final void setModify_at(long modify_at) {
            this.modify_at = modify_at;
        }
    }

    /**
     * Just a Point list and a NoSprayExtend, with no id, name or type of its own.
     */
    public static final class NoSpray {
        /**
         * Starts non-null, and setExtends rejects null, so getExtends().getArea_size() is 0.0 on a
         * new NoSpray.
         */
        private NoSprayExtend extends_ = new NoSprayExtend();
        private List<Point> points = new ArrayList<>();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final NoSprayExtend getExtends() {
            return this.extends_;
        }

        public final void setExtends(NoSprayExtend noSprayExtend) {
            Intrinsics.checkNotNullParameter(noSprayExtend, "<set-?>");
            this.extends_ = noSprayExtend;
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
     * Same layout as NoSpray, with ObstacleExtend (singular here, unlike LandBody's
     * ObstacleExtends) as its holder.
     */
    public static final class Obstacle {
        private ObstacleExtend extends_ = new ObstacleExtend();
        /**
         * The list starts empty and is returned without copying, so edits made through getPoints
         * change this Obstacle.
         */
        private List<Point> points = new ArrayList<>();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final ObstacleExtend getExtends() {
            return this.extends_;
        }

        public final void setExtends(ObstacleExtend obstacleExtend) {
            Intrinsics.checkNotNullParameter(obstacleExtend, "<set-?>");
            this.extends_ = obstacleExtend;
        }
    }

    /**
     * Only area_size, stored as given and 0.0 by default.
     */
    public static final class ObstacleExtend {
        private double area_size;

        public final double getArea_size() {
            return this.area_size;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * Only a coordinate triple, all 0.0 until set; unlike LandBody.Point it has no creator, source
     * or base point.
     */
    public static final class Point {
        private double lng;
        private double lat;
        private double alt;

        public final double getLng() {
            return this.lng;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final double getLat() {
            return this.lat;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final double getAlt() {
            return this.alt;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }
    }

    /**
     * A Point list plus a RecordExtend that carries length, area_size, radius and center.
     */
    public static final class Record {
        private List<Point> points = new ArrayList<>();
        private RecordExtend extends_ = new RecordExtend();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final RecordExtend getExtends() {
            return this.extends_;
        }

        public final void setExtends(RecordExtend recordExtend) {
            Intrinsics.checkNotNullParameter(recordExtend, "<set-?>");
            this.extends_ = recordExtend;
        }
    }

    /**
     * Holds the same four values as LandBody.RecordExtend, but center starts as a fresh Center and
     * setCenter rejects null, so getCenter() here never returns null.
     */
    public static final class RecordExtend {
        private double area_size;
        private double length;
        private double radius;
        /**
         * Because a default Center is created up front, getCenter().getLat() on a new RecordExtend
         * reads 0.0 instead of failing.
         */
        private Center center = new Center();

        public final double getLength() {
            return this.length;
        }

        public final void setLength(double length) {
            this.length = length;
        }

        public final double getRadius() {
            return this.radius;
        }

        public final void setRadius(double radius) {
            this.radius = radius;
        }

        public final Center getCenter() {
            return this.center;
        }

        public final void setCenter(Center center) {
            Intrinsics.checkNotNullParameter(center, "<set-?>");
            this.center = center;
        }

        public final double getArea_size() {
            return this.area_size;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * A lng, lat, alt triple, all 0.0 until set.
     */
    public static final class Center {
        private double lng;
        private double lat;
        private double alt;

        public final double getLng() {
            return this.lng;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final double getLat() {
            return this.lat;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final double getAlt() {
            return this.alt;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }
    }
}
