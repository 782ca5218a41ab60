/*
 * Holds the status of one device as a mutable bean. It has string identity and ownership fields,
 * boolean flags, and an optional nested Production record, which may in turn hold a CareStatus.
 * Every String field starts as the empty string, and each String setter rejects null through
 * Kotlin's Intrinsics check, so those getters never return null. Production, by contrast, starts
 * null, and setProduction accepts null. Each getter and setter touches only its own field, and
 * toString is the only method that reads several fields together.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeviceStatusBean {

    /**
     * Starts null and is filled only through setProduction, so callers must null-check
     * getProduction before reading its status or xcare.
     */
    private Production production;
    private String dev_id = "";
    private String serial_number = "";
    private String owner_guid = "";
    private String name = "";
    private String model = "";
    private String model_name = "";
    private String model_logo_url = "";
    private boolean is_in_the_region;
    private boolean is_online;
    private boolean can_create;
    /**
     * is_binding is the only flag that starts true; the others start false, so a bean whose
     * binding flag was never set reports bound.
     */
    private boolean is_binding = true;
    private boolean is_self_repeat_binding;
    private String first_activate_guid = "";
    private String last_time_owner_guid = "";

    public final boolean getCan_create() {
        return can_create;
    }

    public final String getDev_id() {
        return dev_id;
    }

    public final String getFirst_activate_guid() {
        return first_activate_guid;
    }

    public final String getLast_time_owner_guid() {
        return last_time_owner_guid;
    }

    public final String getModel() {
        return model;
    }

    public final String getModel_logo_url() {
        return model_logo_url;
    }

    public final String getModel_name() {
        return model_name;
    }

    public final String getName() {
        return name;
    }

    public final String getOwner_guid() {
        return owner_guid;
    }

    public final Production getProduction() {
        return production;
    }

    public final String getSerial_number() {
        return serial_number;
    }

    public final void setCan_create(boolean can_create) {
        this.can_create = can_create;
    }

    public final void setDev_id(String dev_id) {
        Intrinsics.checkNotNullParameter(dev_id, "<set-?>");
        this.dev_id = dev_id;
    }

    public final void setFirst_activate_guid(String first_activate_guid) {
        Intrinsics.checkNotNullParameter(first_activate_guid, "<set-?>");
        this.first_activate_guid = first_activate_guid;
    }

    public final void setLast_time_owner_guid(String last_time_owner_guid) {
        Intrinsics.checkNotNullParameter(last_time_owner_guid, "<set-?>");
        this.last_time_owner_guid = last_time_owner_guid;
    }

    public final void setModel(String model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.model = model;
    }

    public final void setModel_logo_url(String model_logo_url) {
        Intrinsics.checkNotNullParameter(model_logo_url, "<set-?>");
        this.model_logo_url = model_logo_url;
    }

    public final void setModel_name(String model_name) {
        Intrinsics.checkNotNullParameter(model_name, "<set-?>");
        this.model_name = model_name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setOwner_guid(String owner_guid) {
        Intrinsics.checkNotNullParameter(owner_guid, "<set-?>");
        this.owner_guid = owner_guid;
    }

    public final void setProduction(Production production) {
        this.production = production;
    }

    public final void setSerial_number(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
        this.serial_number = serial_number;
    }

    /**
     * The boolean accessors drop the "is_" from their names: set_in_the_region writes
     * is_in_the_region and is_in_the_region() reads it, and the same pattern holds for is_binding,
     * is_online and is_self_repeat_binding.
     */
    public final void set_in_the_region(boolean is_in_the_region) {
        this.is_in_the_region = is_in_the_region;
    }

    public final void set_self_repeat_binding(boolean is_self_repeat_binding) {
        this.is_self_repeat_binding = is_self_repeat_binding;
    }

    public final boolean is_binding() {
        return this.is_binding;
    }

    public final boolean is_in_the_region() {
        return this.is_in_the_region;
    }

    public final boolean is_online() {
        return this.is_online;
    }

    public final boolean is_self_repeat_binding() {
        return this.is_self_repeat_binding;
    }

    public final void set_binding(boolean is_binding) {
        this.is_binding = is_binding;
    }

    public final void set_online(boolean is_online) {
        this.is_online = is_online;
    }

    /**
     * Builds a one-line debug string from every field except production, first_activate_guid and
     * last_time_owner_guid. String values are wrapped in single quotes and booleans are not, and
     * is_in_the_region is printed under the label is_beyond_distance, which matters when searching
     * logs.
     */
    public String toString() {
        return "DeviceStatusBean(dev_id='" + this.dev_id + "', serial_number='" + this.serial_number + "', owner_guid='" + this.owner_guid + "', name='" + this.name + "', model='" + this.model + "', model_name='" + this.model_name + "', model_logo_url='" + this.model_logo_url + "', can_create=" + this.can_create + ", is_online=" + this.is_online + ", is_beyond_distance=" + this.is_in_the_region + ", is_binding=" + this.is_binding + ", is_self_repeat_binding=" + this.is_self_repeat_binding + ')';
    }

    /**
     * Nested care status; it is Serializable, like Production, while the enclosing
     * DeviceStatusBean is not.
     */
    public static final class CareStatus implements Serializable {
        private int status;
        /**
         * is_online here is an int rather than a boolean as in the outer bean, and it starts at 2
         * instead of 0, so an instance whose value is never set reports 2.
         */
        private int is_online = 2;

        public final int getStatus() {
            return this.status;
        }

        public final int is_online() {
            return this.is_online;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void set_online(int is_online) {
            this.is_online = is_online;
        }
    }

    public static final class Production implements Serializable {
        private int status;
        /**
         * May stay null; toString below handles that case.
         */
        private CareStatus xcare;

        public final int getStatus() {
            return this.status;
        }

        public final CareStatus getXcare() {
            return this.xcare;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setXcare(CareStatus careStatus) {
            this.xcare = careStatus;
        }

        public String toString() {
            // Reads xcare twice into separate locals and falls back to a null Integer when it is
            // missing; StringBuilder appends a null object as the text null. For status 1 with
            // xcare status 3 and is_online 2, the result is "status =1", a newline, then
            // "xcare[status =:3,is_online =2]". With xcare null, both inner values print as null.
            StringBuilder builder = new StringBuilder().append("status =").append(this.status).append(" \n xcare[status =:");
            CareStatus careStatus = this.xcare;
            Integer isOnline = null;
            StringBuilder withStatus = builder.append(careStatus != null ? Integer.valueOf(careStatus.getStatus()) : null).append(",is_online =");
            CareStatus onlineCareStatus = this.xcare;
            if (onlineCareStatus != null) {
                isOnline = Integer.valueOf(onlineCareStatus.is_online());
            }
            return withStatus.append(isOnline).append(']').toString();
        }
    }
}
