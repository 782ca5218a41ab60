/*
 * Holds one tag record with ids, creator and modifier details, a label name, times and a deleted
 * flag. id, modifiedTime, labelName and createTime start empty and reject null. orgId, creator,
 * modifier and creatorId start null and accept null.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class TagBean {
    private String id = "";
    private String orgId;
    private String creator;
    /**
     * Defaults to false. Its getter is named getDeleted rather than isDeleted.
     */
    private boolean deleted;
    /**
     * Time kept as text; nothing here parses it or compares it with createTime.
     */
    private String modifiedTime = "";
    private String modifier;
    /**
     * An int, whereas creatorId is a nullable String, so the two ids are handled differently: this
     * one reads 0 when unset, and creatorId reads null.
     */
    private int modifierId;
    private String labelName = "";
    private String createTime = "";
    /**
     * Null until set, with no check in setCreatorId.
     */
    private String creatorId;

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

    public final String getId() {
        return this.id;
    }

    public final String getLabelName() {
        return this.labelName;
    }

    public final String getModifiedTime() {
        return this.modifiedTime;
    }

    public final String getModifier() {
        return this.modifier;
    }

    public final int getModifierId() {
        return this.modifierId;
    }

    public final String getOrgId() {
        return this.orgId;
    }

    public final void setCreateTime(String createTime) {
        Intrinsics.checkNotNullParameter(createTime, "<set-?>");
        this.createTime = createTime;
    }

    public final void setCreator(String creator) {
        this.creator = creator;
    }

    public final void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setLabelName(String labelName) {
        Intrinsics.checkNotNullParameter(labelName, "<set-?>");
        this.labelName = labelName;
    }

    public final void setModifiedTime(String modifiedTime) {
        Intrinsics.checkNotNullParameter(modifiedTime, "<set-?>");
        this.modifiedTime = modifiedTime;
    }

    public final void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public final void setModifierId(int modifierId) {
        this.modifierId = modifierId;
    }

    public final void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
