/*
 * Supplies drawing resources for a home-point marker on the map and projects waypoints to screen
 * points. The icon and a fixed color are loaded once, in the static initializer, and shared by all
 * instances. Each instance reads the display density at construction and builds its own
 * anti-aliased paint, reusable path, line color and dash effect. projectWaypoint passes a point's
 * latitude and longitude to the given projection and returns the resulting plane point, and
 * Companion gives static access to the shared icon.
 */
package app.map.overlay;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.ralranix.support.basecompat.kit.AppKit;

import app.resource.DrawableIds;
import app.map.overlay2.LandStyle;
import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.Projection2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomePointOverlay {

    public static Drawable homePointIcon;
    public static int homePointColor;
    public final float density;

    public final Paint paint;

    public Path path;
    public final int lineColor;

    public final DashPathEffect dashEffect;

    public static final Companion Companion = new Companion(null);

    static {
        Drawable drawable = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.operation_ic_map_homepoint2);
        homePointIcon = drawable;
        homePointColor = 1610678016;
    }

    public HomePointOverlay() {
        this.density = LandStyle.INSTANCE.getDisplay().getDensity();
        this.paint = new Paint(1);
        this.path = new Path();
        this.lineColor = -5636096;
        // Repeats a 16 px dash and an 8 px gap; the phase of 1 shifts where the pattern starts by
        // one pixel along the path.
        this.dashEffect = new DashPathEffect(new float[]{16.0f, 8.0f, 16.0f, 8.0f}, 1.0f);
    }

    public static final Drawable getHomePointIcon() {
        return homePointIcon;
    }

    public final PlanePoint projectWaypoint(Projection2 pj, GeoPoint2 wp) {
        return pj.coordsToPoint(wp.getLatitude(), wp.getLongitude());
    }

    public static final class Companion {
        public Companion() {
        }

        public final Drawable getHomePointIcon() {
            return HomePointOverlay.getHomePointIcon();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
