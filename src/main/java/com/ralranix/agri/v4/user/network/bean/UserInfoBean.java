/*
 * Wraps one nested User record whose five string fields can each be overwritten through setters;
 * the outer user reference is also settable.
 */
package com.ralranix.agri.v4.user.network.bean;

public final class UserInfoBean {
    /**
     * The implicit no-arg constructor leaves this null, so getUser returns null until setUser is
     * called.
     */
    private User user;

    public final User getUser() {
        return user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public static final class User {
        /**
         * Each User field starts as an empty string, so an unset field reads as "" rather than
         * null, though a setter may still store null.
         */
        private String guid = "";
        private String name = "";
        private String avatar = "";
        private String phone = "";
        private String icc = "";

        public final String getAvatar() {
            return avatar;
        }

        public final String getGuid() {
            return guid;
        }

        public final String getIcc() {
            return icc;
        }

        public final String getName() {
            return name;
        }

        public final String getPhone() {
            return phone;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public final void setGuid(String guid) {
            this.guid = guid;
        }

        public final void setIcc(String icc) {
            this.icc = icc;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
