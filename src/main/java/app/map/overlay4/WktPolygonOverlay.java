/*
 * Strokes a single polygon, given as WKT text, as a 2 dp outline on an osmdroid map. setWkt only
 * stores the text, and each draw call parses it again and projects its coordinates through
 * mapHost's Projection2 into the reused path before stroking it. A null, unparseable or
 * non-polygon WKT leaves nothing drawn.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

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
import com.ralranix.support.basecompat.kit.AppKit;

import geo.factory.GeometryHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.osmdroid.views.MapView;

public final class WktPolygonOverlay extends BaseOverlay {

  /**
   * Carries no fields or methods; it is created once when the class is initialised.
   */
  public static final Companion Companion = new Companion(null);

  public final MapView2 mapHost;

  public final Paint paint;

  public Path path;

  /**
   * Read on every draw pass; null means no outline.
   */
  public String wkt;

  public WktPolygonOverlay(MapView2 mapHost) {

    this.mapHost = mapHost;

    paint = new Paint();
    path = new Path();

    ContextResources res = AppKit.instance.getKit();

    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(res.dpToPx(2f));
    paint.setColor(0xffffffff);
  }

  @Override
  public void draw(@NonNull Canvas canvas, @NonNull MapView mapView, boolean shadow) {

    super.draw(canvas, mapView, shadow);

    if (shadow) {
      return;
    }

    Projection2 projection = mapHost.getProjection();

    String wkt = this.wkt;

    // Rewinding before the null check clears the previous outline, so after setWkt(null) the next
    // frame draws nothing.
    path.rewind();

    if (wkt != null) {
      Polygon polygon;
      try {
        // Any geometry other than a Polygon becomes a ParseException. On any read error the
        // outline is skipped for this draw call.
        Geometry geometry = new WKTReader(GeometryHolder.getFactory()).read(wkt);
        polygon = geometry instanceof Polygon ? (Polygon) geometry : null;
        if (polygon == null) {
          throw new ParseException(
              "wkt:[" + wkt + "] cast [" + Polygon.class.getName() + "] is fail !");
        }
      } catch (Exception e) {
        return;
      }

      Path path = this.path;

      path.rewind();

      int index = 0;
      // index counts every coordinate, including ones that project to null, so only coordinate 0
      // can start the subpath. A JTS ring repeats its first point at the end.
      for (Coordinate t : polygon.getCoordinates()) {
        Intrinsics.stringPlus("draw: index = ", index);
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

    // When wkt is null, the path is empty and nothing is drawn.
    canvas.drawPath(path, paint);
  }

  @Nullable
  public final PlanePoint toScreenPoint(
      @NotNull Projection2 projection,
      @NotNull Coordinate coordinate) {
    // Swaps JTS (x, y) into (latitude, longitude) order: y is passed first.
    return projection
        .coordsToPoint(coordinate.y, coordinate.x);
  }

  public static final class Companion {

    public Companion() {
    }

    public /*synthetic*/ Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public final void setWkt(String wkt) {
    // Only stores the text; the new outline appears on the map's next redraw of this overlay.
    this.wkt = wkt;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The RuntimeException return type only lets callers write throw sneakyThrow(e); the method
    // always throws and never returns.
    throw (T) thrown;
  }
}
