/*
 * Holds a short land record: a string id and geo guid, a deleted flag, and creation and
 * modification times as longs. Strings default to empty and the other fields to zero or false. The
 * setters store any value without checks.
 */
package com.ralranix.operation.land.net.team;

public final class LandSimpleBean {
    private long createTime;
    /**
     * Starts false, so a record that never gets a value reads as not deleted.
     */
    private boolean deleted;
    private String geoGuid = "";
    private String id = "";
    private long modifiedTime;

    public final long getCreateTime() {
        return this.createTime;
    }

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final String getGeoGuid() {
        return this.geoGuid;
    }

    public final String getId() {
        return this.id;
    }

    public final long getModifiedTime() {
        return this.modifiedTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setGeoGuid(String geoGuid) {
        this.geoGuid = geoGuid;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
