/*
 * Holds one planned route as a mutable model that refers to its land by both a numeric landId and
 * a string landUid. Each Reference carries a name, an int type, an id, an edit flag, a list of
 * Point and a ReferenceExtend with center, area, radius and length. Option holds an int angle and
 * three distances that each start at 3.0. Point and Base mirror the land model's types but use
 * camelCase field names. Every setter stores what it is given, so lists and option objects are
 * shared with the caller rather than copied.
 */
package com.ralranix.agri.v4.land.common.model;

import app.geo.GeoPoint3D;

import java.util.ArrayList;
import java.util.List;

public final class SurveyRoute {
    private long createAt;
    private long id;
    private long landId;
    private long updateAt;
    /**
     * Stays empty until setGuid is called, because unlike SurveyLand this class generates no UUID.
     */
    private String guid = "";
    private int version = 5;
    private String name = "";
    private String userUid = "";
    private String landUid = "";
    /**
     * A new route starts with source 0 and type 1, while a new land starts with source 1.
     */
    private int source = 0;
    private int type = 1;
    /**
     * Can be replaced through setReferences, unlike the land's final geometry lists, and
     * getReferences returns whichever list is current.
     */
    private List<Reference> references = new ArrayList();
    /**
     * Extend has no fields, so this object carries no data of its own.
     */
    private Extend extends_ = new Extend();
    private Option option = new Option();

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

    public static final class Extend {
    }

    /**
     * A new Option has angle 0 and sprayWidth, boundSafeDistance and obstacleSafeDistance each
     * 3.0. angle is an int, so a fractional angle cannot be stored.
     */
    public static final class Option {
        private int angle;
        private double sprayWidth = 3.0d;
        private double boundSafeDistance = 3.0d;
        private double obstacleSafeDistance = 3.0d;

        public final int getAngle() {
            return this.angle;
        }

        public final double getBoundSafeDistance() {
            return this.boundSafeDistance;
        }

        public final double getObstacleSafeDistance() {
            return this.obstacleSafeDistance;
        }

        public final double getSprayWidth() {
            return this.sprayWidth;
        }

        public final void setAngle(int angle) {
            this.angle = angle;
        }

        public final void setBoundSafeDistance(double boundSafeDistance) {
            this.boundSafeDistance = boundSafeDistance;
        }

        public final void setObstacleSafeDistance(double obstacleSafeDistance) {
            this.obstacleSafeDistance = obstacleSafeDistance;
        }

        public final void setSprayWidth(double sprayWidth) {
            this.sprayWidth = sprayWidth;
        }
    }

    /**
     * Has the same coordinates and GeoPoint3D contract as SurveyLand.Point but is a separate type.
     * createBy starts null and basepoint stays null until it is set.
     */
    public static final class Point implements GeoPoint3D {
        private Base basepoint;
        private double latitude;
        private double longitude;
        private double altitude;
        private String createBy;
        private long createAt;
        private int source;

        @Override
        public double getAltitude() {
            return this.altitude;
        }

        public final Base getBasepoint() {
            return this.basepoint;
        }

        public final long getCreateAt() {
            return this.createAt;
        }

        public final String getCreateBy() {
            return this.createBy;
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

        public final void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public final void setCreateBy(String createBy) {
            this.createBy = createBy;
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

    /**
     * accuracy, baseId and bsId start at -1. Unlike SurveyLand.Base, this type does not implement
     * Serializable.
     */
    public static final class Base {
        private int accuracy = -1;
        private double alt;
        private long baseId = -1;
        private long bsId = -1;
        private double lat;
        private double lng;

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
     * Reference is not final, so it can be subclassed. isEdit starts false and is read through
     * isEdit().
     */
    public static class Reference {
        private String name = "";
        private int type;
        private List<Point> points = new ArrayList();
        private long id;
        private ReferenceExtend extends_ = new ReferenceExtend();
        /**
         * Changed only through setEdit; no other method here reads or writes it.
         */
        private boolean isEdit;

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

        public final boolean isEdit() {
            return this.isEdit;
        }

        public final void setEdit(boolean isEdit) {
            this.isEdit = isEdit;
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
         * Stores the caller's list itself, so later changes to that list show up in this
         * reference.
         */
        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The numeric fields start at 0.0 and center starts null. Unlike the land's RecordExtend, this
     * type has no radius offset.
     */
    public static final class ReferenceExtend {
        private Center center;
        private double areaSize = 0.0d;
        private double radius = 0.0d;
        private double length = 0.0d;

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

    public final long getCreateAt() {
        return this.createAt;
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

    public final long getLandId() {
        return this.landId;
    }

    public final String getLandUid() {
        return this.landUid;
    }

    public final String getName() {
        return this.name;
    }

    public final Option getOption() {
        return this.option;
    }

    public final List<Reference> getReferences() {
        return this.references;
    }

    public final int getSource() {
        return this.source;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final String getUserUid() {
        return this.userUid;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setExtends(Extend extend) {
        this.extends_ = extend;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLandId(long landId) {
        this.landId = landId;
    }

    public final void setLandUid(String landUid) {
        this.landUid = landUid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the whole Option, so the 3.0 defaults remain only if the new object keeps them.
     * Passing null makes getOption() return null.
     */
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

    /**
     * Changes only when callers call this setter; the other setters do not touch it.
     */
    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public final void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
