/*
 * Minimal key-value contract for update settings, with typed reads that take a caller-supplied
 * default.
 */
package app.update.prefs;

public interface UpdatePrefs {

    void putString(String key, String value);

    String getString(String key, String defValue);

    void putInt(String key, int value);

    int getInt(String key, int defValue);
}
