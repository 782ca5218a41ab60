/*
 * Serializable pair of a guid and a name, both starting as empty strings; LandBean.Tag has the
 * same fields but is a separate type.
 */
package com.ralranix.operation.land.model;

import java.io.Serializable;

public final class Tag implements Serializable {
    private String guid = "";
    private String name = "";

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
