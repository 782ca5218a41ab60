/*
 * Holds one default-configured Gson, shared through the static field or getGson. instance and
 * INSTANCE are the same holder object.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public final class GsonHolder {
    @NonNull public static final Gson gson = new Gson();
    public static final GsonHolder instance = new GsonHolder();
    public static final GsonHolder INSTANCE = instance;

    @NonNull
    public final Gson getGson() {
        return gson;
    }
}
