/*
 * Keeps one process-wide NoFlyChecker and installs bundled no-fly areas into its database. init2
 * must run first: it stores the error label strings in ErrorStrings, creates the checker and sets
 * initialized, and later calls do nothing, even with another path. requireManager throws until
 * then. install compares the installed version with NoFlyConfig's version and, when the table is
 * empty or older, reads a raw JSON resource, parses it with Gson and replaces the whole area
 * table.
 */
package app.nofly;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.NoFlyArea;

import app.nofly.loader.ErrorStrings;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import nofly.db.NoFlyAreaTable;

    /**
     * 禁飞区实例
     */
public final class NoFlyManager {
    public static final NoFlyManager INSTANCE = new NoFlyManager();
    /**
     * A Context-bound checker in a static field lives for the whole process, which the
     * StaticFieldLeak lint flags.
     */
    @SuppressLint("StaticFieldLeak")
    public static NoFlyChecker manager = null;
    public static boolean initialized = false;

    public final NoFlyChecker requireManager() {
        if (initialized) {
            NoFlyChecker checker = manager;
            if (checker != null) {
                return checker;
            }
            throw new NoFlyException("Manager is null");
        }
        throw new NoFlyException("Please init() first");
    }

    public final NoFlyChecker getManager() {
        return requireManager();
    }

    /**
     * Bit 2 replaces the database path with Companion.getDatabasePath(context).
     */
    public static void init2$default(NoFlyManager noFlyManager, Context context, String databaseFilePath, int mask, Object marker) {
        if ((mask & 2) != 0) {
            databaseFilePath = NoFlyChecker.Companion.getDatabasePath(context);
        }
        noFlyManager.init2(context, databaseFilePath);
    }

    public final void init2(Context context, String databaseFilePath) {
        if (!initialized) {
            ErrorStrings.Companion companion = ErrorStrings.Companion;
            String string = context.getString(NoFlyStrings.nofly_error_code);
            companion.setErrorCodeLabel(string);
            String string2 = context.getString(NoFlyStrings.nofly_error_unknown);
            companion.setUnknownErrorText(string2);
            manager = new NoFlyChecker(context, databaseFilePath);
            initialized = true;
        }
    }


    public final void install(Context context) {
        try {
            NoFlyChecker manager = requireManager();
            if (!manager.getDatabase().isOpen()) {
                throw new NoFlyException(10001, context.getString(NoFlyStrings.nofly_error_10001));
            }

            long installedVersion = manager.getInstalledVersion();
            NoFlyConfig noFlyConfig = NoFlyConfig.INSTANCE;
            long version = noFlyConfig.getVersion();
            // Skip when the installed areas are already at least the bundled version
            if (installedVersion != 0L && installedVersion >= version) {
                noFlyConfig.getAppName();
                String str = "No need to install, current ver " + installedVersion + " >= install ver " + version + ")";
                return;
            }
            String text;
            // try-with-resources closes the reader and the stream even when reading fails.
            try (InputStream openRawResource = context.getResources().openRawResource(StringIds.nofly_areas);
                 InputStreamReader reader = new InputStreamReader(openRawResource, Charsets.UTF_8)) {
                text = TextStreamsKt.readText(reader);
            }
            List<NoFlyArea> areas = new Gson().fromJson(text, new AreaListTypeToken().getType());
            // An empty list throws 10201 before deleteAll, so the existing areas remain.
            if (areas.isEmpty()) {
                throw new NoFlyException(10201, context.getString(NoFlyStrings.nofly_error_10201));
            }
            NoFlyAreaTable areaTable = manager.getDatabase().getAreaTable();
            // Deleting first means the table afterwards holds only the areas from the bundled
            // resource.
            areaTable.deleteAll();
            areaTable.insertAll(areas);
            noFlyConfig.getAppName();
            String str2 = "Install " + areas.size() + " No-Fly ares, version(" + version + ")";
        } catch (NoFlyException e) {
            throw e;
        } catch (Exception e2) {
            throw new NoFlyException(10200, context.getString(NoFlyStrings.nofly_error_10200), e2);
        }
    }

}
