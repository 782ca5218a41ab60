/*
 * Plain team record with getters and setters; every field has a non-null default, so a fresh
 * instance reads as no team.
 */
package com.ralranix.account.data;

import androidx.annotation.Keep;

@Keep
public final class MyTeamBean {
    public final long getId() {
        return id;
    }
    public final void setId(long id) {
        this.id = id;
    }
    /**
     * -1 marks an id that was never filled in.
     */
    private long id = -1L;
    public final String getGuid() {
        return guid;
    }
    public final void setGuid(String guid) {
        this.guid = guid;
    }
    /**
     * User.isSelectTeam treats an empty guid as no team chosen, so this default leaves a new User
     * without a team.
     */
    private String guid = "";
    public final String getName() {
        return name;
    }
    public final void setName(String name) {
        this.name = name;
    }
    private String name = "";
    public final String getLeaderName() {
        return leaderName;
    }
    public final void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }
    private String leaderName = "";
    public final String getLeaderId() {
        return leaderId;
    }
    public final void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }
    private String leaderId = "";
    public final String getAvatar() {
        return avatar;
    }
    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    private String avatar = "";
    public final int getRoleId() {
        return roleId;
    }
    public final void setRoleId(int roleId) {
        this.roleId = roleId;
    }
    /**
     * Defaults to 0; User.isTeamLeader is true only when this equals 1.
     */
    private int roleId;
}
