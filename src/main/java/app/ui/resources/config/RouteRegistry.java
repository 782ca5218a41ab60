/*
 * Maps string paths to classes and builds an Intent for a registered path. All registrations go
 * into one static HashMap shared by every caller.
 */
package app.ui.resources.config;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RouteRegistry {
  public static final RouteRegistry INSTANCE = new RouteRegistry();

  public static final HashMap<String, Class<?>> routes = new HashMap<String, Class<?>>();

  public final Intent createIntent(Context context, String path) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(path, "path");
    Class<?> target = routes.get(path);
    if (target == null) {
      // An unregistered path yields null rather than an exception, so callers must check the
      // result.
      return null;
    }
    return new Intent(context, target);
  }

  public final void registerRoute(String path, Class<?> clazz) {
    Intrinsics.checkNotNullParameter(path, "path");
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    // Registering the same path again replaces the earlier class.
    routes.put(path, clazz);
  }
}
