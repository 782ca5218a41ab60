/*
 * Draws base-station markers on the map. Each station gets an icon with its id and name beneath
 * it, plus an outline circle whose on-screen size follows the station's radius in meters. draw2
 * reads the list stored by setStations, refreshes visibleBounds from the map, and then hands every
 * station to drawStation, which uses those bounds for culling. The Rect fields are reused across
 * stations and frames instead of being allocated per draw, so after a frame they hold only the
 * last station's values.
 */
package app.map.overlay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import com.ralranix.agri.operation.R;
import app.map.overlay.MapMarkerPainter;

import java.util.ArrayList;
import java.util.List;

public final class StationOverlay extends BaseOverlay {
    public static final Companion Companion = new Companion();
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    /**
     * Colour, stroke width and style are set each time a circle is drawn, not once here in the
     * constructor.
     */
    public final Paint circlePaint = new Paint();
    /**
     * ContextCompat.getDrawable may return null; drawStation then draws nothing at all for any
     * station.
     */
    public final Drawable normalIcon;
    public final Drawable selectedIcon;
    public final Rect iconBounds;
    /**
     * setStations stores the caller's list itself, so later changes to that list show up on the
     * next draw.
     */
    public List<StationInfo> stations;
    public final Point screenPoint;
    public final TextPaint textPaint;
    /**
     * Filled by draw2 from the map's screen rect. Calling drawStation without draw2 tests against
     * the previous frame's bounds, or an empty Rect before the first draw.
     */
    public final Rect visibleBounds;
    public final Rect circleBounds;

    public static final class Companion {
        public Companion() {
        }

        public final int getPrimaryType() {
            return StationOverlay.TYPE_PRIMARY;
        }
    }

    public StationOverlay(Context context) {
        super();
        this.textPaint = new TextPaint();
        this.visibleBounds = new Rect();
        this.circleBounds = new Rect();
        this.normalIcon = ContextCompat.getDrawable(context, R.drawable.operation_ic_rtk_station);
        this.selectedIcon = ContextCompat.getDrawable(context, R.drawable.operation_ic_rtk_station);
        this.iconBounds = new Rect();
        this.stations = new ArrayList<>();
        this.screenPoint = new Point();
        this.textPaint.setAntiAlias(true);
        TextPaint textPaint = this.textPaint;
        int size = 28;
        // Only the text size of this paint reaches the labels. Their colour comes from the land
        // palette in drawStation.
        textPaint.setTextSize((float) size);
        int white = -1;
        this.textPaint.setColor(white);
    }

    public static final class StationInfo {
        public int stationId;
        public double lat;
        public double lng;
        public int type;
        public String name;
        public double radius;

        public final int getStationId() {
            return stationId;
        }

        public final double getLat() {
            return lat;
        }

        public final double getLng() {
            return lng;
        }

        public final String getName() {
            return name;
        }

        public final double getRadius() {
            return radius;
        }

        public final int getType() {
            return type;
        }

        public final void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRadius(double radius) {
            this.radius = radius;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        // With no stations, the method returns before querying the map at all.
        boolean isEmpty = this.stations.isEmpty();
        if (isEmpty) {
            return;
        }
        // Stations are only drawn from zoom level 8 on.
        double zoom = map.getZoom();
        double minZoom = 8.0;
        if (zoom < minZoom) {
            return;
        }
        Projection2 projection = map.getProjection();
        Rect rect = this.visibleBounds;
        // Must run before the loop, because drawStation decides what is visible from this rect.
        map.getScreenRect(rect);
        for (StationInfo station : this.stations) {
            this.drawStation(canvas, projection, station);
        }
    }

    public final void drawStation(Canvas canvas, Projection2 projection, StationInfo stationInfo) {
        // Both drawables are required. If either is missing, neither the icon nor the circle is
        // drawn for this station.
        Drawable icon = this.normalIcon;
        if (icon == null) {
            return;
        }
        Drawable otherIcon = this.selectedIcon;
        if (otherIcon == null) {
            return;
        }
        // The radius is clamped to at least 1 m, so a zero or negative radius still yields a small
        // circle. The pixel scale is taken at the station's latitude.
        float radius = projection.metersToPixels2((float) Math.max(stationInfo.getRadius(), 1.0), stationInfo.getLat());
        PlanePoint point = projection.coordsToPoint(stationInfo.getLat(), stationInfo.getLng());
        // Icon and labels appear only when the station's centre is on screen. The circle is tested
        // separately below, so a large circle can show while its centre is off screen.
        if (this.visibleBounds.contains((int) point.getX(), (int) point.getY())) {
            // Any type other than TYPE_PRIMARY, including 0 and TYPE_SECONDARY, takes
            // selectedIcon.
            if (stationInfo.getType() != TYPE_PRIMARY) {
                icon = otherIcon;
            }
            int width = icon.getIntrinsicWidth();
            int height = icon.getIntrinsicHeight();
            // This uses integer division before widening. A 33 px wide icon gives a half width of
            // 16.0, so its box is 32 px wide, centred on the station.
            double halfWidth = width / 2;
            double halfHeight = height / 2;
            this.iconBounds.set((int) (point.getX() - halfWidth), (int) (point.getY() - halfHeight),
                    (int) (point.getX() + halfWidth), (int) (point.getY() + halfHeight));
            icon.setBounds(this.iconBounds);
            icon.draw(canvas);
            MapMarkerPainter painter = MapMarkerPainter.INSTANCE;
            // Station id below the icon, station name one line further down.
            painter.drawLabel(canvas, String.valueOf(stationInfo.getStationId()), (float) point.getX(),
                    (float) (point.getY() + height), LandStyle.INSTANCE.getPalette().getLabelColor(),
                    this.textPaint.getTextSize());
            painter.drawLabel(canvas, String.valueOf(stationInfo.getName()), (float) point.getX(),
                    (float) (point.getY() + height + 24), LandStyle.INSTANCE.getPalette().getLabelColor(),
                    this.textPaint.getTextSize());
        }
        // The circle's square bounding box is used for the visibility test, so a box that touches
        // the screen still draws even when the arc itself falls outside it.
        double radiusPx = radius;
        this.circleBounds.set((int) (point.getX() - radiusPx), (int) (point.getY() - radiusPx),
                (int) (point.getX() + radiusPx), (int) (point.getY() + radiusPx));
        if (Rect.intersects(this.visibleBounds, this.circleBounds)) {
            this.circlePaint.setColor(-2145072390);
            this.circlePaint.setStrokeWidth(1.0f);
            this.circlePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle((float) point.getX(), (float) point.getY(), radius, this.circlePaint);
        }
    }

    public final void setStations(List<StationInfo> stationList) {
        this.stations = stationList;
    }
}
