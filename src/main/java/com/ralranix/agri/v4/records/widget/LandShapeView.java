/*
 * Draws land borders, each a list of GIS points, as one shape fitted to the view. setData replaces
 * the borders and invalidates the view. onDraw then projects every point into a local plane
 * centred on the first point of the first border and builds one Path from all borders. It moves
 * the path's bounds centre to the view centre and stretches the path on each axis to the view size
 * less a margin. One-point borders become dots and longer ones become filled, outlined polygons; a
 * mix of both kinds draws nothing, and a lone one-point border is a single dot at the centre.
 */
package com.ralranix.agri.v4.records.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralranix.agri.v4.records.network.bean.records.BorderGisData;
import ui.util.DisplayUtils;
import com.ralranix.geo.projection.LocalProjection;
import com.ralranix.geo.projection.ProjectedPoint;
import com.ralranix.support.geo.LatLng;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class LandShapeView extends View {
    /**
     * Receives the path's bounds on each draw; its centre and size drive both the offset and the
     * scale.
     */
    public final RectF bounds = new RectF();

    public final int fillColor = Color.parseColor("#A8CDF5");
    public final int strokeColor = Color.parseColor("#007AFF");
    /**
     * The outer list holds borders, and each inner list holds one border's points in drawing
     * order.
     */
    public List<List<BorderGisData>> borders = new ArrayList<>();

    /**
     * Shared across draws: onDraw changes its colour and style per case, and the polygon branch
     * restores the stroke style and width after filling.
     */
    public Paint paint = new Paint();
    public Path path = new Path();

    public LandShapeView(Context context) {
        this(context, null, 2, null);
    }

    public LandShapeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setColor(this.strokeColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DisplayUtils.INSTANCE.dp2px(2));
        this.paint.setAntiAlias(true);
    }

    // Default-argument constructor: bit 2 of the mask means the attribute set was left out.
    public LandShapeView(Context context, AttributeSet attributeSet,
            int i,
            DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean hasPoint;
        boolean hasPolygon;
        // Half the view size in pixels: the point the shape's centre is moved to and the pivot for
        // scaling.
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        this.path.reset();
        // The path is reset before this check, so old geometry never carries over; with no borders
        // nothing is drawn.
        if (this.borders.size() == 0) {
            return;
        }
        // If the first border has no points there is no projection origin, and nothing is drawn
        // even when later borders have points.
        if (!this.borders.get(0).isEmpty()) {
            // The first point of the first border is the origin of the projection.
            BorderGisData origin = this.borders.get(0).get(0);
            Double originLat = origin.getLat();
            // A missing latitude or longitude is taken as 0.0, here and for every point below.
            double lat0 = originLat == null ? 0.0 : originLat;
            Double originLng = origin.getLng();
            double lng0 = originLng == null ? 0.0 : originLng;
            LocalProjection projection = new LocalProjection(new LatLng(lat0, lng0));
            int lastIndex = this.borders.size() - 1;
            if (lastIndex >= 0) {
                hasPolygon = false;
                hasPoint = false;
                int i = 0;
                while (true) {
                    int next = i + 1;
                    List<BorderGisData> list = this.borders.get(i);
                    // Single-point borders set this flag and add only a move to the path, so they
                    // count in the bounds but draw no line.
                    if (list.size() == 1) {
                        hasPoint = true;
                        BorderGisData only = list.get(0);
                        Double onlyLat = only.getLat();
                        Double onlyLng = only.getLng();
                        ProjectedPoint onlyPoint = projection.project(new LatLng(onlyLat == null ? 0.0 : onlyLat, onlyLng == null ? 0.0 : onlyLng));
                        this.path.moveTo((float) onlyPoint.getX(), (float) onlyPoint.getY());
                    }
                    if (list.size() > 1) {
                        BorderGisData first = list.get(0);
                        Double firstLat = first.getLat();
                        double lat1 = firstLat == null ? 0.0 : firstLat;
                        Double firstLng = first.getLng();
                        double lng1 = firstLng == null ? 0.0 : firstLng;
                        ProjectedPoint point = projection.project(new LatLng(lat1, lng1));
                        this.path.moveTo((float) point.getX(), (float) point.getY());
                        int lastPointIndex = list.size() - 1;
                        if (lastPointIndex >= 0) {
                            // The loop starts at index 0, so the first point also goes to lineTo
                            // as a zero-length segment after the moveTo.
                            int j = 0;
                            while (true) {
                                int nextPoint = j + 1;
                                BorderGisData data = list.get(j);
                                Double lat = data.getLat();
                                double lat2 = lat == null ? 0.0 : lat;
                                Double lng = data.getLng();
                                double lng2 = lng == null ? 0.0 : lng;
                                ProjectedPoint linePoint = projection.project(new LatLng(lat2, lng2));
                                StringBuilder sb = new StringBuilder();
                                sb.append("tag ");
                                sb.append(getTag());
                                sb.append(" --- ");
                                sb.append(linePoint);
                                LogUtils.i(sb.toString());
                                this.path.lineTo((float) linePoint.getX(), (float) linePoint.getY());
                                if (nextPoint > lastPointIndex) {
                                    break;
                                }
                                j = nextPoint;
                            }
                        }
                        // Closing joins the last point back to the first, so a three-point border
                        // becomes a triangle.
                        this.path.close();
                        hasPolygon = true;
                    }
                    if (next > lastIndex) {
                        break;
                    }
                    i = next;
                }
            } else {
                hasPoint = false;
                hasPolygon = false;
            }
            // A single border with a single point has no extent to fit, so it is drawn as one dot
            // at the view centre, sized by the paint's 2dp stroke width, without bounds or
            // scaling.
            if (this.borders.size() == 1 && this.borders.get(0).size() == 1) {
                this.paint.setColor(Color.parseColor("#007AFF"));
                canvas.drawPoint(width, height, this.paint);
                return;
            }
            this.path.computeBounds(this.bounds, false);
            RectF rectF = this.bounds;
            float shapeHeight = rectF.bottom - rectF.top;
            float shapeWidth = rectF.right - rectF.left;
            float centerX = rectF.centerX();
            float centerY = this.bounds.centerY();
            int margin = DisplayUtils.INSTANCE.dp2px(10);
            // Each axis gets its own scale, so the aspect ratio is not kept: a 400x300 view with a
            // 20px margin and a 100x50 shape gives scaleX 3.8 and scaleY 5.6. A zero extent, as
            // when all points share a projected y, leaves that axis at scale 1.
            float scaleY = shapeHeight > 0 ? (getHeight() - margin) / shapeHeight : 1f;
            float scaleX = shapeWidth > 0 ? (getWidth() - margin) / shapeWidth : 1f;
            // Moving the bounds centre onto the half-size point first lets the scale below pivot
            // on that same point, so the shape stays centred as it grows.
            this.path.offset(width - centerX, height - centerY);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(getWidth());
            sb2.append("  ");
            sb2.append(shapeWidth);
            sb2.append(' ');
            sb2.append(getHeight());
            sb2.append(' ');
            sb2.append(shapeHeight);
            sb2.append("  == ");
            sb2.append(scaleY);
            sb2.append(' ');
            sb2.append(scaleX);
            LogUtils.i(sb2.toString());
            Matrix matrix = new Matrix();
            float pivotX = width;
            float pivotY = height;
            matrix.postScale(scaleX, scaleY, pivotX, pivotY);
            this.path.transform(matrix);
            // Only dots: no drawable lines exist, so each single-point border is projected again
            // and mapped by hand with the path's offset and scale.
            if (hasPoint && !hasPolygon) {
                this.paint.setColor(this.strokeColor);
                int lastBorderIndex = this.borders.size() - 1;
                if (lastBorderIndex >= 0) {
                    int k = 0;
                    while (true) {
                        int nextBorder = k + 1;
                        List<BorderGisData> border = this.borders.get(k);
                        if (border.size() == 1) {
                            BorderGisData single = border.get(0);
                            Double singleLat = single.getLat();
                            double lat3 = singleLat == null ? 0.0 : singleLat;
                            Double singleLng = single.getLng();
                            double lng3 = singleLng == null ? 0.0 : singleLng;
                            ProjectedPoint dot = projection.project(new LatLng(lat3, lng3));
                            // This matches the path mapping: centre plus (x - centerX) times
                            // scale, which is what the offset followed by a scale around the
                            // centre gives.
                            canvas.drawPoint(width + (((float) dot.getX()) - centerX) * scaleX, height + (((float) dot.getY()) - centerY) * scaleY, this.paint);
                        }
                        if (nextBorder > lastBorderIndex) {
                            return;
                        }
                        k = nextBorder;
                    }
                } else {
                    return;
                }
            } else if (!hasPoint && hasPolygon) {
                this.paint.setColor(this.fillColor);
                this.paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(this.path, this.paint);
                this.paint.setColor(this.strokeColor);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(DisplayUtils.INSTANCE.dp2px(2));
                canvas.drawPath(this.path, this.paint);
            }
        }
    }

    public final void setData(List<? extends List<BorderGisData>> list) {
        // Removing the list's own elements empties it before the new borders are added; the inner
        // lists are shared, not copied.
        this.borders.removeAll(this.borders);
        this.borders.addAll(list);
        invalidate();
    }
}
