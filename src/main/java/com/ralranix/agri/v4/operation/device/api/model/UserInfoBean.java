/*
 * Wraps one nullable User holding five String fields, guid, name, avatar, phone and icc, each
 * starting empty. The outer user field starts null and setUser accepts null, so callers must check
 * getUser before use. Inside User, every setter rejects null, so its getters never return null.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoBean {
    private User user;

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    /**
     * No setter checks content or format, only null, so an empty string is stored as readily as
     * any other value.
     */
    public static final class User {
        private String guid = "";
        private String name = "";
        private String avatar = "";
        private String phone = "";
        private String icc = "";

        public final String getAvatar() {
            return this.avatar;
        }

        public final String getGuid() {
            return this.guid;
        }

        public final String getIcc() {
            return this.icc;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final void setAvatar(String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        public final void setIcc(String icc) {
            Intrinsics.checkNotNullParameter(icc, "<set-?>");
            this.icc = icc;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setPhone(String phone) {
            Intrinsics.checkNotNullParameter(phone, "<set-?>");
            this.phone = phone;
        }
    }
}
