/*
 * Wraps a single LandBean readable by getLand, which returns null until land is assigned.
 */
package com.ralranix.operation.land.net.model;

public final class LandDetailBean {

    private LandBean land;

    public final LandBean getLand() {
        return this.land;
    }
}
