/*
 * Describes a route for a land parcel as mutable nested data: the Route carries identifiers, a
 * type code, timestamps, an ordered list of Reference entries, an Extend holder and an Option of
 * spacing values. Each Reference holds an ordered list of Point entries plus a ReferenceExtend
 * with length, area, radius and a Center, and each Point may point at a Base. Constructors give
 * strings, lists and holders non-null defaults, so a new Route can be walked without null checks
 * until a setter stores null. Getters hand out the held objects themselves, so editing a returned
 * list or holder edits the Route.
 */
package com.ralranix.operation.land.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Final and built only through the no-argument constructor; every field has a plain getter and
 * setter pair with no checks.
 */
public final class Route {
    private String landUid;
    private String userUid;
    private String guid;
    /**
     * Both ids stay 0 until set; the constructor does not touch them.
     */
    private long id;
    private long landId;
    private String name;
    /**
     * Starts at 1 from the constructor; setVersion stores any value unchecked.
     */
    private int version;
    /**
     * Defaults to Route_TYPE_STANDER; setType accepts any int, so values outside the three type
     * constants are kept as given.
     */
    private int type;
    /**
     * Each Reference keeps its own points and extent data; the list starts empty.
     */
    private List<Reference> references;
    private Extend extend;
    private Option option;
    /**
     * createAt and updateAt are plain longs with no unit fixed here and stay 0 until set.
     */
    private long createAt;
    private long updateAt;
    /**
     * Stays 0 until set; no constants in this class give its values meaning.
     */
    private int source;

    /**
     * Codes 1 to 3 for the type field; only STANDER is applied in this class, as the constructor's
     * default.
     */
    public static final int Route_TYPE_STANDER = 1;     //标准线路
    public static final int Route_TYPE_SPOT = 2;        //定点线路
    public static final int Route_TYPE_CUSTOM = 3;      //自定义线路
    /**
     * Companion has a private constructor and no members, so this field is the single instance
     * Route creates.
     */
    public static final Companion Companion = new Companion();

    /**
     * Fills every reference-typed field, leaving id, landId, createAt, updateAt and source at 0;
     * strings start as empty, not null.
     */
    public Route() {
        this.version = 1;
        this.guid = "";
        this.name = "";
        this.userUid = "";
        this.landUid = "";
        this.type = Route_TYPE_STANDER;
        this.references = new ArrayList();
        this.extend = new Extend();
        this.option = new Option();
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getUserUid() {
        return this.userUid;
    }

    public final void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public final String getLandUid() {
        return this.landUid;
    }

    public final void setLandUid(String landUid) {
        this.landUid = landUid;
    }

    public final long getLandId() {
        return this.landId;
    }

    public final void setLandId(long landId) {
        this.landId = landId;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing a Reference here changes this
     * route.
     */
    public final List<Reference> getReferences() {
        return this.references;
    }

    /**
     * Stores the given list as is; passing null makes getReferences return null afterwards.
     */
    public final void setReferences(List<Reference> references) {
        this.references = references;
    }

    /**
     * Named getExtends but backed by the single extend field; it is non-null by default because
     * the constructor creates an Extend.
     */
    public final Extend getExtends() {
        return this.extend;
    }

    public final void setExtends(Extend extend) {
        this.extend = extend;
    }

    public final Option getOption() {
        return this.option;
    }

    public final void setOption(Option option) {
        this.option = option;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public final int getSource() {
        return this.source;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    /**
     * Has no constructor of its own, so lat, lng and alt start at 0.0; ReferenceExtend holds one
     * of these and leaves it null by default.
     */
    public static final class Center {
        private double alt;
        private double lat;
        private double lng;

        public final double getLat() {
            return this.lat;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final double getAlt() {
            return this.alt;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }
    }

    /**
     * Unlike its sibling classes this one is not final, so it can be subclassed; id and type start
     * at 0.
     */
    public static class Reference {
        private long id;
        private int type;
        private String name;
        private List<Point> points;
        private ReferenceExtend extend;

        /**
         * Name, points and extent holder start non-null, so a fresh Reference can take points
         * through getPoints().add without a setter call.
         */
        public Reference() {
            this.name = "";
            this.points = new ArrayList();
            this.extend = new ReferenceExtend();
        }

        public final long getId() {
            return this.id;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the live list; point order is whatever order callers add them in.
         */
        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final ReferenceExtend getExtends() {
            return this.extend;
        }

        public final void setExtends(ReferenceExtend referenceExtend) {
            this.extend = referenceExtend;
        }
    }

    /**
     * Coordinates start at 0.0, while baseId, accuracy and bsId start at -1 in the constructor.
     */
    public static final class Base {
        private long baseId;
        private double lat;
        private double lng;
        private double alt;
        private int accuracy;
        private long bsId;

        public Base() {
            // Using -1 rather than Java's default 0 lets a Base that was never given these values
            // be told apart from one set to 0.
            this.baseId = -1;
            this.accuracy = -1;
            this.bsId = -1;
        }

        public final double getLat() {
            return lat;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final double getLng() {
            return lng;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final double getAlt() {
            return alt;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final long getBaseId() {
            return baseId;
        }

        public final void setBaseId(long baseId) {
            this.baseId = baseId;
        }

        public final int getAccuracy() {
            return accuracy;
        }

        public final void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public final long getBsId() {
            return bsId;
        }

        public final void setBsId(long bsId) {
            this.bsId = bsId;
        }

    }

    /**
     * The empty constructor leaves createBy and basepoint null and every number at 0, unlike Route
     * and Reference, which pre-fill their fields.
     */
    public static final class Point {
        private double lat;
        private double lng;
        private double alt;
        private long createAt;
        private String createBy;
        private int source;
        /**
         * Null unless setBasepoint is called; a Base exists here only when a caller attaches one.
         */
        private Base basepoint;

        public Point() {
        }

        public final double getLat() {
            return lat;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final double getLng() {
            return lng;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final double getAlt() {
            return alt;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final long getCreateAt() {
            return createAt;
        }

        public final void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public final String getCreateBy() {
            return createBy;
        }

        public final void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public final int getSource() {
            return source;
        }

        public final void setSource(int source) {
            this.source = source;
        }

        public final Base getBasepoint() {
            return basepoint;
        }

        public final void setBasepoint(Base basepoint) {
            this.basepoint = basepoint;
        }

    }

    /**
     * Without a constructor, length, areaSize and radius start at 0.0 and center starts null, so
     * callers must null-check getCenter.
     */
    public static final class ReferenceExtend {
        private double length;
        private double areaSize;
        private Center center;
        private double radius;

        public final double getLength() {
            return this.length;
        }

        public final void setLength(double length) {
            this.length = length;
        }

        public final double getAreaSize() {
            return this.areaSize;
        }

        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }

        public final Center getCenter() {
            return center;
        }

        public final void setCenter(Center center) {
            this.center = center;
        }

        public final double getRadius() {
            return radius;
        }

        public final void setRadius(double radius) {
            this.radius = radius;
        }

    }

    /**
     * Has no fields or methods; Route still creates one so getExtends is non-null on a new Route.
     */
    public static final class Extend {
    }

    /**
     * The constructor sets three distances while angle stays 0.
     */
    public static final class Option {
        private double sprayWidth;
        private int angle;
        private double boundSafeDistance;
        private double obstacleSafeDistance;

        /**
         * Each distance defaults to 3.0; no unit is stated in this class, and the setters store
         * any value, including zero or negatives.
         */
        public Option() {
            this.sprayWidth = 3.0d;
            this.boundSafeDistance = 3.0d;
            this.obstacleSafeDistance = 3.0d;
        }

        public final double getSprayWidth() {
            return this.sprayWidth;
        }

        public final void setSprayWidth(double sprayWidth) {
            this.sprayWidth = sprayWidth;
        }

        public final int getAngle() {
            return this.angle;
        }

        public final void setAngle(int angle) {
            this.angle = angle;
        }

        public final double getBoundSafeDistance() {
            return this.boundSafeDistance;
        }

        public final void setBoundSafeDistance(double boundSafeDistance) {
            this.boundSafeDistance = boundSafeDistance;
        }

        public final double getObstacleSafeDistance() {
            return this.obstacleSafeDistance;
        }

        public final void setObstacleSafeDistance(double obstacleSafeDistance) {
            this.obstacleSafeDistance = obstacleSafeDistance;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
