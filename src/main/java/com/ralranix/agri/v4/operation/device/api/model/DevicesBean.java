/*
 * Holds a list of Device records, each a mutable set of identity, ownership, session, lock and
 * share fields. lists starts as an empty ArrayList and setLists rejects null, so getLists never
 * returns null, though it hands back the live list rather than a copy. Device keeps each value in
 * its own field with no cross-field logic. Its two timestamps default to -1 and every String
 * defaults to empty, which lets a caller tell an unset time apart from a zero one.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DevicesBean {
    private List<Device> lists = new ArrayList();

    public final List<Device> getLists() {
        return this.lists;
    }

    public final void setLists(List<Device> lists) {
        Intrinsics.checkNotNullParameter(lists, "<set-?>");
        this.lists = lists;
    }

    /**
     * Delegates to the list's own toString, which prints each Device through Device.toString,
     * giving for example DevicesBean(lists=[Device(...), Device(...)]); an empty list prints as
     * DevicesBean(lists=[]).
     */
    public String toString() {
        return "DevicesBean(lists=" + this.lists + ')';
    }

    public static final class Device {
        /**
         * created_at and use_expire_at start at -1 rather than 0, so a record whose times were
         * never set reports -1; no setter enforces any range.
         */
        private long created_at = -1L;
        private boolean is_lock;
        private boolean is_share;
        private long use_expire_at = -1L;
        private String serial_number = "";
        private String dev_id = "";
        private String name = "";
        private String model = "";
        private String owner_guid = "";
        private String user_guid = "";
        /**
         * iot_user_session is printed in full by toString, so logging a Device logs this value
         * too.
         */
        private String iot_user_session = "";

        public final long getCreated_at() {
            return this.created_at;
        }

        public final String getDev_id() {
            return this.dev_id;
        }

        public final String getIot_user_session() {
            return this.iot_user_session;
        }

        public final String getModel() {
            return this.model;
        }

        public final String getName() {
            return this.name;
        }

        public final String getOwner_guid() {
            return this.owner_guid;
        }

        public final String getSerial_number() {
            return this.serial_number;
        }

        public final long getUse_expire_at() {
            return this.use_expire_at;
        }

        public final String getUser_guid() {
            return this.user_guid;
        }

        public final void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public final void setDev_id(String dev_id) {
            Intrinsics.checkNotNullParameter(dev_id, "<set-?>");
            this.dev_id = dev_id;
        }

        public final void setIot_user_session(String iot_user_session) {
            Intrinsics.checkNotNullParameter(iot_user_session, "<set-?>");
            this.iot_user_session = iot_user_session;
        }

        public final void setModel(String model) {
            Intrinsics.checkNotNullParameter(model, "<set-?>");
            this.model = model;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setOwner_guid(String owner_guid) {
            Intrinsics.checkNotNullParameter(owner_guid, "<set-?>");
            this.owner_guid = owner_guid;
        }

        public final void setSerial_number(String serial_number) {
            Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
            this.serial_number = serial_number;
        }

        public final void setUse_expire_at(long use_expire_at) {
            this.use_expire_at = use_expire_at;
        }

        public final void setUser_guid(String user_guid) {
            Intrinsics.checkNotNullParameter(user_guid, "<set-?>");
            this.user_guid = user_guid;
        }

        /**
         * is_lock and is_share have no getter prefix: set_lock and set_share write them, and
         * is_lock() and is_share() read them.
         */
        public final void set_lock(boolean is_lock) {
            this.is_lock = is_lock;
        }

        public final void set_share(boolean is_share) {
            this.is_share = is_share;
        }

        public final boolean is_lock() {
            return this.is_lock;
        }

        public final boolean is_share() {
            return this.is_share;
        }

        /**
         * Lists every field, quoting the String values and leaving longs and booleans bare; the
         * order differs from declaration order and starts with serial_number.
         */
        public String toString() {
            return "Device(serial_number='" + this.serial_number + "', dev_id='" + this.dev_id + "', name='" + this.name + "', model='" + this.model + "', owner_guid='" + this.owner_guid + "', user_guid='" + this.user_guid + "', use_expire_at=" + this.use_expire_at + ", created_at=" + this.created_at + ", is_lock=" + this.is_lock + ", is_share=" + this.is_share + ", iot_user_session='" + this.iot_user_session + "')";
        }
    }

}
