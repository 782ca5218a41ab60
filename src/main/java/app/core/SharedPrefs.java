/*
 * Wraps one private SharedPreferences file with typed getters and setters. The plain getters
 * return false, 0, 0.0f, 0L or "" for a missing key, while the WithDefault getters return the
 * caller's default. Each put or remove opens its own editor and applies it on its own, so a run of
 * writes is not batched into one edit. The file is "shared_user" unless the two-argument
 * constructor is given another name.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefs {
    public String fileName = "shared_user";
    public SharedPreferences prefs;

    public SharedPrefs(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public SharedPrefs(@NonNull Context context, @NonNull String filename) {
        // Delegating first opens the default "shared_user" file. The lines below then point
        // fileName and prefs at the named file, so this instance reads and writes only the named
        // file.
        this(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filename, "filename");

        this.fileName = filename;
        this.prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public final boolean getBoolean(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Reading a key that was stored under another type, such as an int read through
        // getBoolean, makes SharedPreferences throw ClassCastException.
        return this.prefs.getBoolean(key, false);
    }

    public final boolean getBooleanWithDefault(@NonNull String key, boolean defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getBoolean(key, defValue);
    }

    public final float getFloat(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");

        return this.prefs.getFloat(key, 0.0f);
    }

    public final float getFloatWithDefault(@NonNull String key, float defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getFloat(key, defValue);
    }

    public final int getInt(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getInt(key, 0);
    }

    public final int getIntWithDefault(@NonNull String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getInt(key, defValue);
    }

    public final long getLong(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getLong(key, 0L);
    }

    public final long getLongWithDefault(@NonNull String key, long defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getLong(key, defValue);
    }

    @NonNull
    public final String getString(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String string = this.prefs.getString(key, "");
        // The null check keeps the @NonNull promise: a null from the platform becomes "".
        return string != null ? string : "";
    }

    @NonNull
    public final String getStringWithDefault(@NonNull String key, @NonNull String defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        String string = this.prefs.getString(key, defValue);
        // If the platform returns null, the result is "", not defValue.
        return string != null ? string : "";
    }

    public final void remove(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after already sees the key as gone.
        this.prefs.edit().remove(key).apply();
    }


    public final void putBoolean(@NonNull String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Stored through its own editor and applied at once, so a getBoolean that follows returns
        // the new value.
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public final void putFloat(@NonNull String key, float value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs.edit().putFloat(key, value).apply();
    }

    public final void putInt(@NonNull String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs.edit().putInt(key, value).apply();
    }

    public final void putLong(@NonNull String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs.edit().putLong(key, value).apply();
    }

    public final void putString(@NonNull String key, @NonNull String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Storing "" keeps the key present, unlike remove; getStringWithDefault then returns ""
        // rather than its default.
        this.prefs.edit().putString(key, value).apply();
    }
}
