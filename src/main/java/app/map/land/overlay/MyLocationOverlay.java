/*
 * Draws a location marker on a land map and turns a tap on it into a callback. Each setter that
 * changes what is drawn calls invalidate so the map redraws. draw2 projects position to screen
 * pixels and draws the icon, plus the heading icon above it, each centred on its point.
 * onTouchEvent detects taps from raw down and up events and hands them to onSingleTapConfirmed,
 * which hit-tests the touch against the marker's screen position.
 */
package app.map.land.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ralranix.support.geo.LatLng;

import app.geo.PlanePoint;
import com.ralranix.support.basecompat.kit.AppKit;
import app.map.api.MapView2;
import app.map.impl.render.BaseOverlay;
import com.ralranix.agri.operation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * The phone's or the RTK pole's position on a land map: one marker icon, with the user's head
 * icon above it while heading is on. A tap on the marker runs the location click.
 */
public final class MyLocationOverlay extends BaseOverlay {
    private LatLng position;
    private Drawable icon;
    private Drawable headingIcon;
    private boolean headingEnabled;
    private Function0<Unit> onLocationClick;
    private PlanePoint lastPoint;
    /**
     * Both start at 0, so an up without a preceding down is measured from the screen's top-left
     * corner.
     */
    private float downX;
    private float downY;

    public MyLocationOverlay(Context context) {
        icon = context.getResources().getDrawable(R.drawable.osmdroid_ic_my_location_new);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        invalidate();
    }

    public void setLocation(LatLng location) {
        setPosition(location);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    public void setHeadingIcon(Drawable headingIcon) {
        this.headingIcon = headingIcon;
        invalidate();
    }

    public void setHeadingEnabled(boolean enabled) {
        this.headingEnabled = enabled;
        invalidate();
    }

    public void setOnLocationClick(Function0<Unit> onLocationClick) {
        this.onLocationClick = onLocationClick;
    }

    @Override
    public void draw2(Canvas canvas, MapView2 mapView) {
        if (position == null || icon == null) {
            return;
        }
        lastPoint = mapView.getProjection().coordsToPoint(position.getLatitude(), position.getLongitude());
        int x = (int) lastPoint.getX();
        int y = (int) lastPoint.getY();
        drawCentered(canvas, icon, x, y);
        if (headingEnabled && headingIcon != null) {
            // The heading icon's centre sits one full marker height above the marker's centre.
            drawCentered(canvas, headingIcon, x, y - icon.getIntrinsicHeight());
        }
    }

    private void drawCentered(Canvas canvas, Drawable drawable, int x, int y) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Odd sizes are split without losing a pixel: width 25 gives left -12 and right 13. drawAt
        // then shifts these origin-centred bounds to x, y.
        drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
        Overlay.drawAt(canvas, drawable, x, y, false, 0f);
    }

    /** The land maps hand their overlays the raw touches: a finger lifted where it went down is a tap. */
    @Override
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && Math.hypot(e.getX() - downX, e.getY() - downY) < AppKit.INSTANCE.getKit().dpToPx(3f)) {
            return onSingleTapConfirmed(e, mapView);
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        if (onLocationClick == null || position == null || icon == null) {
            return false;
        }
        Point marker = mapView.getProjection().toPixels(new GeoPoint(position.getLatitude(), position.getLongitude()), null);
        // The larger icon side is used as the radius, so a 48 by 32 icon accepts taps up to 48
        // pixels from its centre, twice its half width.
        double radius = Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        if (Math.hypot(e.getX() - marker.x, e.getY() - marker.y) > radius) {
            return false;
        }
        onLocationClick.invoke();
        return true;
    }
}
