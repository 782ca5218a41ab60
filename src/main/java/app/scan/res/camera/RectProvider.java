package app.scan.res.camera;

import android.graphics.Rect;

/**
 * Gives the part of the camera preview frame, in preview coordinates, that is decoded.
 */
public interface RectProvider {
    Rect getScanRect();
}
