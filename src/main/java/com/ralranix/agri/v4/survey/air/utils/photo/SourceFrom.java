/*
 * Lists two image sources, camera and album, each carrying a fixed integer code from getFrom.
 */
package com.ralranix.agri.v4.survey.air.utils.photo;

public enum SourceFrom {
    CAMERA(1),
    ALBUM(2);

    private final int from ;

    SourceFrom(int from) {
        this.from = from;
    }

    public final int getFrom() {
        return from;
    }
}
