/*
 * Holds the row data for a land in the import and search lists. The two adapters read only name,
 * bound_area_size, id and time. Selection in those adapters works by position, so guid and the
 * centre coordinates do not affect which rows appear checked.
 */
package com.ralranix.agri.v4.land.personal.ui.land.adapter;

import androidx.annotation.Keep;

@Keep
public final class LandSelectData {
    private String guid = "";
    private String name = "";
    private long id;
    /**
     * The adapters pass this value to the relative formatter unscaled, while date header times are
     * multiplied by 1000 first.
     */
    private long time;
    private double bound_area_size;
    /**
     * Like centerLng, this defaults to 0.0, so an unset value cannot be told apart from a real
     * zero coordinate.
     */
    private double centerLat;
    private double centerLng;

    public final double getBound_area_size() {
        return bound_area_size;
    }

    public final void setBound_area_size(double bound_area_size) {
        this.bound_area_size = bound_area_size;
    }

    public final double getCenterLat() {
        return centerLat;
    }

    public final void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public final double getCenterLng() {
        return centerLng;
    }

    public final void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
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
        this.name = name;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
