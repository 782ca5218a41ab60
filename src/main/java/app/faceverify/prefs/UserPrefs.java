package app.faceverify.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralranix.support.basecompat.kit.AppKit;

/**
 * The identity pages' own preferences: the name and ID number typed in, read again when the manual
 * verification is sent.
 */
public final class UserPrefs {
    private static final UserPrefs instance = new UserPrefs();

    public static UserPrefs getInstance() {
        return instance;
    }

    public SharedPreferences getPrefs() {
        return AppKit.instance.getContext().getSharedPreferences("faceverify_user", Context.MODE_PRIVATE);
    }
}
