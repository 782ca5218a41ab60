/*
 * Holds a route record tied to a land parcel as a plain mutable data tree. The top-level bean
 * carries identity, ownership and timestamps, plus an Option of numeric planning values and a list
 * of Reference entries. Each Reference has its own ordered Point list and a ReferenceExtend of
 * measured values. Points may link to a Base, and a ReferenceExtend may link to a Center. No
 * method computes or validates anything: every accessor reads or writes one field, so any rule
 * about ranges or consistency lives in the code that fills or reads these objects.
 */
package com.ralranix.operation.land.net.model;

import java.util.ArrayList;
import java.util.List;

public final class RouteGisBean {
    private long create_at;
    /**
     * Starts as an empty Extend rather than null, so getExtends returns a usable object on a fresh
     * bean.
     */
    private Extend extends_ = new Extend();
    private String guid = "";
    private long id;
    private long land_id;
    private String land_uid = "";
    private String name = "";
    private Option option = new Option();
    /**
     * Starts as an empty list rather than null, so iterating getReferences on a fresh bean yields
     * nothing instead of failing.
     */
    private List<Reference> references = new ArrayList();
    private int source;
    /**
     * type and version both start at 1, not 0, so a bean built without setting them reports 1 for
     * each.
     */
    private int type = 1;
    private long update_at;
    private String user_uid = "";
    private int version = 1;

    /**
     * Extend declares no members, so it carries no data of its own; its instance only keeps the
     * extends_ field non-null.
     */
    public static final class Extend {
    }

    /**
     * A fresh Option has angle 0 and each of its three distances set to 3.0.
     */
    public static final class Option {
        private int angle;
        /**
         * The setters take any double, including negative or NaN values, with no check.
         */
        private double bound_safe_distance = 3.0d;
        private double obstacle_safe_distance = 3.0d;
        private double spray_width = 3.0d;

        public final int getAngle() {
            return this.angle;
        }

        public final double getBound_safe_distance() {
            return this.bound_safe_distance;
        }

        public final double getObstacle_safe_distance() {
            return this.obstacle_safe_distance;
        }

        public final double getSpray_width() {
            return this.spray_width;
        }

        public final void setAngle(int angle) {
            this.angle = angle;
        }

        public final void setBound_safe_distance(double boundSafeDistance) {
            this.bound_safe_distance = boundSafeDistance;
        }

        public final void setObstacle_safe_distance(double obstacleSafeDistance) {
            this.obstacle_safe_distance = obstacleSafeDistance;
        }

        public final void setSpray_width(double sprayWidth) {
            this.spray_width = sprayWidth;
        }
    }

    /**
     * Reference is the only nested class here not declared final, so it can be subclassed, though
     * its accessors are final.
     */
    public static class Reference {
        /**
         * A fresh Reference has a ReferenceExtend and an empty point list, but the center inside
         * that ReferenceExtend starts null.
         */
        private ReferenceExtend extends_ = new ReferenceExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList();
        private int type;

        public final ReferenceExtend getExtends() {
            return this.extends_;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Returns the live list, not a copy, so adding or removing points through it changes this
         * Reference directly.
         */
        public final List<Point> getPoints() {
            return this.points;
        }

        public final int getType() {
            return this.type;
        }

        public final void setExtends(ReferenceExtend referenceExtend) {
            this.extends_ = referenceExtend;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the given list itself, so the caller and this Reference share it afterwards, and
         * a null argument makes getPoints return null.
         */
        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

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
     * Point coordinates default to 0.0, while basepoint and create_by default to null, so readers
     * must check both before dereferencing.
     */
    public static final class Point {
        private double alt;
        private Base basepoint;
        private long create_at;
        private String create_by;
        private double lat;
        private double lng;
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

        public final void setCreate_at(long createAt) {
            this.create_at = createAt;
        }

        public final void setCreate_by(String createBy) {
            this.create_by = createBy;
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
     * accuracy and both ids start at -1 rather than 0, so a fresh Base can be told apart from one
     * whose values were set to 0.
     */
    public static final class Base {
        private double alt;
        private double lat;
        private double lng;
        private int accuracy = -1;
        private long bs_id = -1;
        private long base_id = -1;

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

        public final void setBase_id(long baseId) {
            this.base_id = baseId;
        }

        public final void setBs_id(long bsId) {
            this.bs_id = bsId;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * The measurements are stored as given, and nothing here derives area, length or radius from
     * the Reference's points. They can therefore disagree with the points unless the filling code
     * keeps them in step.
     */
    public static final class ReferenceExtend {
        private double area_size;
        /**
         * Defaults to null, unlike the list and extend fields elsewhere in this tree.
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

        public final void setArea_size(double areaSize) {
            this.area_size = areaSize;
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

    public final long getCreate_at() {
        return this.create_at;
    }

    public final Extend getExtends() {
        return this.extends_;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    public final long getLand_id() {
        return this.land_id;
    }

    public final String getLand_uid() {
        return this.land_uid;
    }

    public final String getName() {
        return this.name;
    }

    public final Option getOption() {
        return this.option;
    }

    /**
     * Returns the live list, so changes made through it alter this bean.
     */
    public final List<Reference> getReferences() {
        return this.references;
    }

    public final int getSource() {
        return this.source;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdate_at() {
        return this.update_at;
    }

    public final String getUser_uid() {
        return this.user_uid;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setCreate_at(long createAt) {
        this.create_at = createAt;
    }

    /**
     * Accepts null, which undoes the non-null default of extends_.
     */
    public final void setExtends(Extend extend) {
        this.extends_ = extend;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLand_id(long landId) {
        this.land_id = landId;
    }

    public final void setLand_uid(String landUid) {
        this.land_uid = landUid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * After setOption(null), getOption returns null.
     */
    public final void setOption(Option option) {
        this.option = option;
    }

    /**
     * Stores the list as given, so passing null makes later getReferences calls return null.
     */
    public final void setReferences(List<Reference> references) {
        this.references = references;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdate_at(long updateAt) {
        this.update_at = updateAt;
    }

    public final void setUser_uid(String userUid) {
        this.user_uid = userUid;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
