/*
 * Persists one boolean per name in the "guid_checker" SharedPrefs file, opening a new SharedPrefs
 * wrapper on each call.
 */
package app.ui;

import android.content.Context;

import app.core.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * 保存 guid_checker 状态的小持久化封装。
 */
public final class GuidCheckStore {
    public static final GuidCheckStore INSTANCE = new GuidCheckStore();

    public boolean isChecked(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        // A name that was never set reads as false.
        return new SharedPrefs(context, "guid_checker").getBooleanWithDefault(name, false);
    }

    public void setChecked(Context context, String name, boolean checked) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        // Writing false for a name makes it read the same as a name that was never set.
        new SharedPrefs(context, "guid_checker").putBoolean(name, checked);
    }
}
