/*
 * Holds a land payload: guid, numeric id, name, remark, a list of Tag, a list of LandImage and a
 * LandBody.GisData value. The strings and lists start empty, but gis_data starts as null until a
 * setter runs. The getters return the live lists, so changing them changes the body.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import java.util.ArrayList;
import java.util.List;

public final class TeamLandBody {
    private String guid = "";
    private long id;
    private String name="";
    private String remark ="";
    private List<Tag> tags = new ArrayList<>();
    private List<LandImage> image = new ArrayList<>();
    /**
     * This is the only field with no default, so code that reads it must allow for null.
     */
    private LandBody.GisData gis_data;

    public final LandBody.GisData getGis_data() {
        return gis_data;
    }

    public final void setGis_data(LandBody.GisData gis_data) {
        this.gis_data = gis_data;
    }

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final List<LandImage> getImage() {
        return image;
    }

    public final void setImage(List<LandImage> image) {
        this.image = image;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final List<Tag> getTags() {
        return tags;
    }

    public final void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Leaves out guid and id. The lists print through their own toString, and gis_data prints
        // as "null" when it is unset.
        return "TeamLandBody(name='" + this.name + "', tags=" + this.tags + ", remark='" + this.remark + "', image=" + this.image + ", gis_data=" + this.gis_data + ')';
    }
}
