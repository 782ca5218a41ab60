/*
 * An id and a name; name starts as "" and id as 0, so an unset place reads as empty rather than
 * null.
 */
package com.ralranix.agri.v4.survey.air.http.token.bean;

public final class PlaceName {
    private int id;
    private String name = "";

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
