/*
 * Response holding a list of device lock events, each with a guid, a timestamp, a type code, a
 * sub-event code and a description. The list starts empty, and setEvents rejects null.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DeviceLockEventBean {
    /**
     * getEvents returns this list itself, so changes made by callers change the bean.
     */
    private List<Events> events = new ArrayList<>();

    /**
     * One lock event. Its strings start empty and refuse null; its numbers are zero until set.
     */
    public static final class Events {
        private String guid = "";
        /**
         * Zero until set; this class fixes no unit for it.
         */
        private long event_at;
        private int sub_event;
        /**
         * type and sub_event are plain ints; this class gives them no meaning and no range check.
         */
        private int type;
        private String description = "";

        public final String getDescription() {
            return description;
        }

        public final long getEvent_at() {
            return event_at;
        }

        public final String getGuid() {
            return guid;
        }

        public final int getSub_event() {
            return sub_event;
        }

        public final int getType() {
            return type;
        }

        public final void setDescription(String description) {
            Intrinsics.checkNotNullParameter(description, "<set-?>");
            this.description = description;
        }

        public final void setEvent_at(long event_at) {
            this.event_at = event_at;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        public final void setSub_event(int sub_event) {
            this.sub_event = sub_event;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    public final List<Events> getEvents() {
        return events;
    }

    /**
     * Replaces the list reference. Later changes to the passed list show through getEvents.
     */
    public final void setEvents(List<Events> events) {
        Intrinsics.checkNotNullParameter(events, "<set-?>");
        this.events = events;
    }
}
