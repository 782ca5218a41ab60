/*
 * Holds a land's name, tags, remark and image strings, plus an optional GisData tree that carries
 * the geometry. GisData groups five lists: bounds, records, obstacles, no-spray areas and markers.
 * Each shape in those lists has an id, a name, a type, an ordered list of Point and its own
 * extends_ holder for sizes, and each Point can link a Base. Every class is a plain mutable holder
 * with no checks between fields, so callers can build the tree through setters in any order and
 * readers walk it through the getters.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LandBody {
    /**
     * Starts null, and setGis_data accepts null, unlike the string and list fields beside it, so
     * readers must check it before walking the geometry.
     */
    private GisData gis_data;
    private String name = "";
    /**
     * getTags hands out this same list object and setTags swaps in the caller's list without
     * copying, so edits made through either reference change this body.
     */
    private ArrayList<String> tags = new ArrayList<>();
    private String remark = "";
    /**
     * Follows the same rules as tags: it starts as an empty list, it is returned without copying,
     * and setImage rejects null.
     */
    private ArrayList<String> image = new ArrayList<>();

    public final String getName() {
        return this.name;
    }

    /**
     * The null check throws at once, so name keeps the non-null guarantee its empty default starts
     * with; the other checked setters here work the same way.
     */
    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final ArrayList<String> getTags() {
        return this.tags;
    }

    public final void setTags(ArrayList<String> tags) {
        Intrinsics.checkNotNullParameter(tags, "<set-?>");
        this.tags = tags;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        Intrinsics.checkNotNullParameter(remark, "<set-?>");
        this.remark = remark;
    }

    public final ArrayList<String> getImage() {
        return this.image;
    }

    public final void setImage(ArrayList<String> image) {
        Intrinsics.checkNotNullParameter(image, "<set-?>");
        this.image = image;
    }

    public final GisData getGis_data() {
        return this.gis_data;
    }

    /**
     * This setter has no null check, so passing null removes the whole geometry tree from the
     * body.
     */
    public final void setGis_data(GisData gisData) {
        this.gis_data = gisData;
    }

    /**
     * A point that a Point can refer to. Three of its fields start at -1 rather than Java's zero
     * default, so a Base never touched by a setter reports -1 for base_id, accuracy and bs_id, but
     * 0.0 for lng, lat and alt.
     */
    public static final class Base {
        /**
         * base_id and bs_id are longs, while accuracy is an int; all three share the -1 starting
         * value.
         */
        private long base_id = -1;
        private double lng;
        private double lat;
        private double alt;
        private int accuracy = -1;
        private long bs_id = -1;

        public final long getBase_id() {
            return this.base_id;
        }

        public final void setBase_id(long base_id) {
            this.base_id = base_id;
        }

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

        public final int getAccuracy() {
            return this.accuracy;
        }

        public final void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public final long getBs_id() {
            return this.bs_id;
        }

        public final void setBs_id(long bs_id) {
            this.bs_id = bs_id;
        }
    }

    /**
     * One vertex of a shape: coordinates, creator fields, a source number and an optional Base.
     * Unlike most fields in this body, create_by and basepoint start null and their setters accept
     * null.
     */
    public static final class Point {
        private String create_by;
        /**
         * A plain long that stays 0 when never set; nothing here converts or checks it.
         */
        private long create_at;
        private double lng;
        private double lat;
        private double alt;
        private Base basepoint;
        /**
         * Stored as a plain int with no range check; it is 0 until setSource is called.
         */
        private int source;

        public final Base getBasepoint() {
            return this.basepoint;
        }

        /**
         * Accepts null, which detaches any Base previously linked to this Point.
         */
        public final void setBasepoint(Base base) {
            this.basepoint = base;
        }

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

        public final int getSource() {
            return this.source;
        }

        public final void setSource(int source) {
            this.source = source;
        }

        public final long getCreate_at() {
            return this.create_at;
        }

        public final void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public final String getCreate_by() {
            return this.create_by;
        }

        public final void setCreate_by(String create_by) {
            this.create_by = create_by;
        }
    }

    /**
     * Its layout is shared with Bound, Record, Obstacle and NoSpray: id, name, type, an ordered
     * Point list and its own extends_ holder. The field is named extends_ because extends is a
     * Java keyword; the accessors drop the underscore.
     */
    public static final class Marker {
        private long id;
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList<>();
        /**
         * Starts as a fresh MarkerExtend, so getExtends().getArea_size() on a new Marker reads 0.0
         * without a null check.
         */
        private MarkerExtend extends_ = new MarkerExtend();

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

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the live list, so adding or removing points through it changes this Marker's
         * outline directly.
         */
        public final List<Point> getPoints() {
            return this.points;
        }

        /**
         * Replaces the list reference without copying; later edits to the caller's list show up in
         * this Marker.
         */
        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final MarkerExtend getExtends() {
            return this.extends_;
        }

        public final void setExtends(MarkerExtend markerExtend) {
            Intrinsics.checkNotNullParameter(markerExtend, "<set-?>");
            this.extends_ = markerExtend;
        }
    }

    /**
     * Carries only area_size, which is 0.0 until set; the value is stored as given and is not
     * computed from the Marker's points.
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
     * Matches Marker field for field but uses its own NoSprayExtend holder, so the two types
     * cannot stand in for each other even though their data is alike.
     */
    public static final class NoSpray {
        private long id;
        private String name = "";
        private int type;
        /**
         * Holds the points in the order they were added; the list starts empty and setPoints
         * rejects null.
         */
        private List<Point> points = new ArrayList<>();
        private NoSprayExtend extends_ = new NoSprayExtend();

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

        public final NoSprayExtend getExtends() {
            return this.extends_;
        }

        public final void setExtends(NoSprayExtend noSprayExtend) {
            Intrinsics.checkNotNullParameter(noSprayExtend, "<set-?>");
            this.extends_ = noSprayExtend;
        }
    }

    /**
     * Only area_size, a double that is 0.0 until set.
     */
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
     * Matches Marker's layout, with ObstacleExtends (note the plural) as its extra holder.
     */
    public static final class Obstacle {
        private long id;
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList<>();
        /**
         * Starts as a fresh ObstacleExtends, so reading the area of a new Obstacle needs no null
         * check.
         */
        private ObstacleExtends extends_ = new ObstacleExtends();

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

        public final ObstacleExtends getExtends() {
            return this.extends_;
        }

        public final void setExtends(ObstacleExtends obstacleExtends) {
            Intrinsics.checkNotNullParameter(obstacleExtends, "<set-?>");
            this.extends_ = obstacleExtends;
        }
    }

    /**
     * Only area_size, stored as given and 0.0 by default.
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
     * Unlike every other nested class in this body it is not final, so it can be subclassed. Its
     * extends_ holder, RecordExtend, carries the most values of any holder here.
     */
    public static class Record {
        private long id;
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList<>();
        /**
         * Starts non-null, and setExtends rejects null, so getExtends() on a Record never returns
         * null.
         */
        private RecordExtend extends_ = new RecordExtend();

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

        public final RecordExtend getExtends() {
            return this.extends_;
        }

        public final void setExtends(RecordExtend recordExtend) {
            Intrinsics.checkNotNullParameter(recordExtend, "<set-?>");
            this.extends_ = recordExtend;
        }
    }

    /**
     * Holds length, area_size, radius and an optional Center as independent values. Nothing links
     * them: setting radius to 10.0, for example, leaves area_size at 0.0 until it is set
     * separately.
     */
    public static final class RecordExtend {
        private double length;
        private double area_size;
        private double radius;
        /**
         * Starts null, and setCenter accepts null, so readers must check it before using the
         * coordinates.
         */
        private Center center;

        public final double getLength() {
            return this.length;
        }

        public final void setLength(double length) {
            this.length = length;
        }

        public final double getArea_size() {
            return this.area_size;
        }

        public final void setArea_size(double area_size) {
            this.area_size = area_size;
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
            this.center = center;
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

    /**
     * Matches Marker's layout, with BoundExtend as its extra holder; GisData keeps these in its
     * bounds list.
     */
    public static final class Bound {
        private long id;
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList<>();
        /**
         * Starts non-null, and setExtends rejects null, so a Bound's area can be read directly.
         */
        private BoundExtend extends_ = new BoundExtend();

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

        public final BoundExtend getExtends() {
            return this.extends_;
        }

        public final void setExtends(BoundExtend boundExtend) {
            Intrinsics.checkNotNullParameter(boundExtend, "<set-?>");
            this.extends_ = boundExtend;
        }
    }

    /**
     * Only area_size, stored as given and 0.0 by default.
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
     * Holds only modify_at, a long that starts at 0; GisData creates one instance when it is
     * constructed.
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
     * The root of the geometry: identity fields, type, version, source, creation time, a stored
     * total area, five shape lists and an Extend holder. Every list and the Extend start non-null
     * and their setters reject null, so a reader can walk a fresh instance without null checks.
     */
    public static final class GisData {
        private long id;
        private String guid = "";
        private String name = "";
        private String user_uid = "";
        /**
         * type starts at 1 and version at 5 rather than 0, so a new GisData reports those values
         * until a setter changes them.
         */
        private int type = 1;
        private int version = 5;
        private int source;
        private long create_at;
        /**
         * Stored independently; nothing here sums the area_size of each Bound into it. For
         * example, two bounds of 3.0 each still leave this at 0.0 unless setBounds_area_size is
         * called.
         */
        private double bounds_area_size;
        /**
         * The five lists are separate ArrayLists, one per shape kind, so each getter's list can be
         * filled on its own.
         */
        private List<Bound> bounds = new ArrayList<>();
        private List<Record> records = new ArrayList<>();
        private List<Obstacle> obstacles = new ArrayList<>();
        private List<NoSpray> nosprays = new ArrayList<>();
        private List<Marker> markers = new ArrayList<>();
        private Extend extends_ = new Extend();

        public final String getGuid() {
            return this.guid;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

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

        public final String getUser_uid() {
            return this.user_uid;
        }

        public final void setUser_uid(String user_uid) {
            Intrinsics.checkNotNullParameter(user_uid, "<set-?>");
            this.user_uid = user_uid;
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final int getVersion() {
            return this.version;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final int getSource() {
            return this.source;
        }

        public final void setSource(int source) {
            this.source = source;
        }

        public final long getCreate_at() {
            return this.create_at;
        }

        public final void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public final double getBounds_area_size() {
            return this.bounds_area_size;
        }

        public final void setBounds_area_size(double bounds_area_size) {
            this.bounds_area_size = bounds_area_size;
        }

        /**
         * Returns the live list, so getBounds().add(b) attaches a Bound without calling setBounds.
         */
        public final List<Bound> getBounds() {
            return this.bounds;
        }

        /**
         * Replaces the list reference without copying, so the caller's list becomes this object's
         * list.
         */
        public final void setBounds(List<Bound> bounds) {
            Intrinsics.checkNotNullParameter(bounds, "<set-?>");
            this.bounds = bounds;
        }

        public final List<Record> getRecords() {
            return this.records;
        }

        public final void setRecords(List<Record> records) {
            Intrinsics.checkNotNullParameter(records, "<set-?>");
            this.records = records;
        }

        public final List<Obstacle> getObstacles() {
            return this.obstacles;
        }

        public final void setObstacles(List<Obstacle> obstacles) {
            Intrinsics.checkNotNullParameter(obstacles, "<set-?>");
            this.obstacles = obstacles;
        }

        public final List<NoSpray> getNosprays() {
            return this.nosprays;
        }

        public final void setNosprays(List<NoSpray> nosprays) {
            Intrinsics.checkNotNullParameter(nosprays, "<set-?>");
            this.nosprays = nosprays;
        }

        public final List<Marker> getMarkers() {
            return this.markers;
        }

        /**
         * Like the other list setters, this rejects null, which keeps the walk over markers free
         * of null checks.
         */
        public final void setMarkers(List<Marker> markers) {
            Intrinsics.checkNotNullParameter(markers, "<set-?>");
            this.markers = markers;
        }

        public final Extend getExtends() {
            return this.extends_;
        }

        /**
         * Rejects null, so getExtends().getModify_at() on a GisData never needs a null check.
         */
        public final void setExtends(Extend extend) {
            Intrinsics.checkNotNullParameter(extend, "<set-?>");
            this.extends_ = extend;
        }
    }

    /**
     * Joins the top-level fields into one string, with tags and image printed by ArrayList's own
     * toString, for example [a, b]. gis_data prints as null or in Object's default class-and-hash
     * form, since GisData defines no toString.
     */
    @Override
    public String toString() {
        return "ReqLandBean(name='" + this.name + "', tags=" + this.tags + ", remark='" + this.remark + "', image=" + this.image + ", gis_data=" + this.gis_data + ')';
    }
}
