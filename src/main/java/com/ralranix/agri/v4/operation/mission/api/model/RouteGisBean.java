/*
 * Describes a stored route and its GIS shapes: identity and ownership fields, creation and update
 * times, planning options, and a list of references. Each reference is a typed, named list of
 * points with measured extras, and each point may carry a base record with its own position and
 * ids. The nested types are plain holders linked only through fields and lists. Getters return the
 * stored objects and setters store the references given, so edits through a fetched list or object
 * change the bean. Object fields start as new holders or empty strings, except Point.basepoint,
 * Point.create_by and ReferenceExtend.center, which start null.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import java.util.ArrayList;
import java.util.List;

public final class RouteGisBean {
    /**
     * Held as a long and 0 until set, like update_at.
     */
    private long create_at;
    /**
     * The trailing underscore keeps the name legal, since extends is a Java keyword. The getter
     * and setter drop the underscore.
     */
    private Extend extends_ = new Extend();
    /**
     * The string ids guid, land_uid and user_uid start as empty strings rather than null.
     */
    private String guid = "";
    private long id;
    private long land_id;
    private String land_uid = "";
    private String name = "";
    private Option option = new Option();
    private List<Reference> references = new ArrayList();
    private int source;
    /**
     * Both type and version start at 1 rather than the int default of 0.
     */
    private int type = 1;
    private long update_at;
    private String user_uid = "";
    private int version = 1;

    /**
     * Position, ids and accuracy attached to a point through Point.basepoint.
     */
    public static final class Base {
        /**
         * accuracy, base_id and bs_id start at -1 rather than the zero default, so a Base made in
         * code without them carries -1.
         */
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

    /**
     * Coordinate holder used only as the optional center of a ReferenceExtend.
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
     * Has no fields, so an instance holds no data beyond being a non-null object.
     */
    public static final class Extend {
    }

    /**
     * Not final, unlike the other nested types, so it can be subclassed.
     */
    public static class Reference {
        /**
         * Uses the same keyword workaround as the outer extends_, and starts as a new, empty
         * ReferenceExtend.
         */
        private ReferenceExtend extends_ = new ReferenceExtend();
        private long id;
        private String name = "";
        private List<Point> points = new ArrayList();
        /**
         * Starts at 0, while the outer route's type starts at 1.
         */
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

        public final List<Point> getPoints() {
            return this.points;
        }

        public final int getType() {
            return this.type;
        }

        public final void setExtends(ReferenceExtend extends_) {
            this.extends_ = extends_;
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
     * Measured extras of a reference: area size, length, radius and an optional center. The
     * doubles default to 0.0 and the center to null.
     */
    public static final class ReferenceExtend {
        private double area_size;
        private Center center;
        private double length;
        private double radius;

        public final double getArea_size() {
            return this.area_size;
        }

        /**
         * May return null, since center has no initializer.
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
     * Planning settings: an integer angle plus three distances that all start at 3.0. That is
     * higher than the 1.5 and 2.0 defaults of the path request beans.
     */
    public static final class Option {
        /**
         * Held as an int, so any fractional angle cannot be stored here.
         */
        private int angle;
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

        public final void setBound_safe_distance(double bound_safe_distance) {
            this.bound_safe_distance = bound_safe_distance;
        }

        public final void setObstacle_safe_distance(double obstacle_safe_distance) {
            this.obstacle_safe_distance = obstacle_safe_distance;
        }

        public final void setSpray_width(double spray_width) {
            this.spray_width = spray_width;
        }
    }

    /**
     * A reference point with coordinates, a source code, creation info and an optional base
     * record.
     */
    public static final class Point {
        private double alt;
        /**
         * Has no initializer, so it is null unless a base record is given.
         */
        private Base basepoint;
        private long create_at;
        /**
         * Starts null, unlike the outer string fields, which start empty.
         */
        private String create_by;
        private double lat;
        private double lng;
        private int source;

        public final double getAlt() {
            return this.alt;
        }

        /**
         * May return null when no base record is attached.
         */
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

        public final void setBasepoint(Base basepoint) {
            this.basepoint = basepoint;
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
     * Returns the live list, so references added through it go straight into this route.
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

    public final void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    /**
     * Stores the given holder by reference, and passing null makes getExtends return null.
     */
    public final void setExtends(Extend extends_) {
        this.extends_ = extends_;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLand_id(long land_id) {
        this.land_id = land_id;
    }

    public final void setLand_uid(String land_uid) {
        this.land_uid = land_uid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOption(Option option) {
        this.option = option;
    }

    public final void setReferences(List<Reference> references) {
        this.references = references;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public final void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
