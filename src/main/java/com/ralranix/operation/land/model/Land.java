/*
 * Holds one land record as a mutable Serializable bean. Plain fields carry identity, position,
 * timing and project data, and seven lists carry bounds, markers, no-spray zones, obstacles,
 * records, tags and images. The nested Bound, Marker, NoSpray, Obstacle and Record classes share
 * one shape: an id, a name, a type, a list of Point and an extend object of their own kind. A
 * Point may hold a BasePoint. Getters return the stored objects themselves and setters store the
 * argument reference, so a caller and the Land share the same lists and nested objects.
 */
package com.ralranix.operation.land.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Land implements Serializable {

    /**
     * Built by passing null to the Companion constructor that takes a DefaultConstructorMarker.
     * Companion declares no members, so this field exposes nothing but the instance itself.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Numeric codes for the type field. The field starts at 1, which equals LAND_TYPE_STANDER, and
     * setType stores any int without checking it against these three codes.
     */
    public static final int LAND_TYPE_CUSTOM = 3;
    public static final int LAND_TYPE_SPOT = 2;
    public static final int LAND_TYPE_STANDER = 1;
    /**
     * Stored on its own and not worked out from the bounds list. Nothing here recomputes it when
     * bounds or their points change, so a caller that edits the bounds must also set this value if
     * it should match.
     */
    private double boundsAreaSize;
    /**
     * Set only through setCenterLat and setCenterLng and never derived from any point list. A new
     * Land has 0.0 for both.
     */
    private double centerLat;
    private double centerLng;
    private long createAt;
    private long id;
    /**
     * Together with projectName, this field starts as null, while name, guid, remark and userUid
     * start as "". Code that reads these two fields must handle null.
     */
    private String projectId;
    private String projectName;
    private int projectType;
    /**
     * Defaults to 1, so a Land that never gets setType reports the LAND_TYPE_STANDER code.
     */
    private int type = 1;
    private long updatedAt;
    private int version;
    private int source;

    /**
     * These strings start as "" and their setters reject null, so the setters alone can never make
     * them null.
     */
    private String name = "";
    private String guid = "";
    private Extend extends_ = new Extend();
    private String remark = "";
    private String userUid = "";
    /**
     * Every Land gets its own new empty lists, so two instances never share a list unless a setter
     * passes the same list to both. Because the list setters reject null, the list getters return
     * non-null through setter use.
     */
    private List<LandImage> image = new ArrayList();
    private List<Obstacle> obstacles = new ArrayList();
    private List<Record> records = new ArrayList();
    private List<NoSpray> nosprays = new ArrayList();
    private List<Bound> bounds = new ArrayList();
    private List<Marker> markers = new ArrayList();
    private List<Tag> tags = new ArrayList();

    /**
     * The body runs after the field initializers. A new Land therefore has projectType 2, version
     * 5 and type 1, while every other number is zero.
     */
    public Land() {
        this.projectType = 2;
        this.version = 5;
    }

    /**
     * Returns the live list and not a copy. Adding or removing a Bound through it changes this
     * Land directly.
     */
    public final List<Bound> getBounds() {
        return this.bounds;
    }

    public final double getBoundsAreaSize() {
        return this.boundsAreaSize;
    }

    public final double getCenterLat() {
        return this.centerLat;
    }

    public final double getCenterLng() {
        return this.centerLng;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    /**
     * The field is named extends_ because extends is a reserved word in Java, and this getter and
     * setExtends map it to the name extends.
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

    public final List<LandImage> getImage() {
        return this.image;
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

    public final String getProjectId() {
        return this.projectId;
    }

    public final String getProjectName() {
        return this.projectName;
    }

    public final int getProjectType() {
        return this.projectType;
    }

    public final List<Record> getRecords() {
        return this.records;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getSource() {
        return this.source;
    }

    public final List<Tag> getTags() {
        return this.tags;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUserUid() {
        return this.userUid;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * The null check runs before the assignment. On a null argument it throws and the old list
     * stays in place. The list passed in is stored as is, so later changes the caller makes to it
     * show up in this Land.
     */
    public final void setBounds(List<Bound> bounds) {
        Intrinsics.checkNotNullParameter(bounds, "<set-?>");
        this.bounds = bounds;
    }

    public final void setBoundsAreaSize(double boundsAreaSize) {
        this.boundsAreaSize = boundsAreaSize;
    }

    public final void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public final void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * Rejects null, so getExtends keeps returning an Extend object, either the default one created
     * with the Land or one a caller supplied.
     */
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

    public final void setImage(List<LandImage> image) {
        Intrinsics.checkNotNullParameter(image, "<set-?>");
        this.image = image;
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

    /**
     * Unlike setName, this setter has no Intrinsics.checkNotNullParameter call, so a null argument is stored as given.
     */
    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Like setProjectId, this setter has no null check, so projectName can be reset to null.
     */
    public final void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public final void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public final void setRecords(List<Record> records) {
        Intrinsics.checkNotNullParameter(records, "<set-?>");
        this.records = records;
    }

    public final void setRemark(String remark) {
        Intrinsics.checkNotNullParameter(remark, "<set-?>");
        this.remark = remark;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setTags(List<Tag> tags) {
        Intrinsics.checkNotNullParameter(tags, "<set-?>");
        this.tags = tags;
    }

    /**
     * Stores the value unchecked. A value outside 1 to 3 is kept as given.
     */
    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUserUid(String userUid) {
        Intrinsics.checkNotNullParameter(userUid, "<set-?>");
        this.userUid = userUid;
    }

    /**
     * Overwrites the version of 5 set by the constructor, and any int is accepted.
     */
    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * A base point attached to a Point. baseId, accuracy and bsId start at -1 rather than 0, so a
     * fresh instance reads -1 for these three until they are set, while alt, lat and lng start at
     * 0.0.
     */
    public static final class BasePoint implements Serializable {
        private double alt;
        private long baseId = -1;
        private int accuracy = -1;
        private double lat;
        private double lng;
        private long bsId = -1;

        public final int getAccuracy() {
            return this.accuracy;
        }

        public final double getAlt() {
            return this.alt;
        }

        public final long getBaseId() {
            return this.baseId;
        }

        public final long getBsId() {
            return this.bsId;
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

        public final void setBaseId(long baseId) {
            this.baseId = baseId;
        }

        public final void setBsId(long bsId) {
            this.bsId = bsId;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * One coordinate in the points list of a Bound, Marker, NoSpray, Obstacle or Record. basepoint
     * and createBy start as null and their setters accept null, so getBasepoint and getCreateBy
     * can return null.
     */
    public static final class Point implements Serializable {
        private double alt;
        private BasePoint basepoint;
        private long createAt;
        private String createBy;
        private double lat;
        private double lng;
        private int source;

        public final double getAlt() {
            return this.alt;
        }

        public final BasePoint getBasepoint() {
            return this.basepoint;
        }

        public final long getCreateAt() {
            return this.createAt;
        }

        public final String getCreateBy() {
            return this.createBy;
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

        /**
         * Stores the reference given. If several Points get the same BasePoint, a change made
         * through one of them is seen by all.
         */
        public final void setBasepoint(BasePoint basePoint) {
            this.basepoint = basePoint;
        }

        public final void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public final void setCreateBy(String createBy) {
            this.createBy = createBy;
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
     * Holds only areaSize, which starts at 0.0 and is never computed from the points of the
     * Marker.
     */
    public static final class MarkerExtend implements Serializable {
        private double areaSize;

        public final double getAreaSize() {
            return this.areaSize;
        }

        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }
    }

    /**
     * extends_ starts as a new MarkerExtend and setExtends rejects null, so getExtends returns an
     * object unless a null check throws. id and type start at 0 and name at "".
     */
    public static final class Marker implements Serializable {
        private MarkerExtend extends_ = new MarkerExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList();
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

    public static final class NoSprayExtend implements Serializable {
        private double areaSize;

        public final double getAreaSize() {
            return this.areaSize;
        }

        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }
    }

    /**
     * Same shape and null rules as Marker, but its extend object is a NoSprayExtend.
     */
    public static final class NoSpray implements Serializable {
        private NoSprayExtend extends_ = new NoSprayExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList();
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

    public static final class ObstacleExtend implements Serializable {
        private double areaSize;

        public final double getAreaSize() {
            return this.areaSize;
        }

        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }
    }

    /**
     * Same shape and null rules as Marker, with an ObstacleExtend as its extend object.
     */
    public static final class Obstacle implements Serializable {
        private ObstacleExtend extends_ = new ObstacleExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList();
        private int type;

        public final ObstacleExtend getExtends() {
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

        public final void setExtends(ObstacleExtend obstacleExtend) {
            Intrinsics.checkNotNullParameter(obstacleExtend, "<set-?>");
            this.extends_ = obstacleExtend;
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
     * Unlike the other extend classes, this one holds more than areaSize. center starts as null
     * and setCenter accepts null, while length and radius start at 0.0.
     */
    public static final class RecordExtend implements Serializable {
        private double areaSize;
        private Center center;
        private double length;
        private double radius;

        public final double getAreaSize() {
            return this.areaSize;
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

        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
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
     * The only nested class here that is not final, so it can be subclassed. Its getters and
     * setters are still final.
     */
    public static class Record implements Serializable {
        private RecordExtend extends_ = new RecordExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList();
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
     * A plain alt, lat and lng triple used by RecordExtend. Unlike Point, it has no BasePoint or
     * creation data.
     */
    public static final class Center implements Serializable {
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

    public static final class BoundExtend implements Serializable {
        private double areaSize;

        public final double getAreaSize() {
            return this.areaSize;
        }

        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }
    }

    /**
     * Same shape and null rules as Marker, with a BoundExtend as its extend object. The areaSize
     * of each Bound is stored apart from the boundsAreaSize of the Land.
     */
    public static final class Bound implements Serializable {
        private BoundExtend extends_ = new BoundExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList();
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

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * modifyAt starts at 0 and is set only through setModifyAt. setUpdatedAt on the Land does not
     * change it.
     */
    public static final class Extend implements Serializable {
        private long modifyAt;

        public final long getModifyAt() {
            return this.modifyAt;
        }

        public final void setModifyAt(long modifyAt) {
            this.modifyAt = modifyAt;
        }
    }

    /**
     * The private constructor is the real one. The public one ignores its DefaultConstructorMarker
     * argument and delegates to it, which lets the static field be built with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
