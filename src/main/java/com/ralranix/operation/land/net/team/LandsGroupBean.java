/*
 * Holds a land group summary: id and name strings, an int count, a modification time and an int
 * project type. Strings default to empty and numbers to zero, and each accessor reads or writes
 * one field without checks.
 */
package com.ralranix.operation.land.net.team;

public final class LandsGroupBean {
    private String groupId = "";
    private String groupName = "";
    /**
     * groupNum is stored as given and is not tied to any list of lands here.
     */
    private int groupNum;
    private long modifiedTime;
    private int projectType;

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final int getGroupNum() {
        return this.groupNum;
    }

    public final long getModifiedTime() {
        return this.modifiedTime;
    }

    public final int getProjectType() {
        return this.projectType;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public final void setProjectType(int projectType) {
        this.projectType = projectType;
    }
}
