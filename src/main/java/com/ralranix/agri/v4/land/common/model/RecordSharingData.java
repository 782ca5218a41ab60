/*
 * Mutable record of one sharing entry: a share uuid, a user's guid, name, phone and avatar string,
 * a status, a description and an int percent. Every string field starts empty, and every string
 * setter rejects null through the Kotlin intrinsic check, so the string getters never return null.
 */
package com.ralranix.agri.v4.land.common.model;

import kotlin.jvm.internal.Intrinsics;

public final class RecordSharingData {
    /**
     * Plain int with no bounds check; it starts at 0.
     */
    private int percent;
    private String shareUuid = "";
    private String userGuid = "";
    private String userName = "";
    private String phone = "";
    /**
     * Kept as a plain string; its form is not checked here.
     */
    private String avatar = "";
    /**
     * Any text is accepted here; the Status enum is not used.
     */
    private String status = "";
    private String description = "";

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getShareUuid() {
        return this.shareUuid;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUserGuid() {
        return this.userGuid;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setAvatar(String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "<set-?>");
        this.phone = phone;
    }

    public final void setShareUuid(String shareUuid) {
        Intrinsics.checkNotNullParameter(shareUuid, "<set-?>");
        this.shareUuid = shareUuid;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setUserGuid(String userGuid) {
        Intrinsics.checkNotNullParameter(userGuid, "<set-?>");
        this.userGuid = userGuid;
    }

    public final void setUserName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.userName = userName;
    }
}
