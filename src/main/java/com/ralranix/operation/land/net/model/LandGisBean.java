/*
 * Holds one land parcel's GIS data as plain mutable objects. A top-level record has scalar fields
 * plus five lists of shapes: bounds, records, obstacles, no-spray areas and markers. Each shape
 * carries a list of Point objects and a small extension object. Every setter stores the given
 * value or reference directly, with no checks or copies. Every getter returns the stored
 * reference, so lists handed in or read out are shared with the caller. Nothing here computes
 * areas, validates points or ties the top-level area to the per-shape areas.
 */
package com.ralranix.operation.land.net.model;

import java.util.ArrayList;
import java.util.List;

public final class LandGisBean {
    /**
     * Starts at 5, and type starts at 1; the other numeric fields start at Java's zero defaults
     * until a setter runs.
     */
    private int version = 5;
    /**
     * guid, name and user_uid start as empty strings rather than null, but their setters accept
     * null without a check.
     */
    private String guid = "";
    private String name = "";
    private String user_uid = "";
    private long id;
    private int source;
    private int type = 1;
    /**
     * The five shape lists start as empty ArrayLists, so a fresh bean never returns null from
     * their getters; a setter given null replaces that, and the getter then returns null.
     */
    private List<Bound> bounds = new ArrayList<>();
    private List<Record> records = new ArrayList<>();
    private List<Obstacle> obstacles = new ArrayList<>();
    private List<NoSpray> nosprays = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();
    /**
     * Kept separately from each Bound's BoundExtend area; no code here sums them or checks one
     * against the other.
     */
    private double bounds_area_size;
    private long create_at;
    /**
     * extends is a Java keyword, so the field carries a trailing underscore while its accessors
     * are setExtends and getExtends.
     */
    private Extend extends_ = new Extend();

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list itself, not a copy: later adds or removes on that list show up in
     * this bean, and passing null makes getBounds return null.
     */
    public final void setBounds(List<Bound> bounds) {
        this.bounds = bounds;
    }

    public final void setRecords(List<Record> records) {
        this.records = records;
    }

    public final void setObstacles(List<Obstacle> obstacles) {
        this.obstacles = obstacles;
    }

    public final void setNosprays(List<NoSpray> nosprays) {
        this.nosprays = nosprays;
    }

    public final void setMarkers(List<Marker> markers) {
        this.markers = markers;
    }

    public final void setBounds_area_size(double bounds_area_size) {
        this.bounds_area_size = bounds_area_size;
    }

    public final void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    /**
     * Replaces the whole extension object; passing null leaves getExtends returning null, unlike a
     * freshly built bean.
     */
    public final void setExtends(Extend extend) {
        this.extends_ = extend;
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUser_uid() {
        return this.user_uid;
    }

    public final long getId() {
        return this.id;
    }

    public final int getSource() {
        return this.source;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Returns the live list, so callers can add shapes directly through it without calling
     * setBounds.
     */
    public final List<Bound> getBounds() {
        return this.bounds;
    }

    public final List<Record> getRecords() {
        return this.records;
    }

    public final List<Obstacle> getObstacles() {
        return this.obstacles;
    }

    public final List<NoSpray> getNosprays() {
        return this.nosprays;
    }

    public final List<Marker> getMarkers() {
        return this.markers;
    }

    public final double getBounds_area_size() {
        return this.bounds_area_size;
    }

    public final long getCreate_at() {
        return this.create_at;
    }

    /**
     * Returns the live Extend object, so calling setModify_at on the result updates this bean
     * directly.
     */
    public final Extend getExtends() {
        return this.extends_;
    }

    /**
     * Carries only a modification time, stored as a raw long exactly as given.
     */
    public static final class Extend {
        private long modify_at;

        public final void setModify_at(long modify_at) {
            this.modify_at = modify_at;
        }

        public final long getModify_at() {
            return this.modify_at;
        }
    }

    /**
     * Marker, NoSpray, Obstacle, Record and Bound share the same layout: name, point list, id,
     * type and their own extension holder. They are separate classes with no common supertype, so
     * code handling them must treat each type on its own.
     */
    public static final class Marker {
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private long id;
        private int type;
        /**
         * Starts non-null, so getExtends returns an object to read the area from unless setExtends
         * was given null.
         */
        private MarkerExtend extends_ = new MarkerExtend();

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Keeps the caller's list by reference and keeps point order exactly as given; no closing
         * point is added or required.
         */
        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setExtends(MarkerExtend markerExtend) {
            this.extends_ = markerExtend;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final long getId() {
            return this.id;
        }

        public final int getType() {
            return this.type;
        }

        public final MarkerExtend getExtends() {
            return this.extends_;
        }

    }

    /**
     * Holds only an area value; it has the same layout as NoSprayExtend, ObstacleExtends and
     * BoundExtend, yet it is not interchangeable with them.
     */
    public static final class MarkerExtend {
        private double area_size;

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }

        public final double getArea_size() {
            return this.area_size;
        }
    }

    public static final class NoSpray {
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private long id;
        private int type;
        private NoSprayExtend extends_ = new NoSprayExtend();

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setExtends(NoSprayExtend noSprayExtend) {
            this.extends_ = noSprayExtend;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final long getId() {
            return this.id;
        }

        public final int getType() {
            return this.type;
        }

        public final NoSprayExtend getExtends() {
            return this.extends_;
        }

    }

    public static final class NoSprayExtend {
        private double area_size;

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }

        public final double getArea_size() {
            return this.area_size;
        }
    }

    public static final class Obstacle {
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private long id;
        private int type;
        /**
         * The extension type here is named ObstacleExtends, with an s, unlike MarkerExtend,
         * NoSprayExtend, RecordExtend and BoundExtend.
         */
        private ObstacleExtends extends_ = new ObstacleExtends();

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setExtends(ObstacleExtends obstacleExtends) {
            this.extends_ = obstacleExtends;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final long getId() {
            return this.id;
        }

        public final int getType() {
            return this.type;
        }

        public final ObstacleExtends getExtends() {
            return this.extends_;
        }

    }

    public static final class ObstacleExtends {
        private double area_size;

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }

        public final double getArea_size() {
            return this.area_size;
        }
    }

    /**
     * Unlike its sibling shape classes, this one is not final, so it may be subclassed, though
     * each of its methods is final and cannot be overridden.
     */
    public static class Record {
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private long id;
        private int type;
        private RecordExtend extends_ = new RecordExtend();

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setType(int type) {
            this.type = type;
        }

        /**
         * Swaps in a new RecordExtend; an object passed here can be shared with another Record,
         * and edits to it then affect both.
         */
        public final void setExtends(RecordExtend recordExtend) {
            this.extends_ = recordExtend;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final long getId() {
            return this.id;
        }

        public final int getType() {
            return this.type;
        }

        public final RecordExtend getExtends() {
            return this.extends_;
        }

    }

    /**
     * Adds length, center and radius on top of area. center has no initializer and stays null
     * until setCenter is called, so readers of getCenter must handle null.
     */
    public static final class RecordExtend {
        private double area_size;
        private double length;
        private Center center;
        private double radius;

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

        public final double getArea_size() {
            return this.area_size;
        }

        /**
         * Returns null for a RecordExtend whose center was never set.
         */
        public final Center getCenter() {
            return this.center;
        }

        public final double getLength() {
            return this.length;
        }

        public final double getRadius() {
            return this.radius;
        }
    }

    /**
     * A coordinate triple with no validation; latitude, longitude and altitude are plain doubles,
     * and any value is accepted.
     */
    public static final class Center {
        private double lng;
        private double alt;
        private double lat;

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final double getAlt() {
            return this.alt;
        }
    }

    public static final class Bound {
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private long id;
        private int type;
        private BoundExtend extends_ = new BoundExtend();

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setExtends(BoundExtend boundExtend) {
            this.extends_ = boundExtend;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final long getId() {
            return this.id;
        }

        public final int getType() {
            return this.type;
        }

        public final BoundExtend getExtends() {
            return this.extends_;
        }

    }

    public static final class BoundExtend {
        private double area_size;

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }

        public final double getArea_size() {
            return this.area_size;
        }
    }

    /**
     * Each vertex carries its own coordinates plus an optional base reference. basepoint and
     * create_by have no initializer and are null until set, while the numeric fields default to
     * zero.
     */
    public static final class Point {
        private Base basepoint;
        private double alt;
        private double lat;
        private double lng;
        private int source;
        private long create_at;
        private String create_by;

        /**
         * Stores the reference as given; if one Base is shared across many Points, a later change
         * to it shows in all of them.
         */
        public final void setBasepoint(Base base) {
            this.basepoint = base;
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

        public final void setSource(int source) {
            this.source = source;
        }

        /**
         * Stores the creation time as given; unlike Center, Point carries source, create_at and
         * create_by alongside its coordinates.
         */
        public final void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public final void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public final Base getBasepoint() {
            return this.basepoint;
        }

        public final double getAlt() {
            return this.alt;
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

        public final long getCreate_at() {
            return this.create_at;
        }

        public final String getCreate_by() {
            return this.create_by;
        }
    }

    public static final class Base {
        /**
         * base_id, accuracy and bs_id start at -1 rather than zero, whereas the coordinates start
         * at 0.0.
         */
        private long base_id = -1L;
        private int accuracy = -1;
        private long bs_id = -1L;
        private double lng;
        private double alt;
        private double lat;

        public final void setBase_id(long base_id) {
            this.base_id = base_id;
        }

        /**
         * Any int is accepted, including -1, so an explicitly set -1 cannot be told apart from the
         * default.
         */
        public final void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public final void setBs_id(long bs_id) {
            this.bs_id = bs_id;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final long getBase_id() {
            return this.base_id;
        }

        public final int getAccuracy() {
            return this.accuracy;
        }

        public final long getBs_id() {
            return this.bs_id;
        }

        public final double getLng() {
            return this.lng;
        }

        public final double getAlt() {
            return this.alt;
        }

        public final double getLat() {
            return this.lat;
        }
    }

}
