/*
 * Draws an RTK station icon at each station's latitude and longitude on the map. setStations
 * refills the held station list, invalidates the overlay and asks the map for a throttled redraw.
 * On each draw the overlay projects every station through the map's projection to a screen point
 * and centres the icon there with no rotation.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralranix.agri.v4.survey.air.http.rtk.bean.RTKStation;
import com.ralranix.support.basecompat.kit.AppKit;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.impl.render.BaseOverlay;
import app.resources.drawable.DrawableIds;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public final class RtkStationOverlay extends BaseOverlay {
    public final MapView2 map;
    public final Drawable rtkIcon;
    /**
     * setStations refills this list in place, so the list made in the constructor is kept unless
     * outside code reassigns this field.
     */
    public ArrayList<RTKStation> stations;

    public RtkStationOverlay(MapView2 map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.stations = new ArrayList<>();
        setId("OsmRtkListOverlay");
        // The icon is loaded once here; drawIcon silently skips drawing when it is null.
        this.rtkIcon = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_svg_rtk_icon);
    }

    public final MapView2 getMap() {
        return this.map;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        super.draw(canvas, mapView, shadow);
        for (RTKStation rtk : this.stations) {
            // The projection comes from the MapView2 given to the constructor, not from the
            // mapView argument of draw. The int casts below truncate, so a point at 120.7 is drawn
            // at 120.
            PlanePoint location = getMap().getProjection().coordsToPoint(rtk.getLat(), rtk.getLng());
            drawIcon(canvas, this.rtkIcon, (int) location.getX(), (int) location.getY(), 0.0f);
        }
    }

    // Draws the icon centred on the given screen position
    public final void drawIcon(Canvas canvas, Drawable image, int x, int y, float rotationInDegrees) {
        if (image == null) {
            return;
        }
        int imageWidth = image.getIntrinsicWidth();
        int imageHeight = image.getIntrinsicHeight();
        Rect imageBounds = new Rect(0, 0, imageWidth, imageHeight);
        // Moving the bounds by half the intrinsic size puts the drawable's centre at the origin,
        // so drawAt centres it on (x, y). A 24x32 icon gets bounds (-12, -16, 12, 16). For an odd
        // width such as 25, 12.5 truncates to 12, giving -12 to 13.
        imageBounds.offset(-((int) (((float) imageWidth) * 0.5f)), -((int) (((float) imageHeight) * 0.5f)));
        image.setBounds(imageBounds);
        Overlay.drawAt(canvas, image, x, y, false, rotationInDegrees);
    }

    public final void setStations(List<RTKStation> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Clearing before adding replaces the old stations rather than appending. An empty list
        // leaves nothing to draw, and the overlay keeps its own list, separate from the caller's.
        this.stations.clear();
        this.stations.addAll(data);
        Intrinsics.stringPlus("setData: rtkList = ", this.stations == null ? null : Integer.valueOf(this.stations.size()));
        // Invalidating the overlay alone does not repaint it. The throttled map invalidation makes
        // the map redraw, which runs draw with the new list.
        invalidate();
        this.map.invalidateThrottled();
    }
}
