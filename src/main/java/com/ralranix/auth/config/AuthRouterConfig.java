/*
 * Keeps a process-wide table from path strings to classes and builds explicit intents from it. A
 * path must be registered with its class before getPathIntent can look it up and wrap it in an
 * Intent for the given context. A separate static home path string can be read and replaced.
 */
package com.ralranix.auth.config;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Keep
public final class AuthRouterConfig {
    public static final AuthRouterConfig INSTANCE = new AuthRouterConfig();

    /**
     * Static, so every registration lasts for the whole process, and registering the same path
     * again replaces the earlier class.
     */
    private static HashMap<String, Class<?>> paths = new HashMap<>();

    private static String HOME_PATH="com.ralranix.auth.home";

    private AuthRouterConfig() {
    }

    public final Intent getPathIntent(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        Class<?> aClass = paths.get(path);
        return new Intent(context, aClass);
    }

    public final String getHOME_PATH() {
        return HOME_PATH;
    }

    public final void setHOME_PATH(String homePath) {
        Intrinsics.checkNotNullParameter(homePath, "<set-?>");
        HOME_PATH = homePath;
    }

    public final void register(String path, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        paths.put(path, clazz);
    }
}
