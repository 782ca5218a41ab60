/*
 * Holds the same guid and name pair as Tag and adds a readable toString; the two types are
 * separate and do not convert into each other.
 */
package com.ralranix.agri.v4.land.personal.net.model;

public final class TagBean {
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

    @Override
    public String toString() {
        // For guid a1 and name North it gives "guid =a1,name =North", with a space before each
        // equals sign and none after.
        return "guid =" + guid + ",name =" + name;
    }
}
