/*
 * Holds one land plot record: a guid, a name, a bounded area size, an address, an integer type, an
 * integer id and a creation value. LandV4SummaryBean stores these records inside its Month groups.
 */
package com.ralranix.agri.v4.land.personal.net.model;

/**
 * 地块，账号存储地块信息
 */
public final class LandV4DescBean {
    /**
     * The string fields start as empty strings, so their getters return "" rather than null unless
     * a setter is given null.
     */
    private String guid = "";
    private String name = "";
    private double bound_area_size;
    private String address = "";
    private int type;
    private int id;
    /**
     * Stored as given; nothing here converts or checks its unit.
     */
    private long created_at;

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final double getBound_area_size() {
        return bound_area_size;
    }

    public final void setBound_area_size(double bound_area_size) {
        this.bound_area_size = bound_area_size;
    }

    public final long getCreated_at() {
        return created_at;
    }

    public final void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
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
}
