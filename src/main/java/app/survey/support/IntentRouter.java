/*
 * Maps string paths to target classes in one static HashMap and builds explicit Intents from it; a
 * path must be registered through registerRoute before createIntent can resolve it.
 */
package app.survey.support;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class IntentRouter {
    public static final IntentRouter INSTANCE = new IntentRouter();
    public static final HashMap<String, Class<?>> routes = new HashMap<>();

    public final Intent createIntent(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        Class targetClass = routes.get(path);
        // An unregistered path returns null instead of throwing, so callers must check for null.
        if (targetClass == null) {
            return null;
        }
        return new Intent(context, targetClass);
    }

    public final void registerRoute(String path, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Registering a path that already exists replaces its earlier class.
        routes.put(path, clazz);
    }
}
