/*
 * Plain holder for a user record: ids, names, profile text, avatar, a binding flag, a mobile
 * number, and an access and refresh token pair with an expire_in count. Field names keep their
 * snake_case form, so a mapper that matches JSON keys to field names can fill them without
 * annotations. Nothing is validated, and every setter stores its argument as given.
 */
package com.ralranix.faceverify.bean;

/**
 * @desc user
 */
public final class UseBean {

    /**
     * Most strings here start empty rather than null, so reading them is null-free until a setter
     * or a parser stores null.
     */
    private String guid = "";
    /**
     * Unlike most strings here, icc starts null, as does mobile.
     */
    private String icc;
    private int id;
    private String username = "";
    private String name = "";
    /**
     * identity, expire_in and wechat_bind are plain ints that read 0 when absent; this class gives
     * their values no meaning.
     */
    private int identity;
    /**
     * Access and refresh tokens start empty and are replaced only through their setters.
     */
    private String access_token = "";
    private String refresh_token = "";
    private int expire_in;
    private String avatar = "";
    private int wechat_bind;
    private String intro = "";
    /**
     * Starts null, like icc, so getMobile can return null on a fresh object.
     */
    private String mobile;

    public final String getAccess_token() {
        return this.access_token;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final int getExpire_in() {
        return this.expire_in;
    }

    public final String getGuid() {
        return this.guid;
    }

    /**
     * Returns null until icc is set.
     */
    public final String getIcc() {
        return this.icc;
    }

    public final int getId() {
        return this.id;
    }

    public final int getIdentity() {
        return this.identity;
    }

    public final String getIntro() {
        return this.intro;
    }

    /**
     * Returns null until mobile is set.
     */
    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRefresh_token() {
        return this.refresh_token;
    }

    public final String getUsername() {
        return this.username;
    }

    public final int getWechat_bind() {
        return this.wechat_bind;
    }

    /**
     * Stores any value, including null or empty, in place of the current token.
     */
    public final void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Accepts null, which keeps icc unset.
     */
    public final void setIcc(String icc) {
        this.icc = icc;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIdentity(int identity) {
        this.identity = identity;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setWechat_bind(int wechat_bind) {
        this.wechat_bind = wechat_bind;
    }
}
