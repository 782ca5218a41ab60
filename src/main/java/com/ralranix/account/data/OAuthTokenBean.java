/*
 * Mutable holder for what the AuthApi login and token endpoints return: the access and refresh
 * tokens, their expiry and the signed-in account's profile fields. Strings start empty and id
 * starts at -1, so an unset field reads as empty or -1 rather than null.
 */
package com.ralranix.account.data;

import androidx.annotation.Keep;

@Keep
public final class OAuthTokenBean {
    public final String getAccess_token() {
        return access_token;
    }
    public final void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
    private String access_token = "";
    public final String getRefresh_token() {
        return refresh_token;
    }
    public final void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
    private String refresh_token = "";
    public final long getExpire_in() {
        return expire_in;
    }
    public final void setExpire_in(long expire_in) {
        this.expire_in = expire_in;
    }
    private long expire_in;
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

    /**
     * -1 marks an id that was never filled in.
     */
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
    public final String getMobile() {
        return mobile;
    }
    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }
    private String mobile = "";
    public final String getIcc() {
        return icc;
    }
    public final void setIcc(String icc) {
        this.icc = icc;
    }
    /**
     * Held as a String here, while AuthApi sends icc as an int form field.
     */
    private String icc = "";
    public final int getIdentity() {
        return identity;
    }
    public final void setIdentity(int identity) {
        this.identity = identity;
    }
    /**
     * Defaults to 0; User.isIDAuthPassed counts only the value 1 as passed for its own copy.
     */
    private int identity;
    public final String getToken() {
        return token;
    }
    public final void setToken(String token) {
        this.token = token;
    }
    private String token = "";
    @Override
    public String toString() {

        // Covers the fields from access_token through icc; identity and token are not part of the
        // text.
        return "OAuthTokenBean(access_token='" + this.access_token + "', refresh_token='" + this.refresh_token + "', expire_in=" + this.expire_in + ", guid='" + this.guid + "', id=" + this.id + ", name='" + this.name + "', username='" + this.username + "', avatar='" + this.avatar + "', mobile='" + this.mobile + "', icc='" + this.icc + "')";
    }
}
