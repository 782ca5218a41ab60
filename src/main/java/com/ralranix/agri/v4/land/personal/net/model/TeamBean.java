/*
 * Holds a team record: a string id, an organisation name, a deleted flag and a long creation time.
 * The flag is only stored, and nothing here filters out deleted teams. The boolean getter is named
 * getDeleted, not isDeleted, which matters to any code that looks getters up by name.
 */
package com.ralranix.agri.v4.land.personal.net.model;

public final class TeamBean {
    private String id="";
    private String orgName="";
    private boolean deleted;
    private long createTime;

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final boolean getDeleted() {
        return deleted;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getOrgName() {
        return orgName;
    }

    public final void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
