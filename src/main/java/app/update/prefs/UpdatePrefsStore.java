/*
 * Implements the update settings contract by forwarding each call to a SharedPrefs store opened
 * under a fixed name. Every argument is null-checked first.
 */
package app.update.prefs;

import android.content.Context;

import app.core.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePrefsStore implements UpdatePrefs {

    public final SharedPrefs store;

    public UpdatePrefsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The name is fixed, so every instance uses the same store name no matter which context is
        // passed in.
        this.store = new SharedPrefs(context, "dev_update_kv");
    }

    @Override
    public void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.store.putInt(key, value);
    }

    @Override
    public int getInt(String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The caller's default is passed on unchanged to the store.
        return this.store.getIntWithDefault(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.store.putString(key, value);
    }

    @Override
    public String getString(String key, String defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Both the key and the default must be non-null, and putString requires a non-null value
        // too. The checks throw before the store is touched, so null is never stored or used as a
        // fallback.
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        return this.store.getStringWithDefault(key, defValue);
    }
}
