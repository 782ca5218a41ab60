/*
 * Holds one route as a row of the Room table "routes" and as a Gson-mapped JSON object, with
 * snake_case keys given by @SerializedName. It is keyed by guid and links to a land through both
 * landId and landGuid.
 */
package com.ralranix.operation.land.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.ralranix.operation.land.net.model.RouteGisBean;

import app.land.converter.RouteGisConverter;

@Entity(tableName = "routes")
public final class RouteData {
    @SerializedName("create_at")
    private long createAt;

    @SerializedName("gis_data")
    @TypeConverters({RouteGisConverter.class})
    private RouteGisBean gis;
    /**
     * This numeric id is an ordinary column, and the primary key is guid below.
     */
    private long id;

    /**
     * No foreign key is declared, so Room does not check landId or landGuid against the lands
     * table.
     */
    @SerializedName("land_id")
    private long landId;
    private int type;

    /**
     * The JSON key is update_at, while LandData uses updated_at.
     */
    @SerializedName("update_at")
    private long updateAt;

    @PrimaryKey
    @NonNull
    private String guid = "";

    @SerializedName("land_guid")
    private String landGuid = "";
    private String name = "";

    public final long getCreateAt() {
        return this.createAt;
    }

    public final RouteGisBean getGis() {
        return this.gis;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLandGuid() {
        return this.landGuid;
    }

    public final long getLandId() {
        return this.landId;
    }

    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setGis(RouteGisBean gis) {
        this.gis = gis;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLandGuid(String landGuid) {
        this.landGuid = landGuid;
    }

    public final void setLandId(long landId) {
        this.landId = landId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
