/*
 * Exposes a single LandBean through getLand; nothing in the class assigns the field, so it starts
 * null.
 */
package com.ralranix.agri.v4.land.team.net.model;

public final class LandDetailBean {
    private LandBean land;

    public final LandBean getLand() {
        return this.land;
    }
}
