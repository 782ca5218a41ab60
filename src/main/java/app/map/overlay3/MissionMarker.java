/*
 * Holds the display state of a map marker: scale, alpha, a pixel zoom value and a position set
 * through setPosition.
 */
package app.map.overlay3;

import app.map.impl.render.BaseOverlay;
import app.ui.helper.ContextResources;

import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

public class MissionMarker extends BaseOverlay {
    public ContextResources style = new ContextResources(AppKit.INSTANCE.getContext());
    public float scale = 0.5f;
    public float alpha = 1.0f;
    /**
     * Stays null until setPosition is called, and setPosition rejects null.
     */
    public LatLng position;
    /**
     * The constructor replaces this value with 12 dp converted to pixels through style.
     */
    public float zoom = 12.0f;

    public MissionMarker() {
        zoom = style.dpToPx(12f);
    }

    public final float getScale() {
        return this.scale;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final LatLng getPosition() {
        return this.position;
    }

    public final float getZoom() {
        return this.zoom;
    }

    public final ContextResources getStyle() {
        return this.style;
    }


    public final void setPosition(LatLng position) {
        Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
    }
}
