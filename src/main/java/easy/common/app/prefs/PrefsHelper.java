/*
 * Reads and writes single keys of the application's default SharedPreferences and lets callers
 * listen for changes. A missing key reads as false, 0 or the caller's default. Each write uses
 * apply(), which changes the in-memory copy at once and writes to disk later.
 */
package easy.common.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's one preferences store, over the default SharedPreferences: the screens write the
 * keyboard options and theme here and the keyboard service reads them back.
 */
public final class PrefsHelper {
    private final SharedPreferences preferences;

    private PrefsHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Builds a new helper on each call. All of them share the one default preferences file,
     * reached through the application context.
     */
    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * SharedPreferences holds its listeners weakly, so the caller must keep its own reference for
     * the callbacks to keep coming.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }
}
