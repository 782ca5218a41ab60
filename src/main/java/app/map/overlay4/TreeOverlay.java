/*
 * Draws trees as circles at their latitude and longitude with a radius in metres, plus an optional
 * list of polygons, on an osmdroid map, and reports taps on trees through onClick. draw calls
 * drawTree for each tree, giving selectedTree its own colour, and then calls drawPolygon for each
 * polygon when showPolygons is set. drawTree reconfigures the single fillPaint through
 * configurePaint three times per tree, so that paint's state only holds right after each configure
 * call. onTouchEvent detects a short, near-stationary press, and handleTap tests it against each
 * tree's circle in screen pixels.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import f.n.b.c.g.j.z.model.GeoCircle;
import app.survey.util.PathExtKt;
import app.ui.helper.ContextResources;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.support.basecompat.kit.AppKit;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class TreeOverlay extends BaseOverlay {

  public final Paint fillPaint;

  public final Paint highlightPaint;

  public final Paint paint;

  /**
   * Colours passed to drawTree: normalColor for each tree other than selectedTree, selectedColor
   * for the one equal to it.
   */
  public final int normalColor;

  public final int selectedColor;

  /**
   * Passed to drawPolygon as the fill colour, so polygons are filled through highlightPaint in
   * addition to being stroked.
   */
  public final int ringColor;

  public final Paint strokePaint;

  public final Paint ringPaint;

  public final boolean showPolygons;

  public final MapView2 mapHost;

  public Path path;

  /**
   * Radius of the centre dot in whole pixels, taken from 2 dp.
   */
  public int ringRadius;

  /**
   * Starts empty and is replaced by setTrees; draw and handleTap iterate it directly.
   */
  public List<GeoCircle> trees;

  /**
   * Drawn only when showPolygons is true, after all trees, so the polygons lie over them.
   */
  public final ArrayList<Polygon> polygons;

  /**
   * Compared with Intrinsics.areEqual, which uses equals and tolerates null, so no tree matches
   * while this is null.
   */
  public GeoCircle selectedTree;

  public TreeOverlay(MapView2 mapHost, boolean showPolygons) {

    this.mapHost = mapHost;
    this.showPolygons = showPolygons;

    setId("OsmResultListLandOverlay");
    fillPaint = new Paint();
    highlightPaint = new Paint();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    normalColor = Color.parseColor("#4C00C378");
    selectedColor = Color.parseColor("#9900c378");
    ringColor = Color.parseColor("#55FF3940");
    strokePaint = new Paint();
    ringPaint = new Paint();
    path = new Path();
    // The cast truncates. Example: if dpToPx(2) gives 3.5, the dot radius is 3 px.
    ringRadius = (int) AppKit.instance.getKit().dpToPx(2.0f);
    trees = new ArrayList<>();
    polygons = new ArrayList<>();

    ContextResources res = AppKit.instance.getKit();

    Paint highlightPaint = this.highlightPaint;
    highlightPaint.setColor(Color.parseColor("#4CFF3940"));
    highlightPaint.setAntiAlias(true);
    highlightPaint.setStyle(Paint.Style.FILL);

    Paint strokePaint = this.strokePaint;
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
    strokePaint.setStrokeWidth(res.dpToPx(2f));
    strokePaint.setColor(Color.parseColor("#FF3940"));

    Paint ringPaint = this.ringPaint;
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setAntiAlias(true);
    ringPaint.setStrokeWidth(res.dpToPx(4f));
    ringPaint.setColor(0xffffffff);

    Paint fill = this.fillPaint;
    fill.setColor(normalColor);
    fill.setAntiAlias(true);
    fill.setStyle(Paint.Style.FILL);
    this.lastDownTime = System.currentTimeMillis();
  }

  // Default-argument form of configurePaint: bit 8 of mask means no path effect
  public static void configurePaint$default(
      TreeOverlay overlay,
      Paint.Style style,
      Number strokeWidth,
      int color,
      PathEffect pathEffect,
      int mask,
      Object marker) {
    // Example: mask 8 gives 8 & 8 = 8, so the path effect becomes null. drawTree always passes 8,
    // so each of its configure calls clears fillPaint's path effect.
    overlay.configurePaint(style, strokeWidth, color, (mask & 8) != 0 ? null : pathEffect);
  }

  @Override
  public void draw(@NonNull Canvas canvas, @NonNull MapView mapView, boolean shadow) {

    super.draw(canvas, mapView, shadow);

    if (shadow) {
      return;
    }

    Projection2 projection = mapHost.getProjection();

    // The selected tree keeps its list position rather than being drawn last, so later trees can
    // cover it.
    for (GeoCircle t : trees) {
      if (!Intrinsics.areEqual(t, selectedTree)) {
        drawTree(t, projection, canvas, normalColor);
      } else {
        drawTree(t, projection, canvas, selectedColor);
      }
    }

    if (showPolygons) {
      for (Polygon p : polygons) {
        drawPolygon(p, projection, canvas, strokePaint, ringColor);
      }
    }
  }

  public final void drawTree(GeoCircle tree, Projection2 projection, Canvas canvas, int color) {

    // The metre radius is converted at the tree's own latitude, which metersToPixels2 receives
    // alongside it.
    PlanePoint point = projection.coordsToPoint(tree.getLat(), tree.getLng());
    float radius = projection.metersToPixels2((float) tree.getRadius(), tree.getLat());

    Paint fill = fillPaint;
    fill.setColor(color);
    {
      Paint.Style style = Paint.Style.STROKE;
      Number strokeWidth = 2;
      int lineColor = Color.parseColor("#FFFFFFFF");
      // First pass: a 2 dp stroke outline in the given line colour, which replaces the colour set
      // just above.
      configurePaint$default(this, style, strokeWidth, lineColor, null, 8, null);
    }

    canvas.drawCircle((float) point.getX(), (float) point.getY(), radius, fillPaint);

    {
      // Second pass: a fill in the tree colour over the same circle.
      Paint.Style style = Paint.Style.FILL;
      Number strokeWidth = 2;
      int lineColor = color;
      configurePaint$default(this, style, strokeWidth, lineColor, null, 8, null);
    }

    canvas.drawCircle((float) point.getX(), (float) point.getY(), radius, fillPaint);

    {
      Paint.Style style = Paint.Style.FILL;
      Number strokeWidth = 2;
      // Third pass: a filled dot of ringRadius pixels at the centre, using the same shared paint.
      int lineColor = Color.parseColor("#FFFFFFFF");
      configurePaint$default(this, style, strokeWidth, lineColor, null, 8, null);
    }

    // 画一个中心点
    canvas.drawCircle((float) point.getX(), (float) point.getY(), ringRadius, fillPaint);
  }

  public final void drawPolygon(
          @NotNull Polygon polygon,
          @NotNull Projection2 projection,
          final @NotNull Canvas canvas,
          @NotNull Paint paint,
          @ColorInt int highlightColor) {

    // Uses the shared path, which is rebuilt for each polygon drawn.
    buildPolygonPath(polygon, this.path, projection);
    canvas.drawPath(this.path, paint);
    // A highlight colour of 0 leaves the polygon stroked only.
    if (highlightColor != 0) {
      Paint highlightPaint = this.highlightPaint;
      highlightPaint.setColor(highlightColor);
      canvas.drawPath(this.path, highlightPaint);
    }
  }

  public final void buildPolygonPath(
      @NotNull Polygon polygon,
      final @NotNull Path path,
      @NotNull Projection2 projection) {

    // reset empties the path. index then counts every coordinate, so only coordinate 0 can start
    // the subpath, and coordinates that project to null are skipped.
    path.reset();

    int index = 0;
    for (Coordinate t : polygon.getCoordinates()) {
      PlanePoint point = toScreenPoint(projection, t);
      if (point != null) {
        if (index == 0) {
          PathExtKt.moveTo(path, point);
        } else {
          PathExtKt.addLine(path, point);
        }
      }

      index++;
    }

    path.close();
  }

  public long lastDownTime;
  public float downX;
  public float downY;

  @Override
  public boolean onTouchEvent(
      @NonNull MotionEvent event,
      @NonNull MapView mapView) {

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        this.lastDownTime = System.currentTimeMillis();
        this.downX = event.getX();
        this.downY = event.getY();
        break;
      }
      case MotionEvent.ACTION_UP: {
        float x = event.getX();
        float y = event.getY();
        // A tap needs under 300 ms between down and up and under 8 dp of movement on each axis,
        // compared strictly.
        int threshold = (int) AppKit.instance.getKit().dpToPx(8f);
        if (System.currentTimeMillis() - this.lastDownTime < 300
            && Math.abs(x - this.downX) < threshold
            && Math.abs(y - this.downY) < threshold) {
          this.handleTap(event, mapView);
        }
        break;
      }
    }

    // The event is always passed on to the base overlay; tap handling does not consume it.
    return super.onTouchEvent(event, mapView);
  }

  @Nullable
  public final PlanePoint toScreenPoint(
      @NotNull Projection2 projection,
      @NotNull Coordinate coordinate) {
    return projection
        .coordsToPoint(coordinate.y, coordinate.x);
  }

  public final void handleTap(MotionEvent event, MapView view) {
    // The tap position is truncated to whole pixels, the same units as the projected tree centres.
    Point tap = new Point((int) event.getX(), (int) event.getY());

    Projection pj = view.getProjection();

    for (GeoCircle t : trees) {
      // Passing null to toPixels makes osmdroid allocate a new Point for each tree.
      Point target = pj.toPixels(new GeoPoint(t.getLat(), t.getLng()), null);
      // The hit radius converts the tree radius from meters at the tree's own latitude.
      float distance = pj.metersToEquatorPixels((float) t.getRadius())
          / (float) Math.cos(Math.toRadians(t.getLat()));

      // Every tree that isNear accepts calls onClick, so overlapping trees each fire once, in list
      // order.
      if (isNear(tap, target, distance)) {

        Function1<GeoCircle, Unit> callback1 = this.getOnClick();

        if (callback1 != null) {
          callback1.invoke(t);
        }
      }
    }
  }

  /**
   * strokeWidth is given in dp as any Number. Example: an Integer 2 becomes 2f and is then scaled
   * by dpToPx. Each call replaces fillPaint's style, width, colour and path effect.
   */
  public final void configurePaint(
      Paint.Style style,
      @NotNull Number strokeWidth,
      @ColorInt int color,
      @Nullable PathEffect pathEffect) {

    Paint fill = this.fillPaint;
    fill.setStyle(style);
    float width = AppKit.instance.getKit().dpToPx(strokeWidth.floatValue());
    fill.setStrokeWidth(width);
    fill.setColor(color);
    fill.setPathEffect(pathEffect);
  }

  /**
   * Public field with no setter here; while null, taps are detected but nothing is called.
   */
  public Function1<? super GeoCircle, Unit> onClick;

  @Nullable
  @SuppressWarnings("unchecked")
  public final Function1<GeoCircle, Unit> getOnClick() {
    // The unchecked cast only serves to invoke the callback with a GeoCircle, which any Function1
    // declared for a supertype accepts.
    return (Function1<GeoCircle, Unit>) this.onClick;
  }

  public final void setTrees(@NotNull List<GeoCircle> trees) {
    // The list is kept by reference. Only mapHost's throttled redraw is requested; the overlay
    // itself is not invalidated here.
    this.trees = trees;

    this.mapHost.invalidateThrottled();
  }

  // Kotlin default-argument constructor: showPolygons defaults to true
  public TreeOverlay(
      MapView2 mapHost,
      boolean showPolygons,
      int mask,
      DefaultConstructorMarker marker) {
    // Bit 2 of mask selects the default. Example: mask 2 makes showPolygons true; mask 0 keeps the
    // argument.
    this(mapHost, (mask & 2) != 0 ? true : showPolygons);
  }
}
