/*
 * Carries a list of deleted land guids with a time value; the list starts empty, not null.
 */
package com.ralranix.operation.land.net.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 已删除列表
 */

public final class DeleteLandGuidsBean {

    /**
     * Stays 0 until set; no unit is fixed in this class.
     */
    private long current_time;
    private List<String> delete_land_guids;

    public DeleteLandGuidsBean() {
        this.delete_land_guids = new ArrayList();
    }

    public final long getCurrent_time() {
        return this.current_time;
    }

    public final void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public final List<String> getDelete_land_guids() {
        return this.delete_land_guids;
    }

    public final void setDelete_land_guids(List<String> delete_land_guids) {
        this.delete_land_guids = delete_land_guids;
    }


}
