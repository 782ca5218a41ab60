/*
 * Maps path strings to classes and turns a registered path into an explicit Intent for that class.
 * A path must be registered before createIntent can resolve it.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RouteRegistry {

    public static final RouteRegistry instance = new RouteRegistry();

    /**
     * One table for the whole process, reached through this static field. Registering a path that
     * is already present replaces its earlier class.
     */
    public static final HashMap<String, Class<?>> routes = new HashMap<>();

    public final void register(String path, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        routes.put(path, clazz);
    }

    public final Intent createIntent(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        Class<?> target = routes.get(path);
        // An unregistered path yields null instead of an Intent, so callers must check the result
        // before starting anything.
        if (target == null) {
            return null;
        }
        return new Intent(context, target);
    }
}
