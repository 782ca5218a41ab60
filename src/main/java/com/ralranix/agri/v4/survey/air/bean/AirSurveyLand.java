/*
 * Holds a list of Plane outlines and one boolean flag, read and written through plain getters and
 * setters with no checks.
 */
package com.ralranix.agri.v4.survey.air.bean;

import java.util.ArrayList;
import java.util.List;

public final class AirSurveyLand {

    /**
     * Starts as an empty mutable list, but setPlanes replaces the reference, so null can be
     * stored.
     */
    private List<Plane> planes = new ArrayList<>();

    private boolean isPlanesClose;

    public final List<Plane> getPlanes() {
        return this.planes;
    }

    public final boolean isPlanesClose() {
        return this.isPlanesClose;
    }

    public final void setPlanes(List<Plane> planes) {
        this.planes = planes;
    }

    public final void setPlanesClose(boolean isPlanesClose) {
        this.isPlanesClose = isPlanesClose;
    }
}
