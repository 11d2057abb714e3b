/*
 * Wraps one SharedPreferences instance. Reads give an empty string or false for an absent key
 * unless a default is given. The put overloads only forward to the typed writers.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads and writes one preferences file; every write is committed at once. */
public class PrefsHelper {

    private SharedPreferences prefs;

    public PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the calling thread waits until the value is stored.
        this.prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).commit();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
