package app.scan.res.camera;

import android.graphics.Rect;

/**
 * Gives the part of the camera preview, in preview coordinates, that is searched for a code.
 */
public interface RectProvider {
    Rect getScanRect();
}
