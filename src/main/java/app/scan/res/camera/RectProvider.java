package app.scan.res.camera;

import android.graphics.Rect;

/**
 * The part of the camera preview, in preview coordinates, that is decoded.
 */
public interface RectProvider {
    Rect getScanRect();
}
