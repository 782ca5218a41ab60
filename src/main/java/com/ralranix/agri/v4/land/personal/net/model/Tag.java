/*
 * Holds a guid and name pair, both starting as empty strings; TeamLandBody keeps its tags as a
 * list of these.
 */
package com.ralranix.agri.v4.land.personal.net.model;

public final class Tag {
    private String guid = "";
    private String name = "";

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

}
