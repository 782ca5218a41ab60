/*
 * Device detail response: an Equipment record holding ids, name, model, a share flag and two
 * person records, one for the owner and one for the accepting user. The two person types have the
 * same four fields and rules but are separate classes. String fields start empty and their setters
 * reject null. The equipment, owner and accept_user references have no default, and their setters
 * accept null, so readers must check them first.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDetailBean {
    /**
     * Null until set, so getEquipment can return null.
     */
    private Equipment equipment;

    /**
     * Equipment's own strings default to empty, but its two person records do not.
     */
    public static final class Equipment {
        /**
         * No default, and setAccept_user takes null, so check it before reading its fields.
         */
        private AcceptUser accept_user;
        private String dev_id = "";
        /**
         * False until set_share is called.
         */
        private boolean is_share;
        private String serial_number = "";
        private String name = "";
        private String model = "";
        private Owner owner;

        /**
         * Same fields and null rules as Owner; a change to one class does not change the other.
         */
        public static final class AcceptUser {
            private String avatar = "";
            private String name = "";
            private String phone = "";
            /**
             * Zero until set; this class fixes no unit for it.
             */
            private long use_expire_at;

            public final String getAvatar() {
                return avatar;
            }

            public final String getName() {
                return name;
            }

            public final String getPhone() {
                return phone;
            }

            public final long getUse_expire_at() {
                return use_expire_at;
            }

            public final void setAvatar(String avatar) {
                Intrinsics.checkNotNullParameter(avatar, "<set-?>");
                this.avatar = avatar;
            }

            public final void setName(String name) {
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                this.name = name;
            }

            public final void setPhone(String phone) {
                Intrinsics.checkNotNullParameter(phone, "<set-?>");
                this.phone = phone;
            }

            public final void setUse_expire_at(long use_expire_at) {
                this.use_expire_at = use_expire_at;
            }
        }

        /**
         * Person record for the owner. Its strings start empty and refuse null; use_expire_at is
         * zero until set.
         */
        public static final class Owner {
            private String avatar = "";
            private String name = "";
            private String phone = "";
            /**
             * Zero until set; this class fixes no unit for it.
             */
            private long use_expire_at;

            public final String getAvatar() {
                return avatar;
            }

            public final String getName() {
                return name;
            }

            public final String getPhone() {
                return phone;
            }

            public final long getUse_expire_at() {
                return use_expire_at;
            }

            public final void setAvatar(String avatar) {
                Intrinsics.checkNotNullParameter(avatar, "<set-?>");
                this.avatar = avatar;
            }

            public final void setName(String name) {
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                this.name = name;
            }

            public final void setPhone(String phone) {
                Intrinsics.checkNotNullParameter(phone, "<set-?>");
                this.phone = phone;
            }

            public final void setUse_expire_at(long use_expire_at) {
                this.use_expire_at = use_expire_at;
            }
        }

        public final AcceptUser getAccept_user() {
            return accept_user;
        }

        public final String getDev_id() {
            return dev_id;
        }

        public final String getModel() {
            return model;
        }

        public final String getName() {
            return name;
        }

        public final Owner getOwner() {
            return owner;
        }

        public final String getSerial_number() {
            return serial_number;
        }

        /**
         * The getter and setter for this flag are named is_share and set_share, unlike the get/set
         * pattern of the other fields.
         */
        public final boolean is_share() {
            return is_share;
        }

        /**
         * Accepts null, which clears the accepting user.
         */
        public final void setAccept_user(AcceptUser acceptUser) {
            accept_user = acceptUser;
        }

        public final void setDev_id(String dev_id) {
            Intrinsics.checkNotNullParameter(dev_id, "<set-?>");
            this.dev_id = dev_id;
        }

        public final void setModel(String model) {
            Intrinsics.checkNotNullParameter(model, "<set-?>");
            this.model = model;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        /**
         * Accepts null, which clears the owner.
         */
        public final void setOwner(Owner owner) {
            this.owner = owner;
        }

        public final void setSerial_number(String serial_number) {
            Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
            this.serial_number = serial_number;
        }

        public final void set_share(boolean is_share) {
            this.is_share = is_share;
        }
    }

    public final Equipment getEquipment() {
        return equipment;
    }

    public final void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }
}
