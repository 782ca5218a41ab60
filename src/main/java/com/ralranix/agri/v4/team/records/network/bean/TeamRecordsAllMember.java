/*
 * Holds one organization member as received in JSON: identity, names, contact details, location
 * path, audit fields and permission counts, readable only through getters. Instances are filled by
 * reflection, such as the Gson parsing in TeamMemberAdapter, which uses the no-argument
 * constructor. String fields missing from the JSON therefore keep the empty string set there,
 * while explicit JSON nulls become null. A member built directly stays blank and serves as
 * TeamMemberAdapter's all-members row.
 */
package com.ralranix.agri.v4.team.records.network.bean;

import java.util.List;

/**
 * 组织下所有成员
 */
public final class TeamRecordsAllMember {
    /**
     * The final fields have no setters; only the constructor or reflection-based parsing gives
     * them values.
     */
    private final String createTime ;
    /**
     * Primitive fields default to 0 or false when the JSON leaves them out.
     */
    private int appBrowseNum ;
    private int appManageNum ;
    private final String avatar;
    private final String city;
    private final String country;
    private final String county;
    private final String creator;
    private final String creatorId;
    private boolean deleted ;
    /**
     * Boxed, so it is null when the JSON leaves it out.
     */
    private Long id ;
    private final String level;
    private final String modifiedTime;
    private final String modifier;
    private final String name;
    private final String nickName ;
    private final String orderId;
    private final String orgAllPathName;
    private final String orgPath;
    private final String phone;
    private final String photo;
    private final String province;
    private final String qq;
    private final String realName;
    private final String roleId;
    private int sex;
    private final String xaGuid;
    /**
     * Not set by the constructor, so it is null unless the JSON provides it; callers of
     * getProjectPermissionNumList must handle null.
     */
    private List<ProjectPermissionNum> projectPermissionNumList ;

    /**
     * The empty defaults let name comparisons use "" instead of null. TeamMemberAdapter relies on
     * the blank name to recognize its all-members row.
     */
    public TeamRecordsAllMember() {
        this.createTime = "";
        this.modifiedTime = "";
        this.modifier = "";
        this.creator = "";
        this.creatorId = "";
        this.orderId = "";
        this.roleId = "";
        this.name = "";
        this.qq = "";
        this.xaGuid = "";
        this.nickName = "";
        this.realName = "";
        this.phone = "";
        this.level = "";
        this.avatar = "";
        this.country = "";
        this.province = "";
        this.city = "";
        this.county = "";
        this.photo = "";
        this.orgPath = "";
        this.orgAllPathName = "";
    }

    public final int getAppBrowseNum() {
        return this.appBrowseNum;
    }

    public final int getAppManageNum() {
        return this.appManageNum;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCounty() {
        return this.county;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getCreator() {
        return this.creator;
    }

    public final String getCreatorId() {
        return this.creatorId;
    }

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getLevel() {
        return this.level;
    }

    public final String getModifiedTime() {
        return this.modifiedTime;
    }

    public final String getModifier() {
        return this.modifier;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOrgAllPathName() {
        return this.orgAllPathName;
    }

    public final String getOrgPath() {
        return this.orgPath;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final List<ProjectPermissionNum> getProjectPermissionNumList() {
        return this.projectPermissionNumList;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getQq() {
        return this.qq;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final String getRoleId() {
        return this.roleId;
    }

    public final int getSex() {
        return this.sex;
    }

    public final String getXaGuid() {
        return this.xaGuid;
    }
}
