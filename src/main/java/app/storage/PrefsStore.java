/*
 * Wraps one private SharedPreferences file, opened by name when constructed, with typed reads and
 * writes keyed by string. Each write opens its own editor and applies it on its own.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/** SharedPreferences 封装。 */
public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        // Mode 0 is Context.MODE_PRIVATE, as the check message on the next line records.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(name, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
    }

    /**
     * A missing key yields 0, so an absent entry and a stored zero look the same; getLong behaves
     * the same way, and getString returns null instead.
     */
    public final int getInt(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getInt(key, 0);
    }

    public final long getLong(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getLong(key, 0L);
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getString(key, null);
    }

    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // that follows right away already sees the change.
        this.prefs.edit().remove(key).apply();
    }

    public final void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs.edit().putInt(key, value).apply();
    }

    public final void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs.edit().putLong(key, value).apply();
    }

    /**
     * The value must be non-null; to clear an entry, use remove.
     */
    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.prefs.edit().putString(key, value).apply();
    }
}
