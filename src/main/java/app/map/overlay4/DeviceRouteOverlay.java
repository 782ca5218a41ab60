/*
 * Draws a survey device's position on the map as a rotated status icon, with an optional
 * obstacle-avoidance ring and speed and height text above it, plus a separate marker for the
 * user's location. The setters store the device, user location and map bearing and then request a
 * redraw. The render passes read those fields only when they draw, so a null device or null
 * location simply draws nothing. Both markers go through drawIcon, which centres a drawable on a
 * screen point and rotates it there.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.support.basecompat.kit.AppKit;

import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.overlay.Renderer;
import app.map.impl.render.BaseOverlay;
import app.resources.drawable.AirSurveyIcons;
import app.resources.drawable.DrawableIds;
import app.survey.util.FileUtilsKt;
import app.survey.util.NumberFormatKt;

import org.osmdroid.views.overlay.Overlay;

/**
 * The draw3 pass draws the device marker with its speed and height labels. The draw2 pass draws
 * only the user-location marker.
 */
public final class DeviceRouteOverlay extends BaseOverlay implements Renderer {

    /**
     * Map this overlay belongs to; drawUserLocation reads its controller orientation, and draw2
     * takes its projection from here rather than from the pass argument.
     */
    public final MapView2 map;

    public final Drawable onlineIcon;
    public final Drawable oaIcon;
    public final Drawable offlineIcon;
    public final Drawable flyTipsIcon;

    public final Drawable userIcon;
    /**
     * Null means no user marker is drawn.
     */
    public GeoPoint2 userLocation;

    public final Paint fillPaint;
    public final Paint strokePaint;

    public final int pointSizeSmall;
    public final int pointSizeLarge;
    /**
     * Null means the device pass draws nothing, neither icon nor labels.
     */
    public SurveyDevice device;

    /**
     * Volatile so that a bearing written on another thread is seen by the next draw; it is
     * subtracted from the controller orientation to rotate the user icon.
     */
    public volatile float mapBearing;

    public final MapView2 getMap() {
        return this.map;
    }

    /**
     * Suppresses only the speed and height text, while the icons are still drawn; the setter does
     * not invalidate, so the change shows on the next redraw.
     */
    public boolean hideLabels;

    public final void setHideLabels(boolean hideLabels) {
        this.hideLabels = hideLabels;
    }

    public final void setDevice(SurveyDevice surveyDevice) {
        this.device = surveyDevice;
        invalidate();
    }

    public final void setMapBearing(float mapBearing) {
        this.mapBearing = mapBearing;
        // Uses the map's throttled invalidate rather than invalidate(), since bearing updates can
        // arrive often.
        map.invalidateThrottled();
    }

    public final void setUserLocation(GeoPoint2 geoPoint2) {
        this.userLocation = geoPoint2;
        invalidate();
    }

    public DeviceRouteOverlay(MapView2 map) {
        this.map = map;
        setId("DeviceRouteOverlay");
        // Every icon and pixel size is resolved once here from AppKit, so a drawable that comes
        // back null is skipped later by drawIcon's null check.
        AppKit appKit = AppKit.INSTANCE;
        this.onlineIcon = appKit.getKit().getDrawable(DrawableIds.air_survey_svg_device);
        this.oaIcon = appKit.getKit().getDrawable(AirSurveyIcons.air_survey_icon_oa_round);
        this.offlineIcon = appKit.getKit().getDrawable(DrawableIds.air_survey_svg_device_offine);
        this.flyTipsIcon = appKit.getKit().getDrawable(DrawableIds.air_survey_svg_device_fly_tips);
        this.userIcon = appKit.getKit().getDrawable(DrawableIds.air_survey_svg_user_location);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pointSizeSmall = appKit.getKit().dpToPx(8.0f);
        this.pointSizeLarge = appKit.getKit().dpToPx(12.0f);
        // The black stroke paint and the white (-1) fill paint share a 12dp text size, so text
        // drawn with both lines up into white glyphs with a black outline.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStrokeWidth(appKit.getKit().dpToPx(1.0f));
        this.strokePaint.setTextSize(appKit.getKit().dpToPx(12.0f));
        this.strokePaint.setFakeBoldText(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-1);
        this.fillPaint.setStrokeWidth(0.0f);
        this.fillPaint.setTextSize(appKit.getKit().dpToPx(12.0f));
        this.fillPaint.setFakeBoldText(false);
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map2) {
        drawUserLocation(canvas, this.map.getProjection());
    }

    @Override
    public void draw3(Canvas canvas, MapView2 map2) {
        drawDeviceStatus(canvas, map2.getProjection());
    }

    public final void drawDeviceStatus(Canvas canvas, Projection2 projection2) {
        SurveyDevice surveyDevice = this.device;
        // Screen position comes from the flight-controller latitude and longitude, converted by
        // toCoordinate and then projected to plane coordinates.
        if (surveyDevice != null) {
            PlanePoint coordsToPoint = projection2
                    .coordsToPoint(FileUtilsKt.toCoordinate(surveyDevice.getFcData().getLatitude()),
                            FileUtilsKt.toCoordinate(surveyDevice.getFcData().getLongitude()));
            // Labels are lifted higher when the obstacle-avoidance ring is drawn around the device.
            float lineFactor = 1.5f;
            surveyDevice.getFunStatus().getProtectEnabled();
            surveyDevice.getFunStatus().getTerrainFunctions();
            if (surveyDevice.isOaEnable()) {
                // The ring is drawn first, at the same centre and rotation, so the status icon
                // painted next sits on top of it. Rotation is the heading divided by ten and
                // negated, e.g. heading 900 gives -90.
                drawIcon(canvas, this.oaIcon, (int) coordsToPoint.getX(), (int) coordsToPoint.getY(),
                        -surveyDevice.getFcData().getHeading() / 10.0f);
                lineFactor = 2.0f;
            }
            // Online or offline status picks the icon.
            drawIcon(canvas, surveyDevice.getDeviceLinkStatus().isOnLine() ? this.onlineIcon : this.offlineIcon,
                    (int) coordsToPoint.getX(), (int) coordsToPoint.getY(),
                    -surveyDevice.getFcData().getHeading() / 10.0f);
            if (!this.hideLabels) {
                String heightText;
                // With terrain enabled the label shows getAbsoluteHeight with the "R.H" prefix;
                // otherwise it shows getHeight with "H". Both are divided by 100 and formatted to
                // one decimal, e.g. 1234 becomes 12.34 before formatting.
                if (surveyDevice.isTerrainEnable()) {
                    heightText = "R.H：" + NumberFormatKt
                            .formatDecimal(surveyDevice.getFcData().getAbsoluteHeight() / 100.0d, 1) + "m";
                } else {
                    heightText = "H：" + NumberFormatKt
                            .formatDecimal(surveyDevice.getFcData().getHeight() / 100.0d, 1) + "m";
                }
                String speedText = "V：" + NumberFormatKt
                        .formatDecimal(surveyDevice.getFcData().getGroundSpeed() / 100.0d, 1) + "m/s";
                // The speed text's width sets the horizontal centring for both lines, so both
                // start at the same x.
                float measureText = this.fillPaint.measureText(speedText);
                this.fillPaint.measureText(heightText);
                // One text line's height; offsets stack lines above the icon centre. E.g.
                // lineHeight 16 with factor 1.5 puts the speed baseline 24px up and the height
                // baseline 40px up; with the ring (factor 2) these become 32 and 48.
                float lineHeight = this.fillPaint.descent() - this.fillPaint.ascent();
                float halfWidth = measureText / 2;
                float speedOffset = lineFactor * lineHeight;
                float heightOffset = (lineFactor + 1) * lineHeight;
                // Stroke passes go first and fill passes are drawn over them at identical
                // positions, which leaves a black outline around white text.
                canvas.drawText(speedText, (float) coordsToPoint.getX() - halfWidth,
                        (float) coordsToPoint.getY() - speedOffset, this.strokePaint);
                canvas.drawText(heightText, (float) coordsToPoint.getX() - halfWidth,
                        (float) coordsToPoint.getY() - heightOffset, this.strokePaint);
                canvas.drawText(speedText, (float) coordsToPoint.getX() - halfWidth,
                        (float) coordsToPoint.getY() - speedOffset, this.fillPaint);
                canvas.drawText(heightText, (float) coordsToPoint.getX() - halfWidth,
                        (float) coordsToPoint.getY() - heightOffset, this.fillPaint);
            }
        }
    }

    /**
     * A null drawable is ignored.
     */
    public final void drawIcon(Canvas canvas, Drawable drawable, int x, int y, float rotation) {
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            Rect rect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
            // Shifts the bounds so the icon's centre is at the origin, e.g. a 48x48 icon gets
            // bounds (-24,-24,24,24); osmdroid's Overlay.drawAt then places it at x,y and applies
            // the rotation.
            rect.offset(-((int) (((float) intrinsicWidth) * 0.5f)), -((int) (((float) intrinsicHeight) * 0.5f)));
            drawable.setBounds(rect);
            Overlay.drawAt(canvas, drawable, x, y, false, rotation);
        }
    }

    public final void drawUserLocation(Canvas canvas, Projection2 projection2) {
        GeoPoint2 geoPoint2 = this.userLocation;
        if (geoPoint2 != null) {
            PlanePoint coordsToPoint = projection2
                    .coordsToPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude());
            // Marker rotation is the map controller's orientation minus the stored bearing, e.g.
            // 30 minus 10 gives 20.
            float rotation = getMap().getController().getOrientation() - this.mapBearing;
            Drawable drawable = this.userIcon;
            int x = (int) coordsToPoint.getX();
            int y = (int) coordsToPoint.getY();
            drawIcon(canvas, drawable, x, y, rotation);
        }
    }
}
