/*
 * Marks whether a photo came from the camera or the album, each with a fixed integer code.
 */
package com.ralranix.agri.v4.land.common.photo;

import androidx.annotation.Keep;

@Keep
public enum SourceFrom {
    CAMERA(1), ALBUM(2);
    private final int from;

    SourceFrom(int value) {
        this.from = value;
    }

    public final int getFrom() {
        return from;
    }
}
