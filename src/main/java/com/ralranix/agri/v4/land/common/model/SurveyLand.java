/*
 * Holds one surveyed land as a mutable model. It carries identity and metadata fields, five
 * geometry lists (bounds, obstacles, records, no-spray areas and intersection points) and an array
 * of closed flags. Each shape type nests a name, an int type, an id, a list of Point and its own
 * extend object, and each Point exposes its coordinates through GeoPoint3D and may hold a Base.
 * Getters hand out the live lists and array, so callers fill and edit a land in place, and clear()
 * empties only the geometry. Apart from the index range in close(), no method checks its input,
 * and setters store lists and arrays as given.
 */
package com.ralranix.agri.v4.land.common.model;

import app.geo.GeoPoint3D;

import com.ralranix.support.geo.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SurveyLand {
    public static final double LIMIT_DISTANCE = 0.5;
    public static final double LIMIT_DISTANCE_2 = 0.5;
    /**
     * Land type codes 1 to 3. The type field itself starts at 0, which matches none of them until
     * setType is called.
     */
    public static final int TYPE_CUSTOM = 3;
    public static final int TYPE_FIXED = 2;
    public static final int TYPE_STANDARD = 1;
    /**
     * The private Companion constructor keeps this field the only instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Stored only through setBounds_area_size. It is not computed from the bounds or from their
     * BoundExtend area sizes.
     */
    private double bounds_area_size;
    private long createAt;
    /**
     * The constructor assigns a fresh Extend, so this is non-null unless setExtend is given null.
     */
    private Extend extend;
    /**
     * The constructor fills this with a random UUID string, so each new land gets a distinct value
     * unless setGuid replaces it.
     */
    private String guid;
    private long id;
    private int type;
    private String user_uid;
    /**
     * A new land starts at version 5 and source 1, whereas the route model defaults its source to
     * 0.
     */
    private int version = 5;
    private int source = 1;
    private String name = "";
    private String remake = "";
    /**
     * Unlike the geometry lists below, labels and imageUrls can be swapped out whole through their
     * setters, and the getters then return the new list.
     */
    private List<String> labels = new ArrayList();
    private List<String> imageUrls = new ArrayList();
    /**
     * The geometry lists are final and have no setters. They change only through the references
     * their getters return and through clear().
     */
    private final List<Bound> bounds = new ArrayList();
    private final List<Obstacle> obstacles = new ArrayList();
    private final List<Record> records = new ArrayList();
    private final List<NoSpray> nosprays = new ArrayList();
    /**
     * Intersection points are held as LatLng values, not as Point, so they carry no altitude or
     * Base.
     */
    private final List<LatLng> intersects = new ArrayList();
    /**
     * Five closed flags, all false at the start, addressed 1-based through close(). Replacing the
     * array through setLandClose changes which indexes close() accepts.
     */
    private Boolean[] isLandClose = {Boolean.valueOf(false), Boolean.valueOf(false), Boolean.valueOf(false), Boolean.valueOf(false), Boolean.valueOf(false)};

    /**
     * Bound alone defaults its type to 2, while the other shape classes start at 0.
     */
    public static final class Bound {
        private String name = "";
        private int type = 2;
        private List<Point> points = new ArrayList();
        private long id;
        /**
         * Created with each Bound, so getExtends() returns non-null until setExtends(null) is
         * called.
         */
        private BoundExtend extends_ = new BoundExtend();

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
            this.extends_ = boundExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show up in
         * this bound.
         */
        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    public static final class Obstacle {
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList();
        private long id;
        private ObstacleExtends extends_ = new ObstacleExtends();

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
            this.extends_ = obstacleExtends;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Record is not final, unlike the other shape classes here, so it can be subclassed. Its
     * extend also carries more than an area size.
     */
    public static class Record {
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList();
        private long id;
        private RecordExtend extends_ = new RecordExtend();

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
            this.extends_ = recordExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Has the same layout as Bound and Obstacle, with NoSprayExtend holding its area size.
     */
    public static final class NoSpray {
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList();
        private long id;
        private NoSprayExtend extends_ = new NoSprayExtend();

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
            this.extends_ = noSprayExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Holds only a modification time, which stays 0 until setModify_at is called.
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
     * Has the same layout as the other shapes, with MarkerExtend holding its area size.
     */
    public static final class Marker {
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList();
        private long id;
        private MarkerExtend extends_ = new MarkerExtend();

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
            this.extends_ = markerExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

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
     * Geometry details of a record beyond its points: area, length, radius with an offset, and a
     * center that stays null until setCenter is called.
     */
    public static final class RecordExtend {
        private double area_size;
        private Center center;
        private double length;
        private double radius;
        private double radius_offset;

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

        public final double getRadius_offset() {
            return this.radius_offset;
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

        public final void setRadius_offset(double radius_offset) {
            this.radius_offset = radius_offset;
        }
    }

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
     * A plain lat/lng/alt triple. It does not implement GeoPoint3D, so it cannot stand in for
     * Point.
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
     * accuracy, base_id and bs_id start at -1 rather than 0, and lat/lng/alt start at 0. Base is
     * the only nested type here that implements Serializable.
     */
    public static final class Base implements Serializable {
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
     * basepoint stays null unless it is set, and create_by defaults to null rather than an empty
     * string.
     */
    public static final class Point implements GeoPoint3D {
        private Base basepoint;
        private double latitude;
        private double longitude;
        private double altitude;
        private String create_by;
        private long create_at;
        private int source;

        @Override
        public double getAltitude() {
            return this.altitude;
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

        @Override
        public double getLatitude() {
            return this.latitude;
        }

        @Override
        public double getLongitude() {
            return this.longitude;
        }

        public final int getSource() {
            return this.source;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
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

        @Override
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        @Override
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public final void setSource(int source) {
            this.source = source;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Generates the guid and sets remake and user_uid to empty strings, so together with name none
     * of the string fields starts null. createAt and id stay 0 until they are set.
     */
    public SurveyLand() {
        String uuid = UUID.randomUUID().toString();
        this.guid = uuid;
        this.remake = "";
        this.user_uid = "";
        this.extend = new Extend();
    }

    /**
     * Empties the five geometry lists in place, so any list obtained earlier from a getter now
     * appears empty. Metadata, labels, image URLs, bounds_area_size and the closed flags are left
     * unchanged.
     */
    public final void clear() {
        this.bounds.clear();
        this.obstacles.clear();
        this.records.clear();
        this.nosprays.clear();
        this.intersects.clear();
    }

    // index is 1-based
    public final void close(int index, boolean closed) {
        // The index is used only when it lies in 1..6 and within the array length. With the
        // default five flags, close(3, true) sets element 2, while close(0, true) or close(6,
        // true) is ignored without error.
        if (index <= 6 && index >= 1 && index <= this.isLandClose.length) {
            this.isLandClose[index - 1] = Boolean.valueOf(closed);
        }
    }

    /**
     * Returns the live list, so adding to it adds a bound to this land.
     */
    public final List<Bound> getBounds() {
        return this.bounds;
    }

    public final double getBounds_area_size() {
        return this.bounds_area_size;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final Extend getExtend() {
        return this.extend;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    public final List<String> getImageUrls() {
        return this.imageUrls;
    }

    public final List<LatLng> getIntersects() {
        return this.intersects;
    }

    public final List<String> getLabels() {
        return this.labels;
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

    public final String getRemake() {
        return this.remake;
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

    /**
     * Returns the array itself, so writing to an element changes this land's flag directly.
     */
    public final Boolean[] isLandClose() {
        return this.isLandClose;
    }

    public final void setBounds_area_size(double bounds_area_size) {
        this.bounds_area_size = bounds_area_size;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setExtend(Extend extend) {
        this.extend = extend;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public final void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Stores the array as given. If it is null, close() throws for any index in 1..6 when it reads
     * the length.
     */
    public final void setLandClose(Boolean[] landClose) {
        this.isLandClose = landClose;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRemake(String remake) {
        this.remake = remake;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
