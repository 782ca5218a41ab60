/*
 * Holds a list of Quality entries that starts empty. The getter returns the stored list itself, so
 * callers can add to it in place, and setVideo can replace it, null included.
 */
package com.ralranix.session.protocol.iot.model;

import java.util.ArrayList;

public final class FpvConfig {
    private ArrayList<Quality> video = new ArrayList<>();

    public final ArrayList<Quality> getVideo() {
        return this.video;
    }

    public final void setVideo(ArrayList<Quality> video) {
        this.video = video;
    }
}
