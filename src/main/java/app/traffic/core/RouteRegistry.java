/*
 * Keeps one process-wide map from a path string to a class, filled through register.
 */
package app.traffic.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RouteRegistry {
    public static final RouteRegistry INSTANCE = new RouteRegistry();

    public static final HashMap<String, Class<?>> routes = new HashMap<>();

    /**
     * Both arguments must be non-null or Intrinsics throws. Registering an existing path again
     * replaces its class, because HashMap.put overwrites.
     */
    public final void register(String path, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        routes.put(path, clazz);
    }
}
