/*
 * Signed-in account state: tokens, expiry, profile fields, the chosen team and an identity value,
 * with derived checks on top. isExpired, isEmpty, isSelectTeam, isTeamLeader and isIDAuthPassed
 * compute their answers from the stored fields on each call, so they change as soon as a setter
 * runs.
 */
package com.ralranix.account.data;

import androidx.annotation.Keep;

@Keep
public class User {
    public final String getAccessToken() {
        return accessToken;
    }
    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    private String accessToken = "";
    public final String getRefreshToken() {
        return refreshToken;
    }
    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
    private String refreshToken = "";
    /**
     * An absolute expiry time in epoch seconds, since isExpired compares it to the clock; the
     * default 0 makes a fresh User count as expired.
     */
    private long expireIn;
    public final String getGuid() {
        return guid;
    }
    public final void setGuid(String guid) {
        this.guid = guid;
    }
    private String guid = "";
    public final long getId() {
        return id;
    }
    public final void setId(long id) {
        this.id = id;
    }
    private long id = -1L;
    public final String getName() {
        return name;
    }
    public final void setName(String name) {
        this.name = name;
    }
    private String name = "";
    public final String getUsername() {
        return username;
    }
    public final void setUsername(String username) {
        this.username = username;
    }
    private String username = "";
    public final String getAvatar() {
        return avatar;
    }
    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    private String avatar = "";
    public final String getIcc() {
        return icc;
    }
    public final void setIcc(String icc) {
        this.icc = icc;
    }
    private String icc = "";
    public final String getMobile() {
        return mobile;
    }
    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }
    private String mobile = "";
    public final long getExpireIn() {
        return expireIn;
    }
    public final void setExpireIn(long expireIn) {
        this.expireIn = expireIn;
    }

    public final boolean isExpired() {
        // Integer division turns the millisecond clock into seconds first; for example expireIn
        // 1000 against 1001500 ms (1001 s) gives true, and equal values give false.
        return this.expireIn < System.currentTimeMillis() / 1000;
    }
    public final boolean isEmpty() {
        // Needs guid to be non-null; the empty default makes a new User report empty.
        return this.guid.length() == 0;
    }

    public final MyTeamBean getTeam() {
        return team;
    }
    public final void setTeam(MyTeamBean team) {
        this.team = team;
    }
    /**
     * Starts as a fresh MyTeamBean rather than null, so the team checks below can read it without
     * a null test.
     */
    private MyTeamBean team = new MyTeamBean();
    public final boolean isSelectTeam() {
        return this.team.getGuid().length() > 0;
    }
    public final boolean isTeamLeader() {
        return this.team.getRoleId() == 1;
    }

    public final int getIdentity() {
        return identity;
    }
    public final void setIdentity(int identity) {
        this.identity = identity;
    }
    private int identity;
    public final boolean isIDAuthPassed() {
        // The default identity of 0 gives false.
        return this.identity == 1;
    }

    @Override
    public String toString() {

        return "User(accessToken='" + this.accessToken + "', refreshToken='" + this.refreshToken + "', expireIn=" + this.expireIn + ", guid='" + this.guid + "', name='" + this.name + "',  username='" + this.username + "', avatar='" + this.avatar + "')";
    }
}
