/*
 * Models one mission record as a tree of mutable beans that Gson maps to and from JSON. The
 * top-level record holds its id, version, type, status and start time, and owns the user, ground
 * station, RTK station, machine, field, route, field-route, description and remote-control parts.
 * No class here computes or validates anything; each only stores values, so meaning comes from the
 * code that fills and reads them. @SerializedName fixes snake_case keys, and fields without it
 * take their key from the field name under the Gson instance's naming policy.
 */
package com.ralranix.agri.v4.operation.mission.records.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class MissionRecord {

    /**
     * Upload-state codes as plain ints, running 0, 1, 2 in the order of their names. No field or
     * method in this class reads them or stores one.
     */
    public static final int SUBMIT_STATE_NOT_UPLOADED = 0;
    public static final int SUBMIT_STATE_UPLOADING = 1;
    public static final int SUBMIT_STATE_UPLOADED = 2;
    /**
     * Record format version codes. The top-level version and Field.version both default to 5, the
     * same value as VERSION_5, while FieldRoute.version defaults to 1. Nothing here checks that a
     * stored version is one of these five.
     */
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;
    public static final int VERSION_3 = 3;
    public static final int VERSION_4 = 4;
    public static final int VERSION_5 = 5;
    /**
     * The one Companion instance, created when the class loads. Companion's constructor is private
     * and the class has no members, so this object carries no state.
     */
    public static final Companion Companion = new Companion();

    /**
     * 作业记录关联的用户信息。
     */
    public static final class User {
        /**
         * 用户 id
         */
        private String guid = "";
        /**
         * 用户名称
         */
        private String name = "";
        /**
         * 团队id
         */
        @SerializedName("team_guid")
        private String teamGuid = "";
        /**
         * 团队名称
         */
        @SerializedName("team_name")
        private String teamName = "";

        /**
         * Returns the stored string unchanged. It starts as an empty string, and Gson replaces it
         * only when the JSON carries a guid key.
         */
        public final String getGuid() {
            return guid;
        }

        /**
         * Kotlin's Intrinsics.checkNotNullParameter throws a NullPointerException for a null
         * argument, naming the parameter "<set-?>". Every setter call therefore leaves the field
         * non-null. Gson writes fields by reflection and never passes through this check.
         */
        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        public final String getName() {
            return name;
        }

        /**
         * Same null rejection as the other String setters in this class. A null name fails at the
         * call site rather than later, when the name is read.
         */
        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        /**
         * Maps to the JSON key team_guid. The Java name and the wire name differ, so a search for
         * the key alone will not find this accessor.
         */
        public final String getTeamGuid() {
            return teamGuid;
        }

        /**
         * Rejects null like the other setters. teamGuid and teamName are stored independently, and
         * nothing here checks that they belong to the same team.
         */
        public final void setTeamGuid(String teamGuid) {
            Intrinsics.checkNotNullParameter(teamGuid, "<set-?>");
            this.teamGuid = teamGuid;
        }

        public final String getTeamName() {
            return teamName;
        }

        public final void setTeamName(String teamName) {
            Intrinsics.checkNotNullParameter(teamName, "<set-?>");
            this.teamName = teamName;
        }
    }

    /**
     * 作业记录关联的地面站设备信息。
     */
    public static final class GroundStation {
        /**
         * 机型编码
         */
        private String model = "";
        /**
         * 操作系统版本
         */
        private String os = "";
        /**
         * app 包名
         */
        @SerializedName("app_name")
        private String appName = "";
        /**
         * The string form of the app version, stored under app_version. It is kept apart from the
         * long appVersionCode under app_version_code, and nothing links the two values.
         */
        @SerializedName("app_version")
        private String appVersion = "";
        /**
         * app 版本号
         */
        @SerializedName("app_version_code")
        private long appVersionCode;

        /**
         * Returns the model string as stored, starting empty. Nothing here parses it or compares
         * it with Machine.model or RemoteControl.model.
         */
        public final String getModel() {
            return model;
        }

        public final void setModel(String model) {
            Intrinsics.checkNotNullParameter(model, "<set-?>");
            this.model = model;
        }

        public final String getOs() {
            return os;
        }

        public final void setOs(String os) {
            Intrinsics.checkNotNullParameter(os, "<set-?>");
            this.os = os;
        }

        public final String getAppName() {
            return appName;
        }

        public final void setAppName(String appName) {
            Intrinsics.checkNotNullParameter(appName, "<set-?>");
            this.appName = appName;
        }

        public final String getAppVersion() {
            return appVersion;
        }

        public final void setAppVersion(String appVersion) {
            Intrinsics.checkNotNullParameter(appVersion, "<set-?>");
            this.appVersion = appVersion;
        }

        /**
         * A primitive long, so it is 0 when unset or when the JSON omits app_version_code. A 0
         * from a missing key cannot be told apart from a real 0.
         */
        public final long getAppVersionCode() {
            return appVersionCode;
        }

        /**
         * No null check is needed because the parameter is a primitive long. Any value, negative
         * ones included, is stored as given.
         */
        public final void setAppVersionCode(long appVersionCode) {
            this.appVersionCode = appVersionCode;
        }
    }

    /**
     * 作业记录的额外信息，如本次记录的类型（是否模拟量、是否续作等）。
     */
    public static final class Description {
        /**
         * 是否模拟量
         */
        private boolean emulator;
        /**
         * 续作
         */
        private boolean isRecovery;

        /**
         * The getter keeps the get prefix while the recovery flag uses is, following the two field
         * names. Gson reads and writes the fields themselves, so these accessor names do not
         * affect the JSON.
         */
        public final boolean getEmulator() {
            return emulator;
        }

        public final void setEmulator(boolean emulator) {
            this.emulator = emulator;
        }

        public final boolean isRecovery() {
            return isRecovery;
        }

        /**
         * The setter drops the is prefix, so the pair is isRecovery()/setRecovery(). Bean tools
         * that expect that pairing find them as one property.
         */
        public final void setRecovery(boolean isRecovery) {
            this.isRecovery = isRecovery;
        }
    }

    /**
     * 作业记录关联的地块信息。
     */
    public static final class Field {
        /**
         * One shape inside a field: an ordered point list plus an id, name, type code and a
         * RecordExtend. Field.records holds a list of these. Unlike its sibling shape classes it
         * is not declared final.
         */
        public static class Record {
            /**
             * Point 集合。
             */
            private List<Point> points = new ArrayList<>();
            /**
             * 点 id。
             */
            private long id;
            /**
             * 点名称。
             */
            private String name = "";
            /**
             * 点类型。
             */
            private int type;
            /**
             * 扩展信息。
             */
            private RecordExtend extends_ = new RecordExtend();

            /**
             * Returns the live list, not a copy, so adding to or removing from it changes this
             * record directly. Every list getter in this file works the same way.
             */
            public final List<Point> getPoints() {
                return points;
            }

            /**
             * Keeps a reference to the caller's list without copying it. Later changes the caller
             * makes to that list show up here, and null is rejected.
             */
            public final void setPoints(List<Point> points) {
                Intrinsics.checkNotNullParameter(points, "<set-?>");
                this.points = points;
            }

            /**
             * A primitive long id, 0 by default. Nothing here enforces uniqueness among the
             * records of one field.
             */
            public final long getId() {
                return id;
            }

            public final void setId(long id) {
                this.id = id;
            }

            public final String getName() {
                return name;
            }

            public final void setName(String name) {
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                this.name = name;
            }

            /**
             * An int type code with no named constants in this class. The meaning of each code
             * belongs to the code that writes it.
             */
            public final int getType() {
                return type;
            }

            public final void setType(int type) {
                this.type = type;
            }

            /**
             * Starts as a fresh RecordExtend and the setter rejects null. Code that uses only
             * these accessors never sees null here.
             */
            public final RecordExtend getExtends() {
                return extends_;
            }

            public final void setExtends(RecordExtend extends_) {
                Intrinsics.checkNotNullParameter(extends_, "<set-?>");
                this.extends_ = extends_;
            }
        }

        /**
         * Same layout as Record, but its extension is a BoundExtend holding only an area.
         * Field.bounds holds a list of these.
         */
        public static final class Bound {
            /**
             * Point 集合。
             */
            private List<Point> points = new ArrayList<>();
            /**
             * 点 id。
             */
            private long id;
            /**
             * 点名称。
             */
            private String name = "";
            /**
             * 点类型。
             */
            private int type;
            /**
             * 扩展数据。
             */
            private BoundExtend extends_ = new BoundExtend();

            /**
             * Returns the live boundary point list. Nothing here checks the point count or closes
             * the ring, so the list holds exactly what the writer added.
             */
            public final List<Point> getPoints() {
                return points;
            }

            public final void setPoints(List<Point> points) {
                Intrinsics.checkNotNullParameter(points, "<set-?>");
                this.points = points;
            }

            public final long getId() {
                return id;
            }

            public final void setId(long id) {
                this.id = id;
            }

            public final String getName() {
                return name;
            }

            public final void setName(String name) {
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                this.name = name;
            }

            public final int getType() {
                return type;
            }

            public final void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the BoundExtend. Its area is a separate value from Field.boundsAreaSize, and
             * nothing here keeps the two equal.
             */
            public final BoundExtend getExtends() {
                return extends_;
            }

            public final void setExtends(BoundExtend extends_) {
                Intrinsics.checkNotNullParameter(extends_, "<set-?>");
                this.extends_ = extends_;
            }
        }

        /**
         * Point-list shape whose extension is a MarkerExtend with an area. Field.markers holds a
         * list of these.
         */
        public static final class Marker {
            /**
             * Point 集合。
             */
            private List<Point> points = new ArrayList<>();
            /**
             * 点 id。
             */
            private long id;
            /**
             * 点名称。
             */
            private String name = "";
            /**
             * 点类型。
             */
            private int type;
            /**
             * 扩展数据。
             */
            private MarkerExtend extends_ = new MarkerExtend();

            /**
             * Returns the live point list of the marker. Empty lists are allowed, and nothing here
             * requires at least one point.
             */
            public final List<Point> getPoints() {
                return points;
            }

            public final void setPoints(List<Point> points) {
                Intrinsics.checkNotNullParameter(points, "<set-?>");
                this.points = points;
            }

            public final long getId() {
                return id;
            }

            public final void setId(long id) {
                this.id = id;
            }

            public final String getName() {
                return name;
            }

            public final void setName(String name) {
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                this.name = name;
            }

            public final int getType() {
                return type;
            }

            public final void setType(int type) {
                this.type = type;
            }

            public final MarkerExtend getExtends() {
                return extends_;
            }

            public final void setExtends(MarkerExtend extends_) {
                Intrinsics.checkNotNullParameter(extends_, "<set-?>");
                this.extends_ = extends_;
            }
        }

        /**
         * Point-list shape whose extension is a NoSprayExtend with an area. Field.nosprays holds a
         * list of these.
         */
        public static final class NoSpray {
            /**
             * Point 集合。
             */
            private List<Point> points = new ArrayList<>();
            /**
             * 点 id。
             */
            private long id;
            /**
             * 点名称。
             */
            private String name = "";
            /**
             * 点类型。
             */
            private int type;
            /**
             * 扩展数据。
             */
            private NoSprayExtend extends_ = new NoSprayExtend();

            /**
             * Returns the live point list of the no-spray shape. The shape is not checked against
             * the field bounds here.
             */
            public final List<Point> getPoints() {
                return points;
            }

            public final void setPoints(List<Point> points) {
                Intrinsics.checkNotNullParameter(points, "<set-?>");
                this.points = points;
            }

            public final long getId() {
                return id;
            }

            public final void setId(long id) {
                this.id = id;
            }

            public final String getName() {
                return name;
            }

            public final void setName(String name) {
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                this.name = name;
            }

            public final int getType() {
                return type;
            }

            public final void setType(int type) {
                this.type = type;
            }

            public final NoSprayExtend getExtends() {
                return extends_;
            }

            public final void setExtends(NoSprayExtend extends_) {
                Intrinsics.checkNotNullParameter(extends_, "<set-?>");
                this.extends_ = extends_;
            }
        }

        /**
         * Point-list shape whose extension class is ObstacleExtends, named in the plural unlike
         * its siblings. Field.obstacles holds a list of these.
         */
        public static final class Obstacle {
            /**
             * Point 集合。
             */
            private List<Point> points = new ArrayList<>();
            /**
             * 点 id。
             */
            private long id;
            /**
             * 点名称。
             */
            private String name = "";
            /**
             * 点类型。
             */
            private int type;
            /**
             * 扩展数据。
             */
            private ObstacleExtends extends_ = new ObstacleExtends();

            /**
             * Returns the live obstacle point list. Like every shape class here, it does not
             * validate geometry.
             */
            public final List<Point> getPoints() {
                return points;
            }

            public final void setPoints(List<Point> points) {
                Intrinsics.checkNotNullParameter(points, "<set-?>");
                this.points = points;
            }

            public final long getId() {
                return id;
            }

            public final void setId(long id) {
                this.id = id;
            }

            public final String getName() {
                return name;
            }

            public final void setName(String name) {
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                this.name = name;
            }

            public final int getType() {
                return type;
            }

            public final void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the ObstacleExtends. It is never null through these accessors, because it
             * starts as a fresh instance and the setter rejects null.
             */
            public final ObstacleExtends getExtends() {
                return extends_;
            }

            public final void setExtends(ObstacleExtends extends_) {
                Intrinsics.checkNotNullParameter(extends_, "<set-?>");
                this.extends_ = extends_;
            }
        }

        /**
         * Obstacle 扩展数据。
         */
        public static final class ObstacleExtends {

            /**
             * 地块面积（㎡）
             */
            @SerializedName("area_size")
            private double areaSize;

            /**
             * A primitive double defaulting to 0, so a missing area_size key reads as 0. Callers
             * cannot tell an absent area from a zero area.
             */
            public final double getAreaSize() {
                return areaSize;
            }

            public final void setAreaSize(double areaSize) {
                this.areaSize = areaSize;
            }
        }

        /**
         * Record 扩展数据。
         */
        public static final class RecordExtend {

            /**
             * 坐标点
             */
            private Center center;
            /**
             * 地块半径（m）
             */
            private double radius;
            /**
             * 地块长度（m）
             */
            private double length;
            /**
             * 地块面积（㎡）
             */
            @SerializedName("area_size")
            private double areaSize;

            /**
             * May return null. center has no initializer and the setter accepts null, unlike the
             * other RecordExtend values, which are primitive doubles starting at 0.
             */
            public final Center getCenter() {
                return center;
            }

            public final void setCenter(Center center) {
                this.center = center;
            }

            /**
             * A primitive double, so 0 both when unset and when the JSON omits radius. Nothing
             * here requires it to be positive.
             */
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

            /**
             * The same area_size key used by the other extension classes. Here it sits alongside
             * radius, length and center.
             */
            public final double getAreaSize() {
                return areaSize;
            }

            public final void setAreaSize(double areaSize) {
                this.areaSize = areaSize;
            }
        }

        /**
         * Record 扩展数据中的中心点。
         */
        public static final class Center {
            /**
             * The same three coordinates as MissionRecord.Point, but a separate type. Moving a
             * position between them means copying each value.
             */
            private double alt;
            private double lat;
            private double lng;

            /**
             * Returns altitude exactly as stored. No unit or datum is fixed by this class.
             */
            public final double getAlt() {
                return alt;
            }

            public final double getLat() {
                return lat;
            }

            public final double getLng() {
                return lng;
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
         * Marker 扩展数据。
         */
        public static final class MarkerExtend {

            /**
             * 面积
             */
            @SerializedName("area_size")
            private double areaSize;

            /**
             * MarkerExtend, NoSprayExtend, BoundExtend and ObstacleExtends each hold the same
             * single area_size double, yet they are distinct types. One cannot be assigned where
             * another is expected.
             */
            public final double getAreaSize() {
                return areaSize;
            }

            public final void setAreaSize(double areaSize) {
                this.areaSize = areaSize;
            }
        }

        /**
         * Nospray 扩展数据。
         */
        public static final class NoSprayExtend {

            /**
             * 地块面积（㎡）
             */
            @SerializedName("area_size")
            private double areaSize;

            /**
             * The area is stored as given. Nothing derives it from the NoSpray points, so it can
             * disagree with their geometry.
             */
            public final double getAreaSize() {
                return areaSize;
            }

            public final void setAreaSize(double areaSize) {
                this.areaSize = areaSize;
            }
        }

        /**
         * Bound 扩展数据。
         */
        public static final class BoundExtend {

            /**
             * 地块面积（㎡）
             */
            @SerializedName("area_size")
            private double areaSize;

            /**
             * Returns the bound's area, 0 when unset. It is independent of Field.boundsAreaSize.
             */
            public final double getAreaSize() {
                return areaSize;
            }

            public final void setAreaSize(double areaSize) {
                this.areaSize = areaSize;
            }
        }

        /**
         * 地块扩展数据。
         */
        public static final class Extend {

            /**
             * 保存地块时间戳
             *
             * modify_at is the timestamp of saving the field
             */
            @SerializedName("modify_at")
            private long modifyAt;

            /**
             * Returns 0 when never set or when the JSON lacks modify_at. This class fixes no time
             * unit; it only carries the long.
             */
            public final long getModifyAt() {
                return modifyAt;
            }

            /**
             * Stores the value without comparing it to Field.createAt. A modify time earlier than
             * the create time is accepted.
             */
            public final void setModifyAt(long modifyAt) {
                this.modifyAt = modifyAt;
            }
        }

        /**
         * A collected point for field shapes. It is richer than MissionRecord.Point, adding a
         * base-station snapshot, collector, capture time and source code. Inside Field the simple
         * name Point resolves to this class, not the outer one.
         */
        public static final class Point {
            /**
             * 经度
             */
            private double lng;
            /**
             * 纬度
             */
            private double lat;
            /**
             * 高度
             */
            private double alt;
            /**
             * 基站信息
             */
            private Base basepoint;
            /**
             * 采集人
             */
            @SerializedName("create_by")
            private String createBy;
            /**
             * 采点时间
             */
            @SerializedName("create_at")
            private long createAt;
            /**
             * 点来源
             */
            private int source;

            /**
             * Returns longitude as stored. There is no range check, so values outside ±180 pass
             * through unchanged.
             */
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

            /**
             * May return null. basepoint has no initializer and its setter accepts null, so
             * readers must check before reading its ids.
             */
            public final Base getBasepoint() {
                return basepoint;
            }

            public final void setBasepoint(Base basepoint) {
                this.basepoint = basepoint;
            }

            /**
             * May return null, because createBy has no default and no null check. This differs
             * from the empty-string defaults most String fields here carry.
             */
            public final String getCreateBy() {
                return createBy;
            }

            public final void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            /**
             * Capture time as a long under create_at, 0 when absent. Its unit is set by the
             * writer.
             */
            public final long getCreateAt() {
                return createAt;
            }

            public final void setCreateAt(long createAt) {
                this.createAt = createAt;
            }

            /**
             * An int source code, 0 by default. No constants for it appear in this class.
             */
            public final int getSource() {
                return source;
            }

            public final void setSource(int source) {
                this.source = source;
            }
        }

        /**
         * Base-station snapshot attached to a Field.Point. Its coordinates default to 0, while its
         * ids and accuracy default to -1.
         */
        public static final class Base {
            /**
             * 经度
             */
            private double lng;
            /**
             * 纬度
             */
            private double lat;
            /**
             * 海拔高度(m)
             */
            private double alt;
            /**
             * Starts at -1 rather than 0. Gson overwrites only the keys it finds, so a JSON object
             * that omits bs_id keeps -1, as does an instance no setter touched.
             */
            @SerializedName("bs_id")
            private long bsId = -1L;
            /**
             * A separate id under base_id, also starting at -1. Nothing here keeps it in step with
             * bsId.
             */
            @SerializedName("base_id")
            private long baseId = -1L;
            /**
             * 定位结果准度
             */
            private int accuracy = -1;

            /**
             * Returns longitude, 0 by default. Unlike the ids, the coordinates have no sentinel,
             * so an unset position reads as 0, 0, 0.
             */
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

            public final long getBsId() {
                return bsId;
            }

            public final void setBsId(long bsId) {
                this.bsId = bsId;
            }

            public final long getBaseId() {
                return baseId;
            }

            public final void setBaseId(long baseId) {
                this.baseId = baseId;
            }

            /**
             * Returns accuracy, -1 by default when never set or absent from the JSON.
             */
            public final int getAccuracy() {
                return accuracy;
            }

            public final void setAccuracy(int accuracy) {
                this.accuracy = accuracy;
            }
        }

        /**
         * guid
         */
        private String guid = "";
        /**
         * 版本
         */
        private int version = 5;
        /**
         * Field id
         */
        private long id;
        /**
         * Field name
         */
        private String name = "";
        /**
         * 映射数据：地块所属用户guid
         */
        @SerializedName("user_uid")
        private String userUid = "";
        /**
         * 地块数据来源
         */
        private int source;
        /**
         * 地块数据类型
         */
        private int type = 1;
        /**
         * 边界数据
         */
        private List<Bound> bounds = new ArrayList<>();
        /**
         * 记录数据
         */
        private List<Record> records = new ArrayList<>();
        /**
         * 障碍物数据
         */
        private List<Obstacle> obstacles = new ArrayList<>();
        /**
         * 不喷洒区
         */
        private List<NoSpray> nosprays = new ArrayList<>();
        /**
         * 标记点
         */
        private List<Marker> markers = new ArrayList<>();
        /**
         * 地块的面积，单位㎡
         */
        @SerializedName("bounds_area_size")
        private double boundsAreaSize;
        /**
         * 创建时间
         */
        @SerializedName("create_at")
        private long createAt;
        /**
         * 存储地块的扩展信息，比如保存地块的时间等
         * modify_at is the timestamp of saving the field
         */
        private Extend extends_ = new Extend();

        /**
         * Returns the field guid, an empty string when unset. Nothing here compares it with the
         * route or field-route guids.
         */
        public final String getGuid() {
            return guid;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        /**
         * Defaults to 5, matching VERSION_5, whenever the JSON lacks version, because Gson keeps
         * the initializer's value for absent keys.
         */
        public final int getVersion() {
            return version;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final long getId() {
            return id;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        /**
         * Maps to the JSON key user_uid. It is kept separately from the top-level User.guid, and
         * nothing links the two.
         */
        public final String getUserUid() {
            return userUid;
        }

        public final void setUserUid(String userUid) {
            Intrinsics.checkNotNullParameter(userUid, "<set-?>");
            this.userUid = userUid;
        }

        public final int getSource() {
            return source;
        }

        public final void setSource(int source) {
            this.source = source;
        }

        /**
         * Defaults to 1 here, while the top-level record's type defaults to 0 and FieldRoute's to
         * 3. Each class has its own default.
         */
        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the live bounds list, empty by default. Code reading bounds.get(0) must check
         * for emptiness first.
         */
        public final List<Bound> getBounds() {
            return bounds;
        }

        public final void setBounds(List<Bound> bounds) {
            Intrinsics.checkNotNullParameter(bounds, "<set-?>");
            this.bounds = bounds;
        }

        /**
         * Returns the live records list, empty by default and never null through these accessors.
         */
        public final List<Record> getRecords() {
            return records;
        }

        public final void setRecords(List<Record> records) {
            Intrinsics.checkNotNullParameter(records, "<set-?>");
            this.records = records;
        }

        public final List<Obstacle> getObstacles() {
            return obstacles;
        }

        public final void setObstacles(List<Obstacle> obstacles) {
            Intrinsics.checkNotNullParameter(obstacles, "<set-?>");
            this.obstacles = obstacles;
        }

        public final List<NoSpray> getNosprays() {
            return nosprays;
        }

        public final void setNosprays(List<NoSpray> nosprays) {
            Intrinsics.checkNotNullParameter(nosprays, "<set-?>");
            this.nosprays = nosprays;
        }

        public final List<Marker> getMarkers() {
            return markers;
        }

        public final void setMarkers(List<Marker> markers) {
            Intrinsics.checkNotNullParameter(markers, "<set-?>");
            this.markers = markers;
        }

        /**
         * Stored independently of the areas in each Bound's BoundExtend. Nothing here sums them,
         * so they can disagree if a writer updates only one.
         */
        public final double getBoundsAreaSize() {
            return boundsAreaSize;
        }

        public final void setBoundsAreaSize(double boundsAreaSize) {
            this.boundsAreaSize = boundsAreaSize;
        }

        /**
         * Creation time under create_at. It is separate from Extend.modifyAt, and no ordering
         * between them is enforced.
         */
        public final long getCreateAt() {
            return createAt;
        }

        public final void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        /**
         * Returns the Extend holding modifyAt. It starts as a fresh instance, so
         * getExtends().getModifyAt() does not throw on a new Field.
         */
        public final Extend getExtends() {
            return extends_;
        }

        public final void setExtends(Extend extends_) {
            Intrinsics.checkNotNullParameter(extends_, "<set-?>");
            this.extends_ = extends_;
        }
    }

    /**
     * 作业记录关联的禾具信息，包含整机信息和部件信息。
     */
    public static final class Machine {
        /**
         * 机身序列号
         */
        private String id = "";
        /**
         * 机身内部编码
         */
        private String sn = "";
        /**
         * 机型编码
         */
        private String model = "";
        /**
         * 机身名称（自定义）
         */
        private String name = "";
        /**
         * 禾具类型
         */
        private int type;
        /**
         * 电池信息
         */
        @SerializedName("battery_system")
        private BatterySystem batterySystem = new BatterySystem();
        /**
         * 禾具固件模块集合
         */
        private List<Module> modules = new ArrayList<>();

        /**
         * Returns the machine id string, an empty string by default. It is kept apart from sn, and
         * nothing requires either to be filled.
         */
        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            this.id = id;
        }

        public final String getSn() {
            return sn;
        }

        public final void setSn(String sn) {
            Intrinsics.checkNotNullParameter(sn, "<set-?>");
            this.sn = sn;
        }

        public final String getModel() {
            return model;
        }

        public final void setModel(String model) {
            Intrinsics.checkNotNullParameter(model, "<set-?>");
            this.model = model;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        /**
         * An int type code, 0 by default. No constants for it exist here.
         */
        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        /**
         * Starts as a fresh BatterySystem and the setter rejects null. Chained reads like
         * getBatterySystem().getSoc() are therefore safe on a new Machine.
         */
        public final BatterySystem getBatterySystem() {
            return batterySystem;
        }

        public final void setBatterySystem(BatterySystem batterySystem) {
            Intrinsics.checkNotNullParameter(batterySystem, "<set-?>");
            this.batterySystem = batterySystem;
        }

        /**
         * Returns the live module list. The same Module type is used by RemoteControl.modules, so
         * each module object carries no marker of which owner it belongs to.
         */
        public final List<Module> getModules() {
            return modules;
        }

        public final void setModules(List<Module> modules) {
            Intrinsics.checkNotNullParameter(modules, "<set-?>");
            this.modules = modules;
        }
    }

    /**
     * 作业记录关联的禾具电池信息。
     */
    public static final class BatterySystem {
        /**
         * 电池数据版本
         */
        private int version;
        /**
         * 电池组的功率类型
         */
        @SerializedName("power_type")
        private int powerType;
        /**
         * 电池组SOC
         */
        private double soc;
        /**
         * 电池组的电池数量
         */
        @SerializedName("battery_num")
        private int batteryNum;
        /**
         * 电池电量
         */
        private int energy;
        /**
         * 电池设备集合
         */
        private List<Battery> batters = new ArrayList<>();

        /**
         * Battery data version, an int starting at 0. It is separate from each Battery's own
         * version field.
         */
        public final int getVersion() {
            return version;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final int getPowerType() {
            return powerType;
        }

        public final void setPowerType(int powerType) {
            this.powerType = powerType;
        }

        /**
         * Pack-level charge as a double, while energy is an int. Neither has a range check, so
         * whatever scale the writer uses passes through unchanged.
         */
        public final double getSoc() {
            return soc;
        }

        public final void setSoc(double soc) {
            this.soc = soc;
        }

        /**
         * Kept separately from batters.size(). Nothing here keeps the count and the list in
         * agreement, so readers must pick one as the source.
         */
        public final int getBatteryNum() {
            return batteryNum;
        }

        public final void setBatteryNum(int batteryNum) {
            this.batteryNum = batteryNum;
        }

        public final int getEnergy() {
            return energy;
        }

        public final void setEnergy(int energy) {
            this.energy = energy;
        }

        public final List<Battery> getBatters() {
            return batters;
        }

        public final void setBatters(List<Battery> batters) {
            Intrinsics.checkNotNullParameter(batters, "<set-?>");
            this.batters = batters;
        }
    }

    /**
     * 作业记录关联的航线概要信息。
     */
    public static final class Summary {
        /**
         * 预计面积
         */
        @SerializedName("area_size")
        private double areaSize;
        /**
         * 预计用时
         */
        @SerializedName("estimate_time")
        private long estimateTime;
        /**
         * 预计用药量
         */
        @SerializedName("estimate_dosage")
        private double estimateDosage;

        /**
         * Primitive doubles and a long default to 0, so a route with no summary data reads as zero
         * area, time and dosage rather than as missing.
         */
        public final double getAreaSize() {
            return areaSize;
        }

        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }

        /**
         * A long whose unit is set by the writer. This class does no conversion.
         */
        public final long getEstimateTime() {
            return estimateTime;
        }

        public final void setEstimateTime(long estimateTime) {
            this.estimateTime = estimateTime;
        }

        public final double getEstimateDosage() {
            return estimateDosage;
        }

        public final void setEstimateDosage(double estimateDosage) {
            this.estimateDosage = estimateDosage;
        }
    }

    /**
     * 作业记录关联的模块信息。尽管模块包含组成模块，但服务器处理相关信息时，并不区分子模块和组成模块。
     */
    public static final class Module {
        /**
         * 模块序列号
         */
        private String id = "";
        /**
         * 模块名称
         */
        private String name = "";
        /**
         * 模块类型
         */
        private int type;
        /**
         * 硬件版本
         */
        @SerializedName("hardware_version")
        private String hardwareVersion = "";
        /**
         * 软件版本
         */
        @SerializedName("software_version")
        private String softwareVersion = "";

        /**
         * Returns the module id, an empty string by default. Ids need not be unique within a
         * modules list.
         */
        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            this.id = id;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        /**
         * The version is kept as an opaque string and is not parsed or compared here.
         */
        public final String getHardwareVersion() {
            return hardwareVersion;
        }

        public final void setHardwareVersion(String hardwareVersion) {
            Intrinsics.checkNotNullParameter(hardwareVersion, "<set-?>");
            this.hardwareVersion = hardwareVersion;
        }

        /**
         * Stored exactly as received, so version ordering is left to readers.
         */
        public final String getSoftwareVersion() {
            return softwareVersion;
        }

        public final void setSoftwareVersion(String softwareVersion) {
            Intrinsics.checkNotNullParameter(softwareVersion, "<set-?>");
            this.softwareVersion = softwareVersion;
        }
    }

    /**
     * 作业记录关联的遥控手信息。
     */
    public static final class RemoteControl {
        /**
         * 遥控手序列号
         */
        private String id = "";
        /**
         * 遥控手内部编码
         */
        private String sn = "";
        /**
         * 遥控手型号
         */
        private String model = "";
        /**
         * 组网表征数据名称
         */
        @SerializedName("network_name")
        private String networkName = "";
        /**
         * 组网表征数据地址
         */
        @SerializedName("network_address")
        private String networkAddress = "";
        /**
         * 组网频道
         */
        @SerializedName("network_channel")
        private int networkChannel;
        /**
         * 组网方式
         */
        @SerializedName("network_mode")
        private int networkMode;
        /**
         * 遥控手类型
         */
        private int type;
        /**
         * 遥控手固件模块集合
         */
        private List<Module> modules = new ArrayList<>();

        /**
         * Returns the remote-control id. The RemoteControl object itself may be absent, since the
         * top-level field starts null.
         */
        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            this.id = id;
        }

        public final String getSn() {
            return sn;
        }

        public final void setSn(String sn) {
            Intrinsics.checkNotNullParameter(sn, "<set-?>");
            this.sn = sn;
        }

        public final String getModel() {
            return model;
        }

        public final void setModel(String model) {
            Intrinsics.checkNotNullParameter(model, "<set-?>");
            this.model = model;
        }

        /**
         * Maps to network_name. It is stored separately from networkAddress and networkChannel,
         * and nothing here validates the combination.
         */
        public final String getNetworkName() {
            return networkName;
        }

        public final void setNetworkName(String networkName) {
            Intrinsics.checkNotNullParameter(networkName, "<set-?>");
            this.networkName = networkName;
        }

        public final String getNetworkAddress() {
            return networkAddress;
        }

        public final void setNetworkAddress(String networkAddress) {
            Intrinsics.checkNotNullParameter(networkAddress, "<set-?>");
            this.networkAddress = networkAddress;
        }

        /**
         * An int channel, 0 by default, so an unset channel reads the same as channel 0.
         */
        public final int getNetworkChannel() {
            return networkChannel;
        }

        public final void setNetworkChannel(int networkChannel) {
            this.networkChannel = networkChannel;
        }

        public final int getNetworkMode() {
            return networkMode;
        }

        public final void setNetworkMode(int networkMode) {
            this.networkMode = networkMode;
        }

        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the live module list. Unlike the top-level remote-control field, this list is
         * never null through the setter.
         */
        public final List<Module> getModules() {
            return modules;
        }

        public final void setModules(List<Module> modules) {
            Intrinsics.checkNotNullParameter(modules, "<set-?>");
            this.modules = modules;
        }
    }

    /**
     * 作业记录关联的 RTK 基站信息。
     */
    public static final class RtkStation {
        /**
         * 设备 UID
         */
        @SerializedName("device_id")
        private String deviceId = "";
        /**
         * 站点Id
         */
        @SerializedName("station_id")
        private int stationId;
        /**
         * 经度
         */
        private double lng;
        /**
         * 纬度
         */
        private double lat;
        /**
         * 海拔高度
         */
        private double alt;
        /**
         * 基站定位精度类型
         */
        @SerializedName("accuracy_type")
        private int accuracyType;

        /**
         * Maps to device_id. It is a string, while stationId is an int, and nothing links the two.
         */
        public final String getDeviceId() {
            return deviceId;
        }

        public final void setDeviceId(String deviceId) {
            Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
            this.deviceId = deviceId;
        }

        /**
         * An int under station_id, 0 by default when absent.
         */
        public final int getStationId() {
            return stationId;
        }

        public final void setStationId(int stationId) {
            this.stationId = stationId;
        }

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

        /**
         * Accuracy type as an int code. It is unrelated to the -1-defaulted accuracy in Base.
         */
        public final int getAccuracyType() {
            return accuracyType;
        }

        public final void setAccuracyType(int accuracyType) {
            this.accuracyType = accuracyType;
        }
    }

    /**
     * 作业记录关联的作业航线信息。
     */
    public static final class Route {
        /**
         * 航线 GUID
         */
        private String guid = "";
        /**
         * 航线类型
         */
        private int type;
        /**
         * 航线配置选项
         */
        private Option options = new Option();
        /**
         * 航线中途点信息
         */
        private List<WayPoint> waypoints = new ArrayList<>();
        /**
         * 航线概要信息
         */
        private Summary summary = new Summary();

        /**
         * Returns the route guid, an empty string by default. Nothing here checks that a field or
         * field route refers to it.
         */
        public final String getGuid() {
            return guid;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        /**
         * Option starts as a fresh instance, but each of its six sub-options starts null. A chain
         * such as getOptions().getSpray().getDosage() needs a null check at the middle step.
         */
        public final Option getOptions() {
            return options;
        }

        public final void setOptions(Option options) {
            Intrinsics.checkNotNullParameter(options, "<set-?>");
            this.options = options;
        }

        /**
         * Returns the live waypoint list in stored order. Each WayPoint also has an index field,
         * and nothing here sorts by it.
         */
        public final List<WayPoint> getWaypoints() {
            return waypoints;
        }

        public final void setWaypoints(List<WayPoint> waypoints) {
            Intrinsics.checkNotNullParameter(waypoints, "<set-?>");
            this.waypoints = waypoints;
        }

        /**
         * Starts as a fresh Summary and the setter rejects null, so summary values read 0 on a new
         * Route.
         */
        public final Summary getSummary() {
            return summary;
        }

        public final void setSummary(Summary summary) {
            Intrinsics.checkNotNullParameter(summary, "<set-?>");
            this.summary = summary;
        }
    }

    /**
     * 作业记录扩展的 ApplinkField，在 Applink 的 Field
     * 的基础上，对路径规划相关参数进行了扩展。
     */
    public static final class FieldRoute {
        /**
         * A reference line of a field route. Inside FieldRoute the simple name Point means
         * FieldRoute.Point, so these points carry source and base data.
         */
        public static final class Reference {
            /**
             * A-B 地块保存两点
             */
            private List<Point> points = new ArrayList<>();
            /**
             * Name of the reference. It starts as an empty string and the setter rejects null.
             */
            private String name = "";
            /**
             * Starts as a fresh ReferenceExtend, whose own values all start null.
             */
            private ReferenceExtend extends_ = new ReferenceExtend();
            private long id;
            private int type;

            /**
             * Returns the live point list. Nothing here enforces the two-point count the comment
             * above the field mentions.
             */
            public final List<Point> getPoints() {
                return points;
            }

            public final void setPoints(List<Point> points) {
                Intrinsics.checkNotNullParameter(points, "<set-?>");
                this.points = points;
            }

            public final String getName() {
                return name;
            }

            public final void setName(String name) {
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                this.name = name;
            }

            /**
             * Never null through these accessors, but every value inside it can be null.
             */
            public final ReferenceExtend getExtends() {
                return extends_;
            }

            public final void setExtends(ReferenceExtend extends_) {
                Intrinsics.checkNotNullParameter(extends_, "<set-?>");
                this.extends_ = extends_;
            }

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
        }

        /**
         * Every value here is boxed or an object, so each starts null and stays null when the JSON
         * omits it. Unboxing a null Double in arithmetic throws a NullPointerException.
         */
        public static final class ReferenceExtend {
            /**
             * A boxed Double, null when unset, unlike RecordExtend.length, which is a primitive
             * defaulting to 0.
             */
            private Double length;
            /**
             * A-B线为弧，center 为弧圆心点
             */
            private MissionRecord.Point center;
            /**
             * A-B线为弧，radius 为半径
             */
            private Double radius;
            /**
             * Boxed area under area_size. A null here means absent, which the primitive areaSize
             * fields elsewhere cannot express.
             */
            @SerializedName("area_size")
            private Double areaSize;

            public final Double getLength() {
                return length;
            }

            public final void setLength(Double length) {
                this.length = length;
            }

            /**
             * Uses the outer MissionRecord.Point, which holds only lng, lat and alt, and must name
             * it in full. Inside FieldRoute the simple name Point means FieldRoute.Point.
             */
            public final MissionRecord.Point getCenter() {
                return center;
            }

            public final void setCenter(MissionRecord.Point center) {
                this.center = center;
            }

            /**
             * May return null; check before unboxing to double.
             */
            public final Double getRadius() {
                return radius;
            }

            public final void setRadius(Double radius) {
                this.radius = radius;
            }

            public final Double getAreaSize() {
                return areaSize;
            }

            public final void setAreaSize(Double areaSize) {
                this.areaSize = areaSize;
            }
        }

        /**
         * Holds the same data as Field.Point but is a separate class nested here. Converting
         * between the two means copying each value.
         */
        public static final class Point {
            private double alt;
            private double lat;
            private double lng;
            /**
             * An int source code, 0 by default. It is declared before createBy here, which has no
             * effect on name-based JSON mapping.
             */
            private int source;
            @SerializedName("create_by")
            private String createBy;
            @SerializedName("create_at")
            private long createAt;
            /**
             * Of type FieldRoute.Base. It starts null and the setter accepts null.
             */
            private Base basepoint;

            public final double getAlt() {
                return alt;
            }

            public final void setAlt(double alt) {
                this.alt = alt;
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

            public final int getSource() {
                return source;
            }

            public final void setSource(int source) {
                this.source = source;
            }

            /**
             * May return null, since there is no initializer and no null check.
             */
            public final String getCreateBy() {
                return createBy;
            }

            public final void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public final long getCreateAt() {
                return createAt;
            }

            public final void setCreateAt(long createAt) {
                this.createAt = createAt;
            }

            public final Base getBasepoint() {
                return basepoint;
            }

            public final void setBasepoint(Base basepoint) {
                this.basepoint = basepoint;
            }
        }

        /**
         * Mirrors Field.Base field for field, including the -1 defaults, but it is a distinct
         * type.
         */
        public static final class Base {
            private double lng;
            private double lat;
            private double alt;
            @SerializedName(value = "bs_id")
            private long bsId = -1L;
            @SerializedName(value = "base_id")
            private long baseId = -1L;
            /**
             * Starts at -1, like the ids, and is kept when the JSON omits accuracy.
             */
            private int accuracy = -1;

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

            public final long getBsId() {
                return bsId;
            }

            public final void setBsId(long bsId) {
                this.bsId = bsId;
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
        }

        /**
         * Shares the spray_width, bound_safe_distance and obstacle_safe_distance keys with
         * RouteOption and adds an angle. It is a separate class with no link to RouteOption.
         */
        public static final class FieldRouteOption {
            /**
             * 喷幅
             */
            @SerializedName("spray_width")
            private double sprayWidth;
            /**
             * 地块边界安全距离
             */
            @SerializedName("bound_safe_distance")
            private double boundSafeDistance;
            /**
             * 障碍物安全距离
             */
            @SerializedName("obstacle_safe_distance")
            private double obstacleSafeDistance;
            /**
             * 航线夹角
             */
            private double angle;

            public final double getSprayWidth() {
                return sprayWidth;
            }

            public final void setSprayWidth(double sprayWidth) {
                this.sprayWidth = sprayWidth;
            }

            public final double getBoundSafeDistance() {
                return boundSafeDistance;
            }

            public final void setBoundSafeDistance(double boundSafeDistance) {
                this.boundSafeDistance = boundSafeDistance;
            }

            public final double getObstacleSafeDistance() {
                return obstacleSafeDistance;
            }

            public final void setObstacleSafeDistance(double obstacleSafeDistance) {
                this.obstacleSafeDistance = obstacleSafeDistance;
            }

            /**
             * The angle is stored as given. This class fixes neither its unit nor its range.
             */
            public final double getAngle() {
                return angle;
            }

            public final void setAngle(double angle) {
                this.angle = angle;
            }
        }

        /**
         * Has no fields, so a set instance serializes as an empty JSON object. FieldRoute.extend
         * itself defaults to null.
         */
        public static final class RouteExtend {
        }

        /**
         * Creation time under create_at. It is separate from updateAt under update_at, and no
         * order between them is enforced.
         */
        @SerializedName("create_at")
        private long createAt;
        /**
         * Starts null and its setter accepts null, unlike most object fields in this class.
         */
        private RouteExtend extend;
        private String guid = "";
        /**
         * The Java name is landGuid but the JSON key is land_uid.
         */
        @SerializedName("land_uid")
        private String landGuid = "";
        private String name = "";
        /**
         * Defaults to 1, unlike the record and Field versions, which default to 5.
         */
        private int version = 1;
        /**
         * Starts null, so getOption() must be checked before reading spray width or angle.
         */
        private FieldRouteOption option;
        private List<Reference> references = new ArrayList<>();
        /**
         * Default source code 4, kept when the JSON omits source.
         */
        private int source = 4;
        @SerializedName("user_uid")
        private String userUid = "";
        /**
         * Default type code 3, kept when the JSON omits type.
         */
        private int type = 3;
        @SerializedName("update_at")
        private long updateAt;

        public final long getCreateAt() {
            return createAt;
        }

        public final void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public final RouteExtend getExtend() {
            return extend;
        }

        public final void setExtend(RouteExtend extend) {
            this.extend = extend;
        }

        public final String getGuid() {
            return guid;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        public final String getLandGuid() {
            return landGuid;
        }

        public final void setLandGuid(String landGuid) {
            Intrinsics.checkNotNullParameter(landGuid, "<set-?>");
            this.landGuid = landGuid;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final int getVersion() {
            return version;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        /**
         * May return null because option has no initializer and its setter accepts null.
         */
        public final FieldRouteOption getOption() {
            return option;
        }

        public final void setOption(FieldRouteOption option) {
            this.option = option;
        }

        /**
         * Returns the live reference list, empty by default.
         */
        public final List<Reference> getReferences() {
            return references;
        }

        public final void setReferences(List<Reference> references) {
            Intrinsics.checkNotNullParameter(references, "<set-?>");
            this.references = references;
        }

        public final int getSource() {
            return source;
        }

        public final void setSource(int source) {
            this.source = source;
        }

        public final String getUserUid() {
            return userUid;
        }

        public final void setUserUid(String userUid) {
            Intrinsics.checkNotNullParameter(userUid, "<set-?>");
            this.userUid = userUid;
        }

        public final int getType() {
            return type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final long getUpdateAt() {
            return updateAt;
        }

        public final void setUpdateAt(long updateAt) {
            this.updateAt = updateAt;
        }
    }

    /**
     * A single route waypoint. Route.waypoints and the wayPoints lists of EntryOption and
     * GoHomeOption all hold this type.
     */
    public static final class WayPoint {
        /**
         * 经度
         */
        private double lng;
        /**
         * 纬度
         */
        private double lat;
        /**
         * 高度
         */
        private double alt;
        /**
         * 航点飞行速度
         */
        private double speed;
        /**
         * 航点的悬停时间(秒)
         */
        @SerializedName("hold_time")
        private int holdTime;
        /**
         * 飞行高度
         */
        private double height;
        /**
         * A long position value. Nothing here ties it to the waypoint's position in its list, so
         * readers that need order must choose one of the two.
         */
        private long index;
        /**
         * 航点属性
         */
        private int flag;
        /**
         * 机头朝向
         */
        private int heading;
        /**
         * 航点属性：航点高度基准
         */
        @SerializedName("height_type")
        private int heightType;
        /**
         * An int under oa_mode here, while RouteOption.oaMode is a boolean under the same key, so
         * the two JSON values differ in kind.
         */
        @SerializedName("oa_mode")
        private int oaMode;
        /**
         * 航点悬停行为
         */
        @SerializedName("hold_behavior")
        private int holdBehavior;
        /**
         * 航点朝向类型
         */
        @SerializedName("heading_type")
        private int headingType;
        /**
         * Target id string, an empty string by default. The setter rejects null.
         */
        @SerializedName("target_id")
        private String targetId = "";
        /**
         * 拐点航点属性
         */
        private int segment;
        /**
         * 航点属性：航点飞行高度参考点
         */
        @SerializedName("height_source")
        private int heightSource;
        /**
         * 航点高度行为
         */
        @SerializedName("height_behavior")
        private int heightBehavior;
        /**
         * A double under height_terrain, unlike the int-coded height fields before it. It is
         * stored separately from height and alt.
         */
        @SerializedName("height_terrain")
        private double heightTerrain;

        /**
         * Returns longitude, 0 by default. WayPoint coordinates have no sentinel for unset.
         */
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

        public final double getSpeed() {
            return speed;
        }

        public final void setSpeed(double speed) {
            this.speed = speed;
        }

        public final int getHoldTime() {
            return holdTime;
        }

        public final void setHoldTime(int holdTime) {
            this.holdTime = holdTime;
        }

        public final double getHeight() {
            return height;
        }

        public final void setHeight(double height) {
            this.height = height;
        }

        /**
         * Returns the stored index, 0 by default, so several unset waypoints all report 0.
         */
        public final long getIndex() {
            return index;
        }

        public final void setIndex(long index) {
            this.index = index;
        }

        public final int getFlag() {
            return flag;
        }

        public final void setFlag(int flag) {
            this.flag = flag;
        }

        public final int getHeading() {
            return heading;
        }

        public final void setHeading(int heading) {
            this.heading = heading;
        }

        public final int getHeightType() {
            return heightType;
        }

        public final void setHeightType(int heightType) {
            this.heightType = heightType;
        }

        /**
         * Returns the int mode code, 0 by default.
         */
        public final int getOaMode() {
            return oaMode;
        }

        public final void setOaMode(int oaMode) {
            this.oaMode = oaMode;
        }

        public final int getHoldBehavior() {
            return holdBehavior;
        }

        public final void setHoldBehavior(int holdBehavior) {
            this.holdBehavior = holdBehavior;
        }

        public final int getHeadingType() {
            return headingType;
        }

        public final void setHeadingType(int headingType) {
            this.headingType = headingType;
        }

        public final String getTargetId() {
            return targetId;
        }

        public final void setTargetId(String targetId) {
            Intrinsics.checkNotNullParameter(targetId, "<set-?>");
            this.targetId = targetId;
        }

        public final int getSegment() {
            return segment;
        }

        public final void setSegment(int segment) {
            this.segment = segment;
        }

        public final int getHeightSource() {
            return heightSource;
        }

        public final void setHeightSource(int heightSource) {
            this.heightSource = heightSource;
        }

        public final int getHeightBehavior() {
            return heightBehavior;
        }

        public final void setHeightBehavior(int heightBehavior) {
            this.heightBehavior = heightBehavior;
        }

        public final double getHeightTerrain() {
            return heightTerrain;
        }

        public final void setHeightTerrain(double heightTerrain) {
            this.heightTerrain = heightTerrain;
        }
    }

    /**
     * A bare coordinate triple. It serves as home and start positions, prescription bounds and
     * ReferenceExtend.center, and it carries no source or base data.
     */
    public static final class Point {
        private double lng;
        private double lat;
        private double alt;

        /**
         * Returns longitude, 0 by default. A fresh Point reads as 0, 0, 0.
         */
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
     * Return-home settings. homePoint starts as a fresh Point and wayPoints as an empty list, and
     * both setters reject null. Speed, height and the mode codes start at 0.
     */
    public static final class GoHomeOption {
        private double speed;
        private double height;
        private int mode;
        /**
         * A separate int under mode_options. Nothing here relates it to mode.
         */
        @SerializedName("mode_options")
        private int modeOptions;
        @SerializedName("home_point")
        private Point homePoint = new Point();
        private List<WayPoint> wayPoints = new ArrayList<>();

        public final double getSpeed() {
            return speed;
        }

        public final void setSpeed(double speed) {
            this.speed = speed;
        }

        public final double getHeight() {
            return height;
        }

        public final void setHeight(double height) {
            this.height = height;
        }

        public final int getMode() {
            return mode;
        }

        public final void setMode(int mode) {
            this.mode = mode;
        }

        public final int getModeOptions() {
            return modeOptions;
        }

        public final void setModeOptions(int modeOptions) {
            this.modeOptions = modeOptions;
        }

        public final Point getHomePoint() {
            return homePoint;
        }

        /**
         * Rejects null, so getHomePoint() never returns null through these accessors.
         */
        public final void setHomePoint(Point homePoint) {
            Intrinsics.checkNotNullParameter(homePoint, "<set-?>");
            this.homePoint = homePoint;
        }

        public final List<WayPoint> getWayPoints() {
            return wayPoints;
        }

        public final void setWayPoints(List<WayPoint> wayPoints) {
            Intrinsics.checkNotNullParameter(wayPoints, "<set-?>");
            this.wayPoints = wayPoints;
        }
    }

    /**
     * Prescription settings. enable is a plain flag, and nothing here clears or checks the other
     * values when it is false.
     */
    public static final class PrescriptionOption {
        /**
         * Starts null and has no null check, unlike uuid, which starts as an empty string and
         * rejects null.
         */
        private String bitmapKey;
        private boolean enable;
        private String uuid = "";
        private List<Point> bounds = new ArrayList<>();
        private double saveDosage;

        public final String getBitmapKey() {
            return bitmapKey;
        }

        public final void setBitmapKey(String bitmapKey) {
            this.bitmapKey = bitmapKey;
        }

        /**
         * Returns the live bounds list of outer Points, empty by default.
         */
        public final List<Point> getBounds() {
            return bounds;
        }

        public final void setBounds(List<Point> bounds) {
            Intrinsics.checkNotNullParameter(bounds, "<set-?>");
            this.bounds = bounds;
        }

        public final boolean getEnable() {
            return enable;
        }

        public final void setEnable(boolean enable) {
            this.enable = enable;
        }

        public final double getSaveDosage() {
            return saveDosage;
        }

        public final void setSaveDosage(double saveDosage) {
            this.saveDosage = saveDosage;
        }

        public final String getUuid() {
            return uuid;
        }

        public final void setUuid(String uuid) {
            Intrinsics.checkNotNullParameter(uuid, "<set-?>");
            this.uuid = uuid;
        }
    }

    /**
     * Spread settings. Its width reuses the spray_width key, in a separate class from SprayOption.
     */
    public static final class SpreadOption {
        @SerializedName("spray_width")
        private double sprayWidth;
        /**
         * An int level under separate_level, 0 by default.
         */
        @SerializedName("separate_level")
        private int separateLevel;
        private double dosage;

        public final double getSprayWidth() {
            return sprayWidth;
        }

        public final void setSprayWidth(double sprayWidth) {
            this.sprayWidth = sprayWidth;
        }

        public final int getSeparateLevel() {
            return separateLevel;
        }

        public final void setSeparateLevel(int separateLevel) {
            this.separateLevel = separateLevel;
        }

        public final double getDosage() {
            return dosage;
        }

        public final void setDosage(double dosage) {
            this.dosage = dosage;
        }
    }

    /**
     * Mirrors GoHomeOption field for field, except that its anchor is startPosition under
     * start_position instead of homePoint.
     */
    public static final class EntryOption {
        private double speed;
        private double height;
        private int mode;
        @SerializedName("mode_options")
        private int modeOptions;
        /**
         * Starts as a fresh Point, and its setter rejects null.
         */
        @SerializedName("start_position")
        private Point startPosition = new Point();
        /**
         * Like GoHomeOption.wayPoints, this key follows the camel-case field name.
         */
        private List<WayPoint> wayPoints = new ArrayList<>();

        public final double getSpeed() {
            return speed;
        }

        public final void setSpeed(double speed) {
            this.speed = speed;
        }

        public final double getHeight() {
            return height;
        }

        public final void setHeight(double height) {
            this.height = height;
        }

        public final int getMode() {
            return mode;
        }

        public final void setMode(int mode) {
            this.mode = mode;
        }

        public final int getModeOptions() {
            return modeOptions;
        }

        public final void setModeOptions(int modeOptions) {
            this.modeOptions = modeOptions;
        }

        public final Point getStartPosition() {
            return startPosition;
        }

        public final void setStartPosition(Point startPosition) {
            Intrinsics.checkNotNullParameter(startPosition, "<set-?>");
            this.startPosition = startPosition;
        }

        public final List<WayPoint> getWayPoints() {
            return wayPoints;
        }

        public final void setWayPoints(List<WayPoint> wayPoints) {
            Intrinsics.checkNotNullParameter(wayPoints, "<set-?>");
            this.wayPoints = wayPoints;
        }
    }

    /**
     * Spray settings. Its three values start at 0.
     */
    public static final class SprayOption {
        /**
         * An int level under atom_level. No range is enforced.
         */
        @SerializedName("atom_level")
        private int atomLevel;
        private double dosage;
        @SerializedName("spray_width")
        private double sprayWidth;

        public final int getAtomLevel() {
            return atomLevel;
        }

        public final void setAtomLevel(int atomLevel) {
            this.atomLevel = atomLevel;
        }

        public final double getDosage() {
            return dosage;
        }

        public final void setDosage(double dosage) {
            this.dosage = dosage;
        }

        public final double getSprayWidth() {
            return sprayWidth;
        }

        public final void setSprayWidth(double sprayWidth) {
            this.sprayWidth = sprayWidth;
        }
    }

    /**
     * Route planning settings. Every value is primitive, so an absent key reads as 0 or false.
     */
    public static final class RouteOption {
        @SerializedName("spray_width")
        private double sprayWidth;
        @SerializedName("bound_safe_distance")
        private double boundSafeDistance;
        @SerializedName("obstacle_safe_distance")
        private double obstacleSafeDistance;
        private double speed;
        private double height;
        @SerializedName("height_type")
        private int heightType;
        /**
         * A boolean here, while WayPoint.oaMode is an int under the same JSON key.
         */
        @SerializedName("oa_mode")
        private boolean oaMode;
        /**
         * An on/off flag stored separately from the int terrainMode. Nothing here links the two.
         */
        @SerializedName("terrain_enable")
        private boolean terrainEnable;
        @SerializedName("terrain_mode")
        private int terrainMode;
        /**
         * A boolean under dsm_enable, false by default.
         */
        @SerializedName("dsm_enable")
        private boolean dsmEnable;
        /**
         * A boolean under height_protection_enabled, false by default.
         */
        @SerializedName("height_protection_enabled")
        private boolean heightProtectionEnabled;

        public final double getSprayWidth() {
            return sprayWidth;
        }

        public final void setSprayWidth(double sprayWidth) {
            this.sprayWidth = sprayWidth;
        }

        public final double getBoundSafeDistance() {
            return boundSafeDistance;
        }

        public final void setBoundSafeDistance(double boundSafeDistance) {
            this.boundSafeDistance = boundSafeDistance;
        }

        public final double getObstacleSafeDistance() {
            return obstacleSafeDistance;
        }

        public final void setObstacleSafeDistance(double obstacleSafeDistance) {
            this.obstacleSafeDistance = obstacleSafeDistance;
        }

        public final double getSpeed() {
            return speed;
        }

        public final void setSpeed(double speed) {
            this.speed = speed;
        }

        public final double getHeight() {
            return height;
        }

        public final void setHeight(double height) {
            this.height = height;
        }

        public final int getHeightType() {
            return heightType;
        }

        public final void setHeightType(int heightType) {
            this.heightType = heightType;
        }

        public final boolean getOaMode() {
            return oaMode;
        }

        public final void setOaMode(boolean oaMode) {
            this.oaMode = oaMode;
        }

        public final boolean getTerrainEnable() {
            return terrainEnable;
        }

        public final void setTerrainEnable(boolean terrainEnable) {
            this.terrainEnable = terrainEnable;
        }

        public final int getTerrainMode() {
            return terrainMode;
        }

        public final void setTerrainMode(int terrainMode) {
            this.terrainMode = terrainMode;
        }

        public final boolean getDsmEnable() {
            return dsmEnable;
        }

        public final void setDsmEnable(boolean dsmEnable) {
            this.dsmEnable = dsmEnable;
        }

        public final boolean getHeightProtectionEnabled() {
            return heightProtectionEnabled;
        }

        public final void setHeightProtectionEnabled(boolean heightProtectionEnabled) {
            this.heightProtectionEnabled = heightProtectionEnabled;
        }
    }

    /**
     * Groups the six per-route option blocks. Every slot starts null and every setter accepts
     * null, so any subset can be present.
     */
    public static final class Option {
        private EntryOption entry;
        private SprayOption spray;
        private RouteOption route;
        private SpreadOption spread;
        private PrescriptionOption prescription;
        private GoHomeOption gohome;

        /**
         * May return null. The same holds for the other five getters here.
         */
        public final EntryOption getEntry() {
            return entry;
        }

        public final void setEntry(EntryOption entry) {
            this.entry = entry;
        }

        public final SprayOption getSpray() {
            return spray;
        }

        public final void setSpray(SprayOption spray) {
            this.spray = spray;
        }

        public final RouteOption getRoute() {
            return route;
        }

        public final void setRoute(RouteOption route) {
            this.route = route;
        }

        public final SpreadOption getSpread() {
            return spread;
        }

        public final void setSpread(SpreadOption spread) {
            this.spread = spread;
        }

        public final PrescriptionOption getPrescription() {
            return prescription;
        }

        public final void setPrescription(PrescriptionOption prescription) {
            this.prescription = prescription;
        }

        public final GoHomeOption getGohome() {
            return gohome;
        }

        public final void setGohome(GoHomeOption gohome) {
            this.gohome = gohome;
        }
    }

    /**
     * 作业记录关联的电池信息。
     */
    public static final class Battery {
        /**
         * 电池类型
         */
        private String model = "";
        /**
         * 电池版本
         */
        private int version;
        /**
         * 电池循环次数
         */
        private int cycle;
        /**
         * 电池容量
         */
        private int capacity;
        /**
         * soc
         */
        private double soc;
        /**
         * 电池设备id
         */
        @SerializedName("dev_id")
        private String devId = "";

        /**
         * Returns the battery model string, an empty string by default.
         */
        public final String getModel() {
            return model;
        }

        public final void setModel(String model) {
            Intrinsics.checkNotNullParameter(model, "<set-?>");
            this.model = model;
        }

        public final int getVersion() {
            return version;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final int getCycle() {
            return cycle;
        }

        public final void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public final int getCapacity() {
            return capacity;
        }

        public final void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        /**
         * Charge as a double. It is separate from BatterySystem.soc, and nothing here derives one
         * from the other.
         */
        public final double getSoc() {
            return soc;
        }

        public final void setSoc(double soc) {
            this.soc = soc;
        }

        /**
         * Maps to dev_id. The setter rejects null.
         */
        public final String getDevId() {
            return devId;
        }

        public final void setDevId(String devId) {
            Intrinsics.checkNotNullParameter(devId, "<set-?>");
            this.devId = devId;
        }
    }

    /**
     * Has no fields or methods. Its only instance is the static Companion field of the outer
     * class.
     */
    public static final class Companion {
        /**
         * The private constructor stops any code outside this class from creating another
         * instance.
         */
        private Companion() {
        }
    }

    /**
     * The record guid, an empty string by default. Its setter rejects null.
     */
    private String guid = "";

    /**
     * 作业记录版本
     */
    private int version = 5;

    /**
     * 作业任务类型
     */
    private int type;

    /**
     * 作业状态
     */
    private int status;

    /**
     * 作业起始的毫秒数。
     */
    @SerializedName("create_at")
    private long createAt;

    /**
     * 作业记录关联的用户信息。
     */
    private User user = new User();

    /**
     * 作业记录关联的地面站设备信息。
     */
    @SerializedName("ground_station")
    private GroundStation groundStation = new GroundStation();

    /**
     * 作业记录关联的 RTK 基站信息。
     */
    @SerializedName("rtk_station")
    private RtkStation rtkStation = new RtkStation();

    /**
     * 作业记录关联的禾具信息，包含整机信息和部件信息。
     */
    private Machine machine = new Machine();

    /**
     * 作业记录关联的地块信息。
     */
    private List<Field> fields = new ArrayList<>();

    /**
     * 作业记录关联的作业航线信息。
     */
    private List<Route> route = new ArrayList<>();

    /**
     * 作业记录扩展的 ApplinkField，在 Applink 的 Field 的基础上，对路径规划相关参数进行了扩展。
     */
    @SerializedName("field_routes")
    private List<FieldRoute> fieldRoutes = new ArrayList<>();

    /**
     * 作业记录的额外信息，如本次记录的类型（是否模拟量、是否续作等）。
     */
    private Description description = new Description();

    /**
     * 作业记录关联的遥控手信息。
     */
    @SerializedName(value = "remote_control")
    private RemoteControl remoteControl;

    /**
     * Maps to is_team_work. Its accessors are named isTeamWork() and setTeamWork().
     */
    @SerializedName("is_team_work")
    private boolean isTeamWork;

    /**
     * Start time under create_at, 0 when absent.
     */
    public final long getCreateAt() {
        return createAt;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    /**
     * Defaults to 5, VERSION_5, when the JSON lacks version.
     */
    public final int getVersion() {
        return version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Starts as a fresh User and the setter rejects null. The GroundStation, RtkStation, Machine
     * and Description accessors follow the same rule.
     */
    public final User getUser() {
        return user;
    }

    public final void setUser(User user) {
        Intrinsics.checkNotNullParameter(user, "<set-?>");
        this.user = user;
    }

    public final GroundStation getGroundStation() {
        return groundStation;
    }

    public final void setGroundStation(GroundStation groundStation) {
        Intrinsics.checkNotNullParameter(groundStation, "<set-?>");
        this.groundStation = groundStation;
    }

    public final RtkStation getRtkStation() {
        return rtkStation;
    }

    public final void setRtkStation(RtkStation rtkStation) {
        Intrinsics.checkNotNullParameter(rtkStation, "<set-?>");
        this.rtkStation = rtkStation;
    }

    public final Machine getMachine() {
        return machine;
    }

    public final void setMachine(Machine machine) {
        Intrinsics.checkNotNullParameter(machine, "<set-?>");
        this.machine = machine;
    }

    /**
     * Returns the live field list, empty by default.
     */
    public final List<Field> getFields() {
        return fields;
    }

    public final void setFields(List<Field> fields) {
        Intrinsics.checkNotNullParameter(fields, "<set-?>");
        this.fields = fields;
    }

    /**
     * Returns the live route list. The list is named route in the singular, though it holds many
     * routes.
     */
    public final List<Route> getRoute() {
        return route;
    }

    public final void setRoute(List<Route> route) {
        Intrinsics.checkNotNullParameter(route, "<set-?>");
        this.route = route;
    }

    /**
     * Maps to field_routes, empty by default.
     */
    public final List<FieldRoute> getFieldRoutes() {
        return fieldRoutes;
    }

    public final void setFieldRoutes(List<FieldRoute> fieldRoutes) {
        Intrinsics.checkNotNullParameter(fieldRoutes, "<set-?>");
        this.fieldRoutes = fieldRoutes;
    }

    public final Description getDescription() {
        return description;
    }

    public final void setDescription(Description description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final boolean isTeamWork() {
        return isTeamWork;
    }

    public final void setTeamWork(boolean isTeamWork) {
        this.isTeamWork = isTeamWork;
    }

    /**
     * May return null: remoteControl has no initializer and its setter accepts null, unlike the
     * other nested objects of the record.
     */
    public final RemoteControl getRemoteControl() {
        return remoteControl;
    }

    /**
     * Accepts null, so clearing the remote control is allowed.
     */
    public final void setRemoteControl(RemoteControl remoteControl) {
        this.remoteControl = remoteControl;
    }

    /**
     * Prints only guid, version, type, status and createAt. The nested objects and lists are left
     * out, so logging a record does not dump its points.
     */
    @Override
    public String toString() {
        // The guid is wrapped in single quotes so that an empty guid still shows in the output.
        return "MissionRecord(guid='" + this.guid + "', version=" + this.version + ", type=" + this.type + ", status=" + this.status + ", createAt=" + this.createAt + ')';
    }
}
