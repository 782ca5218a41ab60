/*
 * Draws a list of route references on the map as polylines, repaints the selected one in the
 * selected color, and labels every route with its id as an order number. A quick tap, with under
 * 200 ms from press to release, hit-tests the routes and selects the first one near the touch, or
 * deselects it if it was already selected. swapWithPrevious and swapWithNext exchange the selected
 * route's id with its neighbour in ascending-id order. Reordering is therefore done by changing
 * ids, and the labels show the new numbers on the next draw. All drawing shares one Path and one
 * Paint, so each helper sets the paint state it needs and uses a built path before the next one is
 * built.
 */
package app.route.pathselect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import app.map.overlay2.LandStyle;
import app.geo.PlanePoint;
import app.ui.helper.ContextResources;

import com.ralranix.operation.land.model.Route;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import spray.mission.model.ReferenceLine;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;


import org.osmdroid.api.IProjection;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class PathOrderOverlay extends BaseOverlay {
  public static final PathOrderOverlay.Companion Companion = new PathOrderOverlay.Companion((DefaultConstructorMarker)null);
  /**
   * These routes are drawn and hit-tested. setItems stores the caller's list itself, and findNext
   * and findPrevious sort it in place.
   */
  public List<Route.Reference> items;
  public Function1<? super List<ReferenceLine>, Unit> onSelect;
  /**
   * buildPath reuses this for every route, so a built path holds only until the next buildPath
   * call.
   */
  public final Path path = new Path();
  /**
   * Null when nothing is selected; it is matched against other routes by id, not by object.
   */
  public Route.Reference selected;
  /**
   * clearSelection makes this same list object the current items, so later sorting reorders it
   * too.
   */
  public List<Route.Reference> orderedItems;
  /**
   * Every draw helper shares this paint; the text size and fake bold set while labelling stay on
   * it afterwards.
   */
  public final Paint paint;
  /**
   * Wall-clock milliseconds of the last ACTION_DOWN, read on ACTION_UP to time the tap.
   */
  public long lastTapTime;

  public PathOrderOverlay() {
    this.items = new ArrayList<>();
    this.orderedItems = new ArrayList<>();
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
  }

  @Override
  public String getId() {
    // The overlay id is the class's simple name, PathOrderOverlay.
    String simpleName = PathOrderOverlay.class.getSimpleName();
    Intrinsics.checkNotNullExpressionValue(simpleName, "CustomPathOrderOverlay::class.java.simpleName");
    return simpleName;
  }

  @Override
  public void draw2(Canvas canvas, MapView2 map) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    Intrinsics.checkNotNullParameter(map, "map");
    Projection2 projection = map.getProjection();
    Iterator<Route.Reference> iterator = this.items.iterator();

    Path basePath;
    // Base strokes go first so that the selected stroke and the labels paint on top of them.
    while(iterator.hasNext()) {
      Route.Reference reference = iterator.next();
      basePath = this.buildPath(reference, projection);
      if(basePath != null) {
        this.drawBasePath(canvas, basePath);
      }
    }

    Route.Reference selected = this.selected;
    if(selected != null) {
      // Same path and stroke width as its base stroke, so the selected color covers it.
      basePath = this.buildPath(selected, projection);
      if(basePath != null) {
        this.drawSelectedPath(canvas, basePath);
      }
    }

    // Labels are drawn last so that no route line crosses them.
    iterator = this.items.iterator();

    while(iterator.hasNext()) {
      Route.Reference reference = iterator.next();
      // The id, truncated to int, is the number shown in the label.
      int id = (int)reference.getId();
      this.drawReferenceLabel(canvas, projection, reference, id);
    }

  }

  public final void drawBasePath(Canvas canvas, Path path) {
    // Every stroke property is reset because the paint is shared, and the label code leaves it in
    // FILL style.
    this.paint.setPathEffect(null);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(LandStyle.INSTANCE.getDimens().getLineWidth());
    this.paint.setColor(LandStyle.INSTANCE.getColors().getPathColor());
    canvas.drawPath(path, this.paint);
  }

  public final void drawSelectedPath(Canvas canvas, Path path) {
    this.paint.setPathEffect(null);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(LandStyle.INSTANCE.getDimens().getLineWidth());
    this.paint.setColor(LandStyle.INSTANCE.getColors().getSelectedColor());
    canvas.drawPath(path, this.paint);
  }

  // Draws the order number in a circle at the middle of the first segment.
  public final void drawReferenceLabel(Canvas canvas, Projection2 projection, Route.Reference reference, int label) {
    List<Route.Point> points = reference.getPoints();
    // A route with fewer than two points has no first segment and gets no label.
    if(points.size() >= 2) {
      Route.Point first = CollectionsKt.first(points);
      Route.Point second = points.get(1);
      // Plain average of the latitudes and longitudes, e.g. (10, 20) and (12, 24) give (11, 22).
      LatLng midPoint = new LatLng((first.getLat() + second.getLat()) / 2.0D, (first.getLng() + second.getLng()) / 2.0D);
      ContextResources res = AppKit.instance.getKit();
      PlanePoint center = projection.coordsToPoint(midPoint.getLatitude(), midPoint.getLongitude());
      boolean highlighted = this.isSelected(reference);
      Paint circlePaint;
      // Outer disc of 12 dp; the 10 dp disc drawn next sits on top and leaves a 2 dp ring in the
      // outer color.
      if(highlighted) {
        circlePaint = this.paint;
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(LandStyle.INSTANCE.getColors().getLabelBackgroundColor());
        canvas.drawCircle((float)center.getX(), (float)center.getY(), res.dpToPx(12.0F), circlePaint);
      } else {
        circlePaint = this.paint;
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(LandStyle.INSTANCE.getColors().getLabelBorderColor());
        canvas.drawCircle((float)center.getX(), (float)center.getY(), res.dpToPx(12.0F), circlePaint);
      }

      circlePaint = this.paint;
      // Inner disc: selected color when highlighted, label background otherwise.
      if(highlighted) {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(LandStyle.INSTANCE.getColors().getSelectedColor());
        canvas.drawCircle((float)center.getX(), (float)center.getY(), res.dpToPx(10.0F), circlePaint);
      } else {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(LandStyle.INSTANCE.getColors().getLabelBackgroundColor());
        canvas.drawCircle((float)center.getX(), (float)center.getY(), res.dpToPx(10.0F), circlePaint);
      }

      // The text size is set before measuring so the width matches the text drawn below.
      this.paint.setTextSize(res.spToPx(13.0F));
      int textWidth = res.measureTextWidth(this.paint, String.valueOf(label));
      Paint paint = this.paint;
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      // A highlighted label inverts its colors: the text is in the background color over a
      // selected-color disc.
      if(highlighted) {
        paint.setColor(LandStyle.INSTANCE.getColors().getLabelBackgroundColor());
      } else {
        paint.setColor(LandStyle.INSTANCE.getColors().getLabelTextColor());
      }

      paint.setTextSize(res.spToPx(13.0F));
      String text = String.valueOf(label);
      float centerX = (float)center.getX();
      float width = (float)textWidth;
      float centerY = (float)center.getY();
      float radius = res.dpToPx(12.0F);
      // The text starts half its width left of center, and the baseline sits half the 12 dp radius
      // below center. E.g. with center (100, 200), one pixel per dp and a width of 14, drawing
      // starts at (93, 206).
      canvas.drawText(text, centerX - width / 2.0F, centerY + radius / 2.0F - (float)0, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event, MapView mapView) {
    Intrinsics.checkNotNullParameter(event, "event");
    Intrinsics.checkNotNullParameter(mapView, "mapView");
    Projection projection = mapView.getProjection();
    switch(event.getAction()) {
    // 0 is MotionEvent.ACTION_DOWN: only the press time is recorded, and the event still goes to
    // super.
    case 0:
      this.lastTapTime = Calendar.getInstance().getTimeInMillis();
      break;
    // 1 is ACTION_UP; any other action skips straight to super.
    case 1:
      // a release shortly after the press counts as a tap
      long elapsed = Calendar.getInstance().getTimeInMillis() - this.lastTapTime;
      // E.g. a release 150 ms after the press counts as a tap, while one at 250 ms goes to super.
      if(elapsed < 200L) {
        Intrinsics.checkNotNullExpressionValue(projection, "projection");
        // Returns true, consuming the event, only when a route was hit; a tap away from all routes
        // falls through to super.
        if(this.selectAtTouch(projection, event)) {
          return true;
        }
      }
    }

    return super.onTouchEvent(event, mapView);
  }

  public final List<Route.Reference> getItems() {
    return this.items;
  }

  /**
   * Stores the list itself, not a copy; findNext and findPrevious later sort it in place.
   */
  public final void setItems(List<Route.Reference> items) {
    Intrinsics.checkNotNullParameter(items, "<set-?>");
    this.items = items;
  }

  public final void setOnSelect(Function1<? super List<ReferenceLine>, Unit> onSelect) {
    this.onSelect = onSelect;
  }

  public final void reset() {
  }

  /**
   * Nothing changes when no route is selected or when the selected route has the lowest id.
   */
  public final void swapWithPrevious() {
    Route.Reference selected = this.selected;
    if(selected != null) {
      Route.Reference previous = this.findPrevious(selected, this.getItems());
      if(previous != null) {
        this.swapIds(selected, previous);
      }
    }

  }

  /**
   * E.g. with ids 1, 2, 3 and 2 selected, the selected route becomes 3 and the other becomes 2,
   * and the selection stays on the same object.
   */
  public final void swapWithNext() {
    Route.Reference selected = this.selected;
    if(selected != null) {
      Route.Reference next = this.findNext(selected, this.getItems());
      if(next != null) {
        this.swapIds(selected, next);
      }
    }

  }

  /**
   * Drops the selection and makes items point to the orderedItems list object.
   */
  public final void clearSelection() {
    this.selected = null;
    this.items = this.orderedItems;
  }

  public final void setOrderedItems(List<Route.Reference> orderedItems) {
    Intrinsics.checkNotNullParameter(orderedItems, "<set-?>");
    this.orderedItems = orderedItems;
  }

  /**
   * Only the ids move; both objects keep their places in the list until the next sort.
   */
  public final void swapIds(Route.Reference first, Route.Reference second) {
    long firstId = first.getId();
    first.setId(second.getId());
    second.setId(firstId);
  }

  /**
   * Joins the points in order, with moveTo for the first and lineTo for the rest; with no points
   * it returns the rewound, empty path. The result is always the shared path field.
   */
  public final Path buildPath(Route.Reference reference, Projection2 projection) {
    Path path = this.path;
    // Clears the previous route's contours before this one is added.
    path.rewind();
    List<Route.Point> points = reference.getPoints();
    if(!points.isEmpty()) {
      int next = 0;
      int size = points.size();
      if(next < size) {
        while(true) {
          int index = next++;
          Route.Point point = points.get(index);
          PlanePoint pixel = projection.coordsToPoint(point.getLat(), point.getLng());
          if(index == 0) {
            path.moveTo((float)pixel.getX(), (float)pixel.getY());
          } else {
            path.lineTo((float)pixel.getX(), (float)pixel.getY());
          }

          if(next >= size) {
            break;
          }
        }
      }
    }

    return path;
  }

  /**
   * Tests each consecutive pair of points as a segment and returns at the first near one, so a
   * route with fewer than two points never hits. Touch coordinates are truncated to whole pixels.
   */
  public final boolean hitTest(IProjection projection, MotionEvent event, Route.Reference reference) {
    List<Route.Point> points = reference.getPoints();
    android.graphics.Point touchPoint = new android.graphics.Point((int)event.getX(), (int)event.getY());
    Route.Point lastPoint = null;
    Iterator<Route.Point> iterator = points.iterator();

    while(iterator.hasNext()) {
      Route.Point point = iterator.next();
      if(lastPoint != null) {
        GeoPoint lastGeoPoint = new GeoPoint(lastPoint.getLat(), lastPoint.getLng());
        GeoPoint geoPoint = new GeoPoint(point.getLat(), point.getLng());
        android.graphics.Point lastPointInPixel = projection.toPixels(lastGeoPoint, (android.graphics.Point)null);
        android.graphics.Point pointInPixel = projection.toPixels(geoPoint, (android.graphics.Point)null);
        Intrinsics.checkNotNullExpressionValue(lastPointInPixel, "lastPointInPixel");
        Intrinsics.checkNotNullExpressionValue(pointInPixel, "pointInPixel");
        // The tolerance is 10 dp, converted to pixels for this screen.
        if(this.isNearSegment(touchPoint, lastPointInPixel, pointInPixel, AppKit.instance.getKit().dpToPx(10.0F))) {
          return true;
        }
      }

      lastPoint = point;
    }

    return false;
  }

  /**
   * False when nothing is selected, because the Boolean placeholder fails the Long check.
   * Otherwise any route carrying the selected id counts, not just the selected object.
   */
  public final boolean isSelected(Route.Reference reference) {
    long id = reference.getId();
    Route.Reference selected = this.selected;
    Object selectedId;
    if(selected == null) {
      selectedId = Boolean.valueOf(false);
    } else {
      selectedId = Long.valueOf(selected.getId());
    }

    return selectedId instanceof Long && id == ((Number)selectedId).longValue();
  }

  /**
   * Walks items in list order and acts only on the first route hit; returns false when no route is
   * near the touch.
   */
  public final boolean selectAtTouch(Projection projection, MotionEvent event) {
    boolean handled = false;
    Iterator<Route.Reference> iterator = this.items.iterator();

    while(iterator.hasNext()) {
      Route.Reference ref = iterator.next();
      if(this.hitTest(projection, event, ref)) {
        // tapping the selected route again clears the selection
        Route.Reference matched = this.matchSelected(ref);
        if(matched != null) {
          this.selected = null;
        } else {
          this.selected = ref;
        }

        handled = true;
        break;
      }
    }

    return handled;
  }

  /**
   * When the ids match, returns the given reference, not the stored selection; returns null
   * otherwise or when nothing is selected.
   */
  public final Route.Reference matchSelected(Route.Reference reference) {
    Route.Reference selected = this.selected;
    if(selected != null) {
      if(selected.getId() == reference.getId()) {
        return reference;
      }
    }

    return null;
  }

  /**
   * Sorts the given list in place by ascending id, then returns the item after the one with the
   * reference's id.
   */
  public final Route.Reference findNext(Route.Reference reference, List<Route.Reference> items) {
    if(items.size() > 1) {
      CollectionsKt.sortWith(items, new ForwardIdComparator<>());
    }

    Route.Reference current = null;
    for(Route.Reference candidate : items) {
      if(reference.getId() == candidate.getId()) {
        current = candidate;
        break;
      }
    }

    // E.g. with ids 1, 2, 3: for id 2 the index is 1 + 1 = 2, which returns id 3; for id 3 it is
    // 3, past the end, so the result is null.
    int targetIndex = CollectionsKt.indexOf(items, current) + 1;
    if(targetIndex > items.size() - 1) {
      return null;
    }

    return items.get(targetIndex);
  }

  /**
   * Uses the same ascending sort as findNext, then returns the item one position before.
   */
  public final Route.Reference findPrevious(Route.Reference reference, List<Route.Reference> items) {
    if(items.size() > 1) {
      CollectionsKt.sortWith(items, new BackwardIdComparator<>());
    }

    Route.Reference current = null;
    for(Route.Reference candidate : items) {
      if(reference.getId() == candidate.getId()) {
        current = candidate;
        break;
      }
    }

    // E.g. with ids 1, 2, 3: for id 2 the index is 0, which returns id 1; for id 1 it is -1, so
    // the result is null.
    int targetIndex = CollectionsKt.indexOf(items, current) - 1;
    if(targetIndex < 0) {
      return null;
    }

    return items.get(targetIndex);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
