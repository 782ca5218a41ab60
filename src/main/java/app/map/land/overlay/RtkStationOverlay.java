/*
 * Keeps a list of RTK station records and draws one centred icon for each at its projected screen
 * position every time the map draws this overlay. setStations replaces the list's contents and
 * asks both the overlay and the map to redraw. Positions are projected through the MapView2 held
 * by the overlay, not the MapView passed to draw.
 */
package app.map.land.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralranix.agri.v4.land.common.net.model.RTKStationBean;
import com.ralranix.support.basecompat.kit.AppKit;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.impl.render.BaseOverlay;
import app.resource.ids.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public final class RtkStationOverlay extends BaseOverlay {
    public final MapView2 map;
    /**
     * Owned by the overlay; setStations replaces its contents in place.
     */
    public ArrayList<RTKStationBean> stations;
    public final Drawable stationIcon;



    public RtkStationOverlay(MapView2 map) {
        super();
        this.map = map;
        stations = new ArrayList<>();
        setId("OsmRtkListOverlay");
        // If no drawable is returned, drawStationIcon quietly draws nothing.
        stationIcon = AppKit.INSTANCE.getKit().getDrawable(ResourceIds.survey_icon_rtk_green);
    }


    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {

        super.draw(canvas, mapView, shadow);

        for (RTKStationBean bean : stations) {
            PlanePoint p = getMap().getProjection().coordsToPoint(bean.getLat(), bean.getLng());
            drawStationIcon(canvas, stationIcon, (int) p.getX(), (int) p.getY(), 0.0f);
        }
    }

    // Draws the icon centred on the given screen position.
    public final void drawStationIcon(Canvas canvas, Drawable icon, int x, int y, float bearing) {

        if (icon == null)
            return;
        int width = icon.getIntrinsicWidth();
        int height = icon.getIntrinsicHeight();
        Rect r = new Rect(0, 0, width, height);
        // Centring by half the size: a 40x30 icon gets bounds (-20,-15,20,15).
        r.offset(-((int) (width * 0.5f)), -((int) (height * 0.5f)));
        icon.setBounds(r);
        Overlay.drawAt(canvas, icon, x, y, false, bearing);
    }

    public final MapView2 getMap() {
        return map;
    }


    public final void setStations(List<RTKStationBean> data) {
        // addAll copies the element references, so later changes to the caller's list do not reach
        // this overlay.
        stations.clear();
        stations.addAll(data);
        ArrayList<RTKStationBean> current = stations;
        String msg = "setData: rtkList = " + (current == null ? null : Integer.valueOf(current.size()));
        // Marks this overlay for redraw, then asks the map for a throttled redraw.
        invalidate();
        map.invalidateThrottled();
    }
}
