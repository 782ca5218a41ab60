/*
 * Bundles a map image with its storage path, scale, bounds (metadata), a label, a count and a
 * ready flag, as plain fields with getters and setters and no logic.
 */
package spray.mission.model;

import android.graphics.Bitmap;

import app.map.api.model.Bound;

public final class MapSnapshot {
    public String path;
    public double scale;
    /**
     * Marked transient, so any serializer that honors the modifier leaves out the bitmap and the
     * PNG bytes, and a snapshot restored that way has both null.
     */
    public transient Bitmap bitmap;
    public transient byte[] pngData;
    public boolean ready;
    public Bound metadata;
    /**
     * label starts as an empty string while path and metadata start null; count has a getter but
     * no setter.
     */
    public String label = "";
    public int count;

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Bound getMetadata() {
        return this.metadata;
    }

    public final String getPath() {
        return this.path;
    }

    public final byte[] getPngData() {
        return this.pngData;
    }

    public final double getScale() {
        return this.scale;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setMetadata(Bound bound) {
        this.metadata = bound;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setPngData(byte[] pngData) {
        this.pngData = pngData;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void setScale(double scale) {
        this.scale = scale;
    }
}
