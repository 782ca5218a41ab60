/*
 * Holds a list of route summaries, the guids of deleted routes and a count, all exposed through
 * getters only. Both lists are final and start empty, so callers change their contents through the
 * returned references. count has no setter and stays 0 in the shown code.
 */
package com.ralranix.operation.land.net.model;

import java.util.ArrayList;
import java.util.List;

public final class MyRoutesBean {
    private final List<RouteDescBean> lists = new ArrayList<RouteDescBean>();
    private final List<String> deleted_route_guids = new ArrayList<String>();
    private int count;

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns plain guid strings rather than RouteDescBean objects, so matching them to entries of
     * getLists is left to the caller.
     */
    public final List<String> getDeleted_route_guids() {
        return this.deleted_route_guids;
    }

    public final List<RouteDescBean> getLists() {
        return this.lists;
    }

    /**
     * Links a route to its land by land_id, land_guid and land_name, which default to null, while
     * name and guid default to empty strings.
     */
    public static final class RouteDescBean {
        private String name = "";
        private String land_name;
        private long updated_at;
        private String guid = "";
        private int type;
        /**
         * land_id is a String here, whereas LandDescBean.id is a long.
         */
        private String land_id;
        private String land_guid;

        public final void setName(String name) {
            this.name = name;
        }

        public final void setGuid(String guid) {
            this.guid = guid;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setLand_id(String land_id) {
            this.land_id = land_id;
        }

        public final void setLand_guid(String land_guid) {
            this.land_guid = land_guid;
        }

        public final void setLand_name(String land_name) {
            this.land_name = land_name;
        }

        public final void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public final String getName() {
            return this.name;
        }

        public final String getGuid() {
            return this.guid;
        }

        public final int getType() {
            return this.type;
        }

        public final String getLand_id() {
            return this.land_id;
        }

        public final String getLand_guid() {
            return this.land_guid;
        }

        public final String getLand_name() {
            return this.land_name;
        }

        public final long getUpdated_at() {
            return this.updated_at;
        }
    }

}
