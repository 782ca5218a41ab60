/*
 * Draws survey fruits on an osmdroid map as polygons parsed from each fruit's WKT identification
 * range, and reports taps on land fruits through onClick. draw passes fruits, then highlighted,
 * then selected through drawFruit. drawFruit parses the WKT, projects it into the shared path with
 * buildPolygonPath, strokes it, fills it when given a non-zero colour, and labels land fruits at
 * their centroid. onTouchEvent turns a short, near-stationary press into handleTap, which projects
 * each land polygon with toScreenPath and tests the touch against it. The Paint and Path fields
 * are reused, so each call overwrites what the previous call left in them.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import app.survey.util.PathExtKt;
import app.ui.helper.ContextResources;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.ralranix.agri.v4.survey.air.bean.Fruit;
import com.ralranix.support.basecompat.kit.AppKit;

import geo.factory.GeometryHolder;

import java.util.ArrayList;
import java.util.Collections;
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

/**
 * 绘制地块
 */
public final class FruitLandOverlay2 extends BaseOverlay {

  /**
   * Supplies the Projection2 used for drawing, the zoom level that gates labels, and the throttled
   * redraw requested by setSelected and setHighlighted.
   */
  public final MapView2 mapHost;

  /**
   * Fixed at construction; when true, draw also paints non-land fruits and the obstacle list of
   * each land fruit.
   */
  public final boolean showObstacles;

  public final Paint landPaint;

  /**
   * Shared fill paint: drawFruit sets its colour before each filled draw, so its colour at rest is
   * whatever the last fill used.
   */
  public final Paint fillPaint;

  /**
   * Every text attribute of this paint is set again in drawLabel, so labels do not depend on its
   * state between calls.
   */
  public final Paint textPaint;

  // 识别区颜色
  public final int landColor;

  /**
   * Passed as the fill colour together with obstaclePaint; being non-zero, obstacles are both
   * stroked and filled.
   */
  public final int obstacleColor;

  // 障碍区颜色
  public final Paint obstaclePaint;

  /**
   * Wider 4 dp stroke used for highlighted and selected fruits, which are drawn with fill colour 0
   * and so are never filled.
   */
  public final Paint selectedPaint;

  /**
   * Scratch path rebuilt by buildPolygonPath for every fruit drawn, so it holds only the most
   * recent fruit's outline.
   */
  public Path path;

  public ArrayList<Polygon> polygons;

  public final ArrayList<Polygon> hiddenPolygons;

  /**
   * Drawn after all fruits so its outlines sit on top; setHighlighted stores the caller's list as
   * is.
   */
  public List<Fruit> highlighted;

  /**
   * Time and position of the last ACTION_DOWN, compared on ACTION_UP to decide whether the gesture
   * was a tap.
   */
  public long lastDownTime;
  public float downX;
  public float downY;

  /**
   * Scratch objects for toScreenPath: the returned path is overwritten by the next call, and
   * reusablePoint receives the first vertex's pixel position.
   */
  public final Path screenPath;
  public final Point reusablePoint;

  /**
   * Null until setFruits is called; draw and handleTap treat null as an empty list.
   */
  public List<Fruit> fruits;
  public Fruit selected;

  /**
   * Receives each tapped land fruit; while null, taps are detected but nothing is called.
   */
  public Function1<? super Fruit, Unit> onClick;

  @SuppressWarnings("unchecked")
  public final Function1<Fruit, Unit> getOnClick() {
    // The unchecked cast only serves to invoke the callback with a Fruit, which any Function1
    // declared for a supertype of Fruit accepts.
    return (Function1<Fruit, Unit>) onClick;
  }

  public final void setOnClick(Function1<? super Fruit, Unit> onClick) {
    this.onClick = onClick;
  }

  public FruitLandOverlay2(
      MapView2 mapHost,
      boolean showObstacles) {

    this.mapHost = mapHost;
    this.showObstacles = showObstacles;

    setId("OsmResultListLandOverlay");

    landPaint = new Paint();
    fillPaint = new Paint();

    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Both colours are non-zero, so drawFruit fills land and obstacle polygons in addition to
    // stroking them.
    landColor = Color.parseColor("#10000000");
    obstacleColor = Color.parseColor("#55FF3940");

    obstaclePaint = new Paint();
    selectedPaint = new Paint();

    path = new Path();
    polygons = new ArrayList<>();
    hiddenPolygons = new ArrayList<>();
    highlighted = new ArrayList<>();

    ContextResources res = AppKit.instance.getKit();
    Paint paint = this.landPaint;
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(res.dpToPx(2f));
    paint.setColor(0xffffffff);

    Paint obstacle = this.obstaclePaint;
    obstacle.setStyle(Paint.Style.STROKE);
    obstacle.setAntiAlias(true);
    obstacle.setStrokeWidth(res.dpToPx(2f));
    obstacle.setColor(Color.parseColor("#FF3940"));

    Paint selected = this.selectedPaint;
    selected.setStyle(Paint.Style.STROKE);
    selected.setAntiAlias(true);
    selected.setStrokeWidth(res.dpToPx(4f));
    selected.setColor(0xffffffff);

    Paint fill = this.fillPaint;
    fill.setColor(Color.parseColor("#10FFFFFF"));
    fill.setAntiAlias(true);
    fill.setStyle(Paint.Style.FILL);

    // An ACTION_UP that arrives before any ACTION_DOWN is compared against this construction time
    // and against down coordinates of 0.
    this.lastDownTime = System.currentTimeMillis();
    this.screenPath = new Path();
    this.reusablePoint = new Point();
  }

  // Default-argument form of drawFruit: bit 0x10 of mask means no fill color
  public static void drawFruitDefault(
      FruitLandOverlay2 overlay,
      Fruit fruit,
      Projection2 projection,
      Canvas canvas,
      Paint paint,
      int fillColor,
      int mask,
      Object marker) {
    // Example: mask 16 gives 16 & 0x10 = 16, so the fill colour becomes 0 and drawFruit only
    // strokes; mask 0 keeps fillColor. marker is ignored.
    overlay.drawFruit(fruit, projection, canvas, paint, (mask & 0x10) != 0 ? 0 : fillColor);
  }

  @Override
  public void draw(@NonNull Canvas canvas, @NonNull MapView mapView, boolean shadow) {

    super.draw(canvas, mapView, shadow);

    // The shadow pass paints nothing from this overlay.
    if (shadow) {
      return;
    }

    Projection2 projection = mapHost.getProjection();

    for (Fruit t : fruits != null ? fruits : Collections.<Fruit>emptyList()) {
      // The selected land fruit is skipped here and drawn at the end with selectedPaint, so it is
      // not also outlined with landPaint underneath.
      if (t.isLand() && !Intrinsics.areEqual(t, selected)) {
        drawFruit(t, projection, canvas, landPaint, landColor);
      }

      // A non-land fruit is drawn as an obstacle in its own right; a land fruit contributes its
      // obstacle list instead. Both are skipped when showObstacles is false.
      if (isShowObstacles()) {
        if (!t.isLand()) {
          drawFruit(t, projection, canvas, obstaclePaint, obstacleColor);
        } else {
          for (Fruit fruit : t.getObstacles()) {
            drawFruit(fruit, projection, canvas, obstaclePaint, obstacleColor);
          }
        }
      }
    }

    // Highlighted fruits come after every fruit so their 4 dp outlines lie over land and obstacle
    // shapes.
    for (Fruit fruit : highlighted) {
      drawFruitDefault(this, fruit, projection, canvas, selectedPaint, 0, 16, null);
    }

    // The selected fruit is drawn last, over highlighted ones; a fruit that is both is stroked
    // twice with the same paint.
    Fruit selected = this.selected;
    if (selected != null) {
      drawFruitDefault(this, selected, projection, canvas, selectedPaint, 0, 16, null);
    }
  }

  /**
   * 从多边形坐标构建屏幕像素 Path（复用 Path 对象）
   */
  @Nullable
  public final Path toScreenPath(@NotNull Polygon polygon, @NotNull Projection pj) {
    Path path = this.screenPath;
    Coordinate[] target = polygon.getCoordinates();

    int size = target.length;
    // A polygon with no coordinates yields null instead of a path.
    if (size <= 0) {
      return null;
    }
    Coordinate element = target[0];
    // WKT x is longitude and y is latitude, hence GeoPoint(y, x). The first vertex reuses
    // reusablePoint; later vertices pass null, so osmdroid allocates a new Point for each.
    Point point = pj.toPixels(new GeoPoint(element.y, element.x), this.reusablePoint);
    // rewind clears the previous polygon while keeping the path's allocated storage.
    path.rewind();
    path.moveTo(point.x, point.y);
    int index = 1;
    // Adds a line to each coordinate after the first. Example: a JTS square ring has 5
    // coordinates, the last repeating the first, so this adds 4 lineTo calls.
    if (1 < size) {
      for (; ; ) {
        int next = index + 1;
        Coordinate coordinate = target[index];
        Point pixel = pj.toPixels(new GeoPoint(coordinate.y, coordinate.x), null);
        path.lineTo(pixel.x, pixel.y);
        if (next >= size) {
          break;
        } else {
          index = next;
        }
      }
    }
    path.close();
    return path;
  }

  public final void buildPolygonPath(
      @NotNull Polygon polygon,
      final @NotNull Path path,
      @NotNull Projection2 projection) {

    // reset empties the caller's path before the new polygon is added.
    path.reset();

    int index = 0;
    for (Coordinate t : polygon.getCoordinates()) {
      PlanePoint point = toScreenPoint(projection, t);
      if (point != null) {
        // index counts every coordinate, including ones that project to null, so only coordinate 0
        // can start the subpath.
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

  @Nullable
  public final PlanePoint toScreenPoint(
      @NotNull Projection2 projection,
      @NotNull Coordinate coordinate) {
    // Swaps JTS (x, y) into (latitude, longitude) order: y is passed first.
    return projection
        .coordsToPoint(coordinate.y, coordinate.x);
  }

  @Override
  public boolean onTouchEvent(
      @NonNull MotionEvent event,
      @NonNull MapView mapView) {

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        lastDownTime = System.currentTimeMillis();
        downX = event.getX();
        downY = event.getY();
        break;
      }
      case MotionEvent.ACTION_UP: {
        float x = event.getX();
        float y = event.getY();
        // A tap needs under 300 ms between down and up and under 8 dp of movement on each axis.
        // Example: if dpToPx(8) gives 24, a 20 px drift still counts but 24 px does not, because
        // the comparison is strict.
        int threshold = (int) AppKit.instance.getKit().dpToPx(8f);
        if (System.currentTimeMillis() - lastDownTime < 300
            && Math.abs(x - downX) < threshold
            && Math.abs(y - downY) < threshold) {
          handleTap(event, mapView);
        }
        break;
      }
    }

    // The event is always passed on to the base overlay; tap handling does not consume it.
    return super.onTouchEvent(event, mapView);
  }

  public final void handleTap(
      @NotNull MotionEvent event,
      @NotNull MapView view) {

    // Uses osmdroid's Projection rather than mapHost's Projection2 because toScreenPath works with
    // toPixels.
    Projection pj = view.getProjection();

    // Every land fruit is tested and each hit calls onClick, so overlapping land polygons each
    // fire once, in list order.
    for (Fruit t : fruits != null ?
        fruits : Collections.<Fruit>emptyList()) {

      if (!t.isLand()) {
        continue;
      }

      String identificationRange = t.getIdentificationRange();
      if (identificationRange != null) {

        Polygon polygon;
        try {
          Geometry geometry =
              new WKTReader(GeometryHolder.getFactory()).read(identificationRange);
          // Any geometry other than a Polygon is turned into a ParseException, the same as
          // malformed text.
          polygon = geometry instanceof Polygon ? (Polygon) geometry : null;
          if (polygon == null) {
            throw new ParseException("wkt:[" + identificationRange + "] cast ["
                + Polygon.class.getName() + "] is fail !");
          }
        } catch (ParseException e) {
          // The ParseException is rethrown unchecked, so bad WKT on any land fruit stops the loop
          // and propagates out of onTouchEvent.
          throw sneakyThrow(e);
        }

        // The returned path is the shared screenPath; it is used at once, before the next
        // iteration overwrites it.
        Path screenPoints = toScreenPath(polygon, pj);

        boolean result = isTouchInPath(screenPoints, event);
        if (result) {
          Function1<Fruit, Unit> callback1 = this.getOnClick();
          if (callback1 != null) {
            callback1.invoke(t);
          }
        }
      }
    }
  }

  public final void drawFruit(
      @NotNull Fruit fruit,
      @NotNull Projection2 projection,
      Canvas canvas,
      @NotNull Paint paint,
      @ColorInt int fillColor) {

    // A fruit without WKT draws nothing, not even a label.
    String identificationRange = fruit.getIdentificationRange();
    if (identificationRange != null) {

      Polygon polygon;
      try {
        Geometry geometry =
            new WKTReader(GeometryHolder.getFactory()).read(identificationRange);
        polygon = geometry instanceof Polygon ? (Polygon) geometry : null;
        if (polygon == null) {
          throw new ParseException("wkt:[" + identificationRange + "] cast ["
              + Polygon.class.getName() + "] is fail !");
        }
      } catch (ParseException e) {
        throw sneakyThrow(e);
      }

      buildPolygonPath(polygon, this.path, projection);

      // The stroke is painted first, and then the fill is painted over the same path.
      canvas.drawPath(path, paint);
      if (fillColor != 0) {
        Paint fill = fillPaint;
        // fillPaint's colour is overwritten on every filled draw, so the paint carries no
        // per-fruit state.
        fill.setColor(fillColor);
        canvas.drawPath(path, fill);
      }

      // Only land fruits get a name label; obstacles are outlined and filled without one.
      if (fruit.isLand()) {

        String name = fruit.getName();

        // The centroid is in WKT coordinates (x longitude, y latitude); drawLabel projects it with
        // the same axis swap.
        com.vividsolutions.jts.geom.Point centroid = polygon.getCentroid();

        drawLabel(
            canvas,
            projection,
            name,
            centroid);
      }
    }
  }

  public final void drawLabel(
      Canvas canvas, Projection2 projection,
      @NotNull String name,
      @NotNull com.vividsolutions.jts.geom.Point centroid) {

    // Labels are only drawn when zoomed in close enough
    if (mapHost.getZoom() < 18.0) {
      return;
    }

    PlanePoint point = projection
        .coordsToPoint(centroid.getY(), centroid.getX());

    Paint text = this.textPaint;
    // Every text attribute is set on each call, so the label's look does not depend on earlier
    // uses of textPaint.
    text.setStyle(Paint.Style.FILL_AND_STROKE);
    text.setColor(Color.WHITE);
    text.setStrokeWidth(2);
    text.setTextSize(AppKit.instance.getKit().dpToPx(12f));
    text.setPathEffect(null);

    float x = text.measureText((String) name);
    float abs = Math.abs(text.descent() + text.ascent());
    // Centres the text on the centroid horizontally, with the centroid as the baseline. Example: a
    // measured width of 60 px at centroid x 200 starts the text at x 170.
    canvas.drawText((String) name, (float) point.getX() - x / 2, (float) point.getY(), text);
  }

  public final void setFruits(@NotNull List<Fruit> fruits) {
    this.fruits = fruits;
    // Only this overlay is invalidated here, while setSelected and setHighlighted also ask mapHost
    // for a throttled redraw.
    invalidate();
  }

  public final void setSelected(@Nullable Fruit selected) {
    this.selected = selected;
    invalidate();
    this.mapHost.invalidateThrottled();
  }

  public final void setHighlighted(@NotNull List<Fruit> fruits) {
    // The caller's list is kept by reference, so later changes to it show on the next draw.
    this.highlighted = fruits;
    invalidate();
    this.mapHost.invalidateThrottled();
  }

  public final boolean isShowObstacles() {
    return this.showObstacles;
  }

  // Kotlin default-argument constructor: showObstacles defaults to true
  public FruitLandOverlay2(
      MapView2 mapHost,
      boolean showObstacles,
      int mask,
      DefaultConstructorMarker marker) {
    // Bit 2 of mask selects the default. Example: mask 2 gives 2 & 2 = 2, so showObstacles becomes
    // true; mask 0 keeps the argument.
    this(mapHost, (mask & 2) != 0 ? true : showObstacles);
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T, which is inferred as an unchecked type at the call site, avoids a throws
    // clause. The RuntimeException return type only lets callers write throw sneakyThrow(e); the
    // method never returns.
    throw (T) thrown;
  }
}
