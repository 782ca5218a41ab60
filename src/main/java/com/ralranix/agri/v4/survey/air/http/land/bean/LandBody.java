/*
 * Models a land request made of a name, tag and image string lists, a remark, and a GisData tree
 * that describes the area's geometry. GisData holds five lists of shapes (Bound, Record, Obstacle,
 * NoSpray, Marker); each shape carries its own Point list and a type-specific extend holder, and
 * each Point may reference a Base. Most fields start with non-null defaults (empty strings, empty
 * ArrayLists, freshly built extend objects), so a newly built tree can mostly be walked without
 * null checks. Setters store references as given and do no validation or copying.
 */
package com.ralranix.agri.v4.survey.air.http.land.bean;

import java.util.ArrayList;
import java.util.List;

public final class LandBody {


    /**
     * Strings start empty and lists start as empty ArrayLists, so getters return non-null values
     * until a setter is passed null.
     */
    private String name = "";
    private ArrayList<String> tags = new ArrayList<>();
    private String remark = "";
    private ArrayList<String> image = new ArrayList<>();
    /**
     * Unlike the other fields this starts null; a LandBody needs a GisData set through setGis_data
     * before its geometry can be read.
     */
    private GisData gis_data;


    public final String getName() {
        return name;
    }


    public final void setName(String name) {
        this.name = name;
    }


    /**
     * Returns the live list, so callers adding tags through it modify this object directly.
     */
    public final ArrayList<String> getTags() {
        return tags;
    }


    public final void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }


    public final String getRemark() {
        return remark;
    }


    public final void setRemark(String remark) {
        this.remark = remark;
    }


    public final ArrayList<String> getImage() {
        return image;
    }


    public final void setImage(ArrayList<String> image) {
        this.image = image;
    }


    public final GisData getGis_data() {
        return gis_data;
    }


    public final void setGis_data(GisData gis_data) {
        this.gis_data = gis_data;
    }


    /**
     * Labels the output ReqLandBean rather than LandBody and quotes only the string fields; a body
     * named North with tag a and nothing else set prints ReqLandBean(name='North', tags=[a],
     * remark='', image=[], gis_data=null). A set gis_data prints in Object's default
     * class-name-and-hash form, because GisData has no toString of its own.
     */
    @Override
    public String toString() {
        return "ReqLandBean(name='" + name + "', tags=" + tags + ", remark='" + remark + "', image=" + image + ", gis_data=" + gis_data + ')';
    }


    /**
     * Root of the geometry; all lists start empty and extends_ starts as a fresh Extend, so a
     * minimal instance only needs its scalars and strings filled in.
     */
    public static final class GisData {
        private String guid = "";
        private String name = "";
        /**
         * Starts at 1, and version at 5, rather than 0; these defaults stay in place unless
         * setType or setVersion overwrites them.
         */
        private int type = 1;
        private int version = 5;
        private String user_uid = "";
        private int source;
        private long id;
        private long create_at;
        /**
         * Stored independently of the area_size values inside each Bound's BoundExtend; nothing
         * here sums or recomputes it, so the caller keeps the two consistent.
         */
        private double bounds_area_size;
        /**
         * Getters return these live lists, so adding to getBounds() or getRecords() changes this
         * GisData in place; setting a list to null makes the matching getter return null.
         */
        private List<Bound> bounds = new ArrayList<>();
        private List<Record> records = new ArrayList<>();
        private List<Obstacle> obstacles = new ArrayList<>();
        private List<NoSpray> nosprays = new ArrayList<>();
        private List<Marker> markers = new ArrayList<>();
        /**
         * Named with a trailing underscore because extends is a reserved Java keyword; the
         * accessors drop the underscore and are called getExtends and setExtends.
         */
        private Extend extends_ = new Extend();


        public final String getGuid() {
            return guid;
        }


        public final void setGuid(String guid) {
            this.guid = guid;
        }


        public final String getName() {
            return name;
        }


        public final void setName(String name) {
            this.name = name;
        }


        public final int getType() {
            return type;
        }


        public final void setType(int type) {
            this.type = type;
        }


        public final int getVersion() {
            return version;
        }


        public final void setVersion(int version) {
            this.version = version;
        }


        public final String getUser_uid() {
            return user_uid;
        }


        public final void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }


        public final int getSource() {
            return source;
        }


        public final void setSource(int source) {
            this.source = source;
        }


        public final long getId() {
            return id;
        }


        public final void setId(long id) {
            this.id = id;
        }


        public final long getCreate_at() {
            return create_at;
        }


        public final void setCreate_at(long create_at) {
            this.create_at = create_at;
        }


        public final double getBounds_area_size() {
            return bounds_area_size;
        }


        public final void setBounds_area_size(double bounds_area_size) {
            this.bounds_area_size = bounds_area_size;
        }


        public final List<Bound> getBounds() {
            return bounds;
        }


        public final void setBounds(List<Bound> bounds) {
            this.bounds = bounds;
        }


        public final List<Record> getRecords() {
            return records;
        }


        public final void setRecords(List<Record> records) {
            this.records = records;
        }


        public final List<Obstacle> getObstacles() {
            return obstacles;
        }


        public final void setObstacles(List<Obstacle> obstacles) {
            this.obstacles = obstacles;
        }


        public final List<NoSpray> getNosprays() {
            return nosprays;
        }


        public final void setNosprays(List<NoSpray> nosprays) {
            this.nosprays = nosprays;
        }


        public final List<Marker> getMarkers() {
            return markers;
        }


        public final void setMarkers(List<Marker> markers) {
            this.markers = markers;
        }


        /**
         * Returns the same Extend instance each time, so calling setModify_at on the result
         * updates this GisData.
         */
        public final Extend getExtends() {
            return extends_;
        }


        public final void setExtends(Extend extends_) {
            this.extends_ = extends_;
        }


    }

    /**
     * Holds a single long modify_at, 0 until set; GisData creates one eagerly, so getExtends does
     * not return null by default.
     */
    public static final class Extend {

        private long modify_at;


        public final long getModify_at() {
            return modify_at;
        }


        public final void setModify_at(long modify_at) {
            this.modify_at = modify_at;
        }


    }

    /**
     * One shape of the land's outline: an id, an int type, a name, its Point list and a
     * BoundExtend for the area value. The extend object is created up front, so
     * getExtends().setArea_size can be called at once.
     */
    public static final class Bound {

        private String name = "";
        private int type;
        private long id;
        private BoundExtend extends_ = new BoundExtend();
        private List<Point> points = new ArrayList<>();


        public final String getName() {
            return name;
        }


        public final void setName(String name) {
            this.name = name;
        }


        public final int getType() {
            return type;
        }


        public final void setType(int type) {
            this.type = type;
        }


        /**
         * 0 until set, the same default as every other id here, so an unnumbered shape and one
         * with id 0 look alike.
         */
        public final long getId() {
            return id;
        }


        public final void setId(long id) {
            this.id = id;
        }


        public final BoundExtend getExtends() {
            return extends_;
        }


        public final void setExtends(BoundExtend extends_) {
            this.extends_ = extends_;
        }


        /**
         * Returns the live Point list in stored order; nothing here checks its size or looks for
         * repeated points.
         */
        public final List<Point> getPoints() {
            return points;
        }


        public final void setPoints(List<Point> points) {
            this.points = points;
        }

    }

    /**
     * Only an area value, 0.0 until set.
     */
    public static final class BoundExtend {

        private double area_size;


        public final double getArea_size() {
            return area_size;
        }


        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * Shares Bound's layout but pairs it with RecordExtend; unlike the other shape classes it is
     * not declared final, so it can be subclassed.
     */
    public static class Record {

        private long id;
        private int type;
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private RecordExtend extends_ = new RecordExtend();


        public final long getId() {
            return id;
        }


        public final void setId(long id) {
            this.id = id;
        }


        public final int getType() {
            return type;
        }


        public final void setType(int type) {
            this.type = type;
        }


        public final String getName() {
            return name;
        }


        public final void setName(String name) {
            this.name = name;
        }


        public final List<Point> getPoints() {
            return points;
        }


        public final void setPoints(List<Point> points) {
            this.points = points;
        }


        public final RecordExtend getExtends() {
            return extends_;
        }


        public final void setExtends(RecordExtend extends_) {
            this.extends_ = extends_;
        }

    }

    /**
     * Carries three doubles, all 0.0 until set, plus a Center that starts null. It is the only
     * extend holder whose nested object is not pre-built, so callers must null-check getCenter or
     * call setCenter first.
     */
    public static final class RecordExtend {

        private double radius;
        private double length;
        private double area_size;
        private Center center;


        public final double getRadius() {
            return radius;
        }


        public final void setRadius(double radius) {
            this.radius = radius;
        }


        public final double getLength() {
            return length;
        }


        public final void setLength(double length) {
            this.length = length;
        }


        public final double getArea_size() {
            return area_size;
        }


        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }


        public final Center getCenter() {
            return center;
        }


        public final void setCenter(Center center) {
            this.center = center;
        }

    }

    /**
     * A lone coordinate triple ordered lng, lat, alt, with none of Point's source, creation or
     * base fields.
     */
    public static final class Center {

        private double lng;
        private double lat;
        private double alt;


        public final double getLng() {
            return lng;
        }


        public final void setLng(double lng) {
            this.lng = lng;
        }


        public final double getLat() {
            return lat;
        }


        public final void setLat(double lat) {
            this.lat = lat;
        }


        public final double getAlt() {
            return alt;
        }


        public final void setAlt(double alt) {
            this.alt = alt;
        }
    }

    /**
     * Same layout as Bound, with an ObstacleExtends created eagerly for its area value.
     */
    public static final class Obstacle {

        private long id;
        private int type;
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private ObstacleExtends extends_ = new ObstacleExtends();


        public final long getId() {
            return id;
        }


        public final void setId(long id) {
            this.id = id;
        }


        public final int getType() {
            return type;
        }


        public final void setType(int type) {
            this.type = type;
        }


        public final String getName() {
            return name;
        }


        public final void setName(String name) {
            this.name = name;
        }


        public final List<Point> getPoints() {
            return points;
        }


        public final void setPoints(List<Point> points) {
            this.points = points;
        }


        public final ObstacleExtends getExtends() {
            return extends_;
        }


        public final void setExtends(ObstacleExtends extends_) {
            this.extends_ = extends_;
        }

    }

    public static final class ObstacleExtends {

        private double area_size;


        public final double getArea_size() {
            return area_size;
        }


        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * Same layout as Bound, holding a NoSprayExtend built at construction.
     */
    public static final class NoSpray {

        private long id;
        private int type;
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private NoSprayExtend extends_ = new NoSprayExtend();


        public final long getId() {
            return id;
        }


        public final void setId(long id) {
            this.id = id;
        }


        public final int getType() {
            return type;
        }


        public final void setType(int type) {
            this.type = type;
        }


        public final String getName() {
            return name;
        }


        public final void setName(String name) {
            this.name = name;
        }


        public final List<Point> getPoints() {
            return points;
        }


        public final void setPoints(List<Point> points) {
            this.points = points;
        }


        public final NoSprayExtend getExtends() {
            return extends_;
        }


        public final void setExtends(NoSprayExtend extends_) {
            this.extends_ = extends_;
        }

    }

    public static final class NoSprayExtend {

        private double area_size;


        public final double getArea_size() {
            return area_size;
        }


        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * Same layout as Bound; its MarkerExtend also carries only an area value.
     */
    public static final class Marker {

        private long id;
        private int type;
        private String name = "";
        private List<Point> points = new ArrayList<>();
        private MarkerExtend extends_ = new MarkerExtend();


        public final long getId() {
            return id;
        }


        public final void setId(long id) {
            this.id = id;
        }


        public final int getType() {
            return type;
        }


        public final void setType(int type) {
            this.type = type;
        }


        public final String getName() {
            return name;
        }


        public final void setName(String name) {
            this.name = name;
        }


        public final List<Point> getPoints() {
            return points;
        }


        public final void setPoints(List<Point> points) {
            this.points = points;
        }


        public final MarkerExtend getExtends() {
            return extends_;
        }


        public final void setExtends(MarkerExtend extends_) {
            this.extends_ = extends_;
        }

    }

    public static final class MarkerExtend {

        private double area_size;


        public final double getArea_size() {
            return area_size;
        }


        public final void setArea_size(double area_size) {
            this.area_size = area_size;
        }
    }

    /**
     * A vertex used by every shape list; lng, lat and alt are doubles, source and create_at
     * default to 0, while create_by and basepoint start null.
     */
    public static final class Point {

        private double lng;
        private double lat;
        private double alt;
        private int source;
        private long create_at;
        private String create_by;
        /**
         * Null until setBasepoint is called, so calling getBasepoint().getBase_id() on a point
         * without a base throws NullPointerException.
         */
        private Base basepoint;


        public final double getLng() {
            return lng;
        }


        public final void setLng(double lng) {
            this.lng = lng;
        }


        public final double getLat() {
            return lat;
        }


        public final void setLat(double lat) {
            this.lat = lat;
        }


        public final double getAlt() {
            return alt;
        }


        public final void setAlt(double alt) {
            this.alt = alt;
        }


        public final int getSource() {
            return source;
        }


        public final void setSource(int source) {
            this.source = source;
        }


        public final long getCreate_at() {
            return create_at;
        }


        public final void setCreate_at(long create_at) {
            this.create_at = create_at;
        }


        public final String getCreate_by() {
            return create_by;
        }


        public final void setCreate_by(String create_by) {
            this.create_by = create_by;
        }


        public final Base getBasepoint() {
            return basepoint;
        }


        public final void setBasepoint(Base basepoint) {
            this.basepoint = basepoint;
        }
    }

    /**
     * Coordinates default to 0.0, but base_id, accuracy and bs_id start at -1 instead of 0, so a
     * freshly built Base reads -1 for those three until a setter overwrites them.
     */
    public static final class Base {

        private double lng;
        private double lat;
        private double alt;
        private long base_id = -1;
        private int accuracy = -1;
        private long bs_id = -1;


        public final double getLng() {
            return lng;
        }


        public final void setLng(double lng) {
            this.lng = lng;
        }


        public final double getLat() {
            return lat;
        }


        public final void setLat(double lat) {
            this.lat = lat;
        }


        public final double getAlt() {
            return alt;
        }


        public final void setAlt(double alt) {
            this.alt = alt;
        }


        public final long getBase_id() {
            return base_id;
        }


        public final void setBase_id(long base_id) {
            this.base_id = base_id;
        }


        public final int getAccuracy() {
            return accuracy;
        }


        public final void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }


        public final long getBs_id() {
            return bs_id;
        }


        public final void setBs_id(long bs_id) {
            this.bs_id = bs_id;
        }
    }
}
