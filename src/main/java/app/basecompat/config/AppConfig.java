/*
 * Gives the app typed read and write access to one key-value preferences store kept in the static
 * field manager. Callers must run init with a Context and store name before any other call. init
 * first seeds the store from a raw resource of the same name if no store file exists yet, then
 * builds the SharedPrefs wrapper. Every getter and putter checks manager first and raises
 * XAException with code 0 when init has not run. getBooleanOrDefault and putBoolean throw that
 * exception through sneakyThrow, so they declare no checked exception.
 */
package app.basecompat.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralranix.support.basecompat.exception.XAException;

import app.core.SharedPrefs;
import app.storage.ResourceCopier;

import java.io.File;

public final class AppConfig {
    /**
     * The state lives in the static manager, not in this object, so this shared instance only
     * serves as the entry point that ConfigValue calls.
     */
    public static final AppConfig instance = new AppConfig();
    /**
     * Null until init runs. It is public and static, so code outside this class can replace or
     * clear it.
     */
    @Nullable
    public static SharedPrefs manager;

    /**
     * Passes false as the default to the store. A call before init raises the checked XAException
     * instead of returning false.
     */
    public final boolean getBoolean(@NonNull String key) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        return manager.getBooleanWithDefault(key, false);
    }

    public final float getFloat(@NonNull String key) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        return manager.getFloat(key);
    }

    public final int getInt(@NonNull String key) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        return manager.getInt(key);
    }

    public final long getLong(@NonNull String key) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        return manager.getLong(key);
    }

    /**
     * The caller's def is only handed to the store. It does not cover a missing init: the
     * XAException still reaches the caller, unchecked and undeclared.
     */
    public final boolean getBooleanOrDefault(@NonNull String key, boolean def) {
        try {
            if (manager == null) {
                throw new XAException(0, "AppConfigManager not init");
            }
            return manager.getBooleanWithDefault(key, def);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    public final String getString(@NonNull String key) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        return manager.getString(key);
    }

    /**
     * The defaults ship as res/raw/<fileName>.xml in SharedPreferences form; they are copied into
     * place once, when no store of that name exists yet.
     */
    public final void init(@NonNull Context context, @NonNull String fileName) {
        // Names the file where a store called fileName is kept under the app's data directory. For
        // example, "settings" gives <dataDir>/shared_prefs/settings.xml.
        File file = new File(context.getDataDir(), "shared_prefs/" + fileName + ".xml");
        // getIdentifier returns 0 when no raw resource has this name, which switches off the
        // seeding step below.
        int defaults = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        // The conditions short-circuit from left to right. If the file already exists, nothing is
        // copied, so values written in earlier runs are kept. mkdirs is tried only when the parent
        // is not already a directory, and if it fails, the copy is skipped without any error.
        if (!file.exists() && defaults != 0 && (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
            ResourceCopier.companion.copyRawResource(context, defaults, file);
        }
        // Runs whether or not a copy happened. Calling init again replaces the wrapper that
        // earlier calls used.
        manager = new SharedPrefs(context, fileName);
    }

    /**
     * Like getBooleanOrDefault, this declares no checked exception. A call before init still
     * throws XAException.
     */
    public final void putBoolean(@NonNull String key, boolean value) {
        try {
            if (manager == null) {
                throw new XAException(0, "AppConfigManager not init");
            }
            manager.putBoolean(key, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike putBoolean, this and the remaining putters declare XAException.
     */
    public final void putFloat(@NonNull String key, float value) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        manager.putFloat(key, value);
    }

    public final void putInt(@NonNull String key, int value) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        manager.putInt(key, value);
    }

    public final void putLong(@NonNull String key, long value) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        manager.putLong(key, value);
    }

    public final void putString(@NonNull String key, @NonNull String value) throws XAException {
        if (manager == null) {
            throw new XAException(0, "AppConfigManager not init");
        }
        manager.putString(key, value);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // At each `throw sneakyThrow(...)` call site, E is inferred as RuntimeException. The cast
        // is unchecked and erased, so the original Throwable, such as XAException, leaves
        // unchanged. The RuntimeException return type only lets callers write `throw`.
        throw (E) thrown;
    }
}
