/*
 * Static factory, reached through the Companion instance, that returns an OsmMapContainer built on
 * the given activity as the MapContainer, rejecting a null activity.
 */
package app.survey.overlay;

import androidx.fragment.app.FragmentActivity;

import app.map.api.MapContainer;
import app.map.impl.OsmMapContainer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayFactory {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion() {}

    public final MapContainer createOverlay(FragmentActivity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return new OsmMapContainer(context);
    }

    /**
     * The marker-taking constructor just delegates to the no-argument one.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
