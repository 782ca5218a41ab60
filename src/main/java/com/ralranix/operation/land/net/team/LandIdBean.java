/*
 * Holds one land id as a string, empty rather than null by default.
 */
package com.ralranix.operation.land.net.team;

public final class LandIdBean {
    private String id = "";

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
