/*
 * Draws an in-progress area measurement from a MeasureModel supplied through setModel. draw2
 * rotates the canvas by the negated map orientation about the map center, then calls
 * drawMeasurement. drawMeasurement fills the polygon, draws solid edges with a length label
 * rotated along each edge, and draws the vertices. When showArea is set and there are three or
 * more points, it also closes the shape with a dashed edge and its label. draw3 draws the target
 * pin at the map center and an area-and-length summary below the lowest vertex. The helpers share
 * overlayPaint, path and the scratch points, resetting style, color and width on each call, so
 * call order within a pass matters.
 */
package app.measure.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.vividsolutions.jts.algorithm.Angle;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.Point;

import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.DrawableIds;
import app.map.impl.render.BaseOverlay;
import app.ui.helper.ContextResources;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.overlay.Overlay;

/**
 * 面积测量叠加层.
 *
 */
public final class MeasureOverlay extends BaseOverlay implements app.map.api.overlay.Renderer {
    /**
     * Null until setModel is called. drawMeasurement then returns at once, and draw3 returns right
     * after drawing the pin.
     */
    public MeasureModel model;
    public final  String areaPrefix = "A：";
    public final  String lengthPrefix = "L：";
    public final  Drawable targetDrawable;
    public final  ContextResources resources;

    /**
     * 面积边界、周长线的颜色。默认蓝色。
     */
    public int solidColor = 0xff007aff;

    /**
     * 面积边界、周长线的宽度（像素）。默认2dp。
     */
    public int strokeWidth;

    /**
     * 指定面积、长度数值显示的字体大小
     */
    public int textSize;

    /**
     * 指定面积、长度数值显示的字体颜色。默认白色。
     */
    public int textColor = Color.WHITE;

    /**
     * 首尾两点之间的虚线颜色。默认蓝色
     */
    public int dashColor = 0xff007aff;

    public int vertexColor = 0xff007aff;

    /**
     * 顶点半径。默认4dp
     */
    public int vertexRadius;

    /**
     * 指定是否绘制面积
     */
    public boolean showArea = true;

    /**
     * Reassigned with each projection result during drawing rather than mutated in place.
     */
    public PlanePoint pointA = new Point();
    public PlanePoint pointB = new Point();

    /**
     * Reusable geographic endpoints copied from the current edge, so computeLength can measure
     * that one segment.
     */
    public final LatLng latLngA = new LatLng(0,0);
    public final LatLng latLngB = new LatLng(0,0);;

    /**
     * Shared by the fill, edge, vertex and edge-label drawing. Each helper sets the style and
     * color it needs, and drawDashedLine clears its path effect afterwards.
     */
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Used only for the summary text in draw3, with the fixed 12sp size set in the constructor.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public MeasureOverlay(Context ctx) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "context");
        Drawable targetDrawable = ContextCompat.getDrawable(ctx, DrawableIds.osm_map_ic_target);
        Intrinsics.checkNotNull(targetDrawable);
        Intrinsics.checkNotNullExpressionValue(targetDrawable, "getDrawable(context, R.drawable.osm_map_ic_target)!!");
        this.targetDrawable = targetDrawable;
        this.resources = new ContextResources(ctx);

        // dp and sp values are converted to pixels once here. Assigning the fields later takes
        // effect on the next draw.
        this.strokeWidth = resources.dpToPx(2f);
        this.textSize = resources.spToPx(10f);
        this.vertexRadius = resources.dpToPx(4f);
        this.textPaint.setTextSize(resources.spToPx(12f));
        this.textPaint.setColor(Color.WHITE);

        String name = MeasureOverlay.class.getName();
        Intrinsics.checkNotNullExpressionValue(name, "OsmMeasureToolOverlay::class.java.name");
        // The class name serves as the overlay id, so every instance gets the same id.
        setId(name);
    }

    /**
     * 绘制多边形、边线、顶点以及各边长度
     *
     * @param canvas   画布
     * @param mapView2 地图
     */
    public final void drawMeasurement(Canvas canvas, MapView2 mapView2) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView2, "map");
        MeasureModel model = this.model;
        if (model == null) {
            return;
        }
        Projection2 projection = mapView2.getProjection();
        // Filling and the closing dashed edge need showArea and at least three points. With two
        // points, only one solid edge, its label and the vertices are drawn.
        boolean preparePolygon = showArea && model.size() > 2;
        if (preparePolygon) {
            // 绘制多边形
            overlayPaint.setColor(0x40000000);
            // Translucent black fill: an alpha of 0x40 is 64 of 255, about 25 percent.
            overlayPaint.setStyle(Paint.Style.FILL);
            // rewind clears the shared path, which drawDashedLine also reuses later in the same
            // pass.
            path.rewind();
            int polygonPointCount = model.size();
            for (int index = 0; index < polygonPointCount; index++) {
                pointA = projection.latLngToPoint(model.getPoint(index));
                if (index == 0) {
                    path.moveTo((float) pointA.getX(), (float) pointA.getY());
                } else {
                    path.lineTo((float) pointA.getX(), (float) pointA.getY());
                }
            }
            canvas.drawPath(path, overlayPaint);
        }

        // 画线并标注每条边的长度
        GeoPoint2 prevPoint = null;
        // Each edge joins the previous vertex to the current one, so n points give n-1 solid
        // edges. The closing edge is drawn separately below.
        int linePointCount = model.size();
        for (int index = 0; index < linePointCount; index++) {
            GeoPoint2 currentPoint = model.getPoint(index);
            if (prevPoint != null) {
                pointA = projection.latLngToPoint(prevPoint);
                pointB = projection.latLngToPoint(currentPoint);
                // 实线
                drawSolidLine(canvas, pointA, pointB, overlayPaint);
                latLngA.setLatitude(prevPoint.getLatitude());
                latLngA.setLongitude(prevPoint.getLongitude());
                latLngB.setLatitude(currentPoint.getLatitude());
                latLngB.setLongitude(currentPoint.getLongitude());

                // Angle.angle returns the direction in radians from the positive x axis. In
                // degrees it rotates the canvas about the midpoint so the label runs along the
                // edge; for example, (0,0) to (10,10) gives 45 degrees.
                LineSegment seg = new LineSegment(pointA.getX(), pointA.getY(), pointB.getX(), pointB.getY());
                double angle = Math.toDegrees(Angle.angle(new Coordinate(pointA.getX(), pointA.getY()),
                        new Coordinate(pointB.getX(), pointB.getY())));

                double px = seg.midPoint().x;
                double py = seg.midPoint().y;
                // The length is measured on the geographic endpoints rather than the screen ones,
                // by passing a two-point list to computeLength.
                String lengthString = model.formatLength(model.computeLength(CollectionsKt.arrayListOf(new LatLng[]{latLngA, latLngB})));
                // save and restore confine the rotation to this one label.
                canvas.save();
                canvas.rotate((float) angle, (float) px, (float) py);
                // The 4dp offset is applied in the rotated frame, so the label sits beside the
                // edge rather than on it.
                drawLabel(canvas, lengthString, (float) px, (float) py - resources.dpToPx(4f));
                canvas.restore();
            }
            prevPoint = currentPoint;
        }

        // Vertices are drawn after the edges so their circles cover the line ends.
        if (!model.isEmpty()) {
            int vertexCount = model.size();
            for (int i = 0; i < vertexCount; i++) {
                drawVertex(canvas, projection.latLngToPoint(model.getPoint(i)));
            }
        }
        if (preparePolygon) {
            // 首尾两点之间的虚线
            pointA = projection.latLngToPoint(model.getPoint(model.size() - 1));
            pointB = projection.latLngToPoint(model.getPoint(0));
            drawDashedLine(canvas, pointA, pointB, overlayPaint);
            latLngA.setLatitude(model.getPoint(model.size() - 1).getLatitude());
            latLngA.setLongitude(model.getPoint(model.size() - 1).getLongitude());
            latLngB.setLatitude(model.getPoint(0).getLatitude());
            latLngB.setLongitude(model.getPoint(0).getLongitude());

            // Midpoint written as A - (A - B) / 2. With A.x 100 and B.x 40, this gives 70. This
            // label is drawn unrotated, unlike the edge labels.
            double px = pointA.getX() - (pointA.getX() - pointB.getX()) / 2;
            float py = (float) (pointA.getY() - (pointA.getY() - pointB.getY()) / 2);

            drawLabel(canvas, model.formatLength(model.computeLength(CollectionsKt.arrayListOf(new LatLng[]{latLngA, latLngB}))),
                    (float) px, py);
        }
    }

    /**
     * 绘制虚线
     *
     * @param canvas 当前画布
     * @param mpA    点
     * @param mpB    点
     * @param paint  画笔
     */
    public final void drawDashedLine(Canvas canvas, PlanePoint mpA, PlanePoint mpB, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 8 pixels on and 4 off, starting at phase 1.
        PathEffect pathEffect = new DashPathEffect(new float[]{8f, 4f, 8f, 4f}, 1f);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(dashColor);
        path.rewind();
        path.moveTo((float) mpA.getX(), (float) mpA.getY());
        path.lineTo((float) mpB.getX(), (float) mpB.getY());
        canvas.drawPath(path, paint);
        // Clearing the effect keeps later strokes drawn with the shared paint solid.
        paint.setPathEffect(null);
    }

    /**
     * 绘制实线
     *
     * @param canvas 当前画布
     * @param mpA    点
     * @param mpB    点
     * @param paint  画笔
     */
    public final void drawSolidLine(Canvas canvas, PlanePoint mpA, PlanePoint mpB, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(solidColor);
        canvas.drawLine((float) mpA.getX(), (float) mpA.getY(), (float) mpB.getX(), (float) mpB.getY(), paint);
    }

    /**
     * 绘制顶点
     *
     * @param canvas 当前画布
     * @param mp     点
     */
    public final void drawVertex(Canvas canvas, PlanePoint mp) {
        float radius = vertexRadius;
        // 绘制底的白色
        overlayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        overlayPaint.setColor(Color.WHITE);
        overlayPaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle((float) mp.getX(), (float) mp.getY(), radius, overlayPaint);

        // 绘制中心部分
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(vertexColor);
        canvas.drawCircle((float) mp.getX(), (float) mp.getY(), radius, overlayPaint);
    }

    /**
     * 绘制带描边的文字
     *
     * @param canvas 当前画布
     * @param label  文字
     * @param px     绘制的点坐标
     * @param py     绘制的点坐标
     */
    public final void drawLabel(Canvas canvas, String label, float px, float py) {
        // The text size must be set before measureText so the width matches. Subtracting half the
        // width then centres the text horizontally on px.
        overlayPaint.setTextSize(textSize);
        float textWidth = overlayPaint.measureText(label);

        // 文字描边底色
        overlayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A 3dp translucent outline is drawn first, then the fill over it in textColor.
        overlayPaint.setStrokeWidth(resources.dpToPx(3f));
        overlayPaint.setColor(0x40000000);
        canvas.drawText(label, px - textWidth / 2, py, overlayPaint);

        // 文字
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(textColor);
        canvas.drawText(label, px - textWidth / 2, py, overlayPaint);
    }

    @Override
    public void draw2(Canvas canvas, MapView2 mapView2) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView2, "map");
        // The pivot is the map center's screen point.
        PlanePoint pt = mapView2.getProjection().latLngToPoint(mapView2.getCenter());
        float rotation = mapView2.getController().getOrientation();

        // 按地图旋转角度反向旋转画布后绘制测量图形
        canvas.save();
        // Rotates by the negated orientation about that pivot; save and restore keep the rotation
        // from affecting later drawing.
        canvas.rotate(-rotation, (float) pt.getX(), (float) pt.getY());
        drawMeasurement(canvas, mapView2);
        canvas.restore();
    }

    @Override
    public void draw3(Canvas canvas, MapView2 mapView2) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView2, "map");
        Projection2 projection = mapView2.getProjection();
        Drawable pinDrawable = targetDrawable;
        PlanePoint screenPoint = mapView2.getProjection().latLngToPoint(mapView2.getCenter());
        int pinWidth = pinDrawable.getIntrinsicWidth();
        int pinHeight = pinDrawable.getIntrinsicHeight();
        // Shifting the bounds by half the intrinsic size centres the drawable on the point passed
        // to drawAt. For example, a 48x48 pin gets bounds (-24,-24,24,24).
        Rect rect = new Rect(0, 0, pinWidth, pinHeight);
        float anchorX = 0.5f;
        float anchorY = 0.5f;

        rect.offset(-(int) (anchorX * pinWidth), -(int) (anchorY * pinHeight));
        pinDrawable.setBounds(rect);
        Overlay.drawAt(canvas, pinDrawable, (int) screenPoint.getX(), (int) screenPoint.getY(), false, 0);

        // 画面积文本
        if (model == null) {
            return;
        }
        // countX sums vertex x values for an average. bottom starts far below any expected screen
        // y, so the first vertex replaces it; it ends as the largest y, the lowest vertex on
        // screen.
        double countX = 0;
        double bottom = -99999999;
        int labelPointCount = (int) model.size();
        if (labelPointCount > 0) {
            int i = 0;
            do {
                PlanePoint pointScreen = projection.latLngToPoint(model.getPoint(i));
                countX += pointScreen.getX();
                if (pointScreen.getY() > bottom) {
                    bottom = pointScreen.getY();
                }
                i++;
            } while (i < labelPointCount);
        }
        // The summary needs three or more points, regardless of showArea.
        if (model.size() > 2) {
            String _areaSize = model.formatArea(model.getArea());
            String _perimeter = model.formatLength(model.getLength());

            String text = areaPrefix + _areaSize + "  " + lengthPrefix + _perimeter;
            float textWidth = textPaint.measureText(text);
            // Centred on the mean vertex x. For x values 100, 200 and 300 the mean is 200, so a
            // 120px wide text starts at 140.
            float anchorPixelX1 = (float) (countX / labelPointCount - textWidth / 2);
            // Placed 16dp below the lowest vertex, since canvas y grows downward.
            float anchorPixelY1 = (float) bottom + resources.dpToPx(16f);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(resources.dpToPx(2f));
            textPaint.setColor(0x40000000);
            canvas.drawText(text, anchorPixelX1, anchorPixelY1, textPaint);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(text, anchorPixelX1, anchorPixelY1, textPaint);
        }
    }

    /**
     * Stores the reference; the overlay reads the model on every draw pass.
     */
    public final void setModel(MeasureModel model) {
        this.model = model;
    }
}
