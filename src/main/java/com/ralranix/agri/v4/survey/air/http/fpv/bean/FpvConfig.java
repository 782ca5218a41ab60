/*
 * Holds a list of Quality entries that starts empty, so getVideo returns a non-null list until
 * setVideo stores null.
 */
package com.ralranix.agri.v4.survey.air.http.fpv.bean;

import java.util.ArrayList;

public final class FpvConfig {


    private ArrayList<Quality> video = new ArrayList<>();


    public final ArrayList<Quality> getVideo() {

        return video;
    }


    public final void setVideo(ArrayList<Quality> video) {
        this.video = video;
    }
}
