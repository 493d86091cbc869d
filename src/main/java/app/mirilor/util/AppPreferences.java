/*
 * Stores string values under keys in one app-private shared preferences file and reads them back,
 * giving null when a key is absent. One lazily created instance is shared through getInstance.
 * Writes go through an editor committed with apply, which updates memory at once and writes to
 * disk in the background.
 */
package app.mirilor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the private "MIRILOR_APP_DATA" preferences file.
 */
public class AppPreferences {

    public SharedPreferences preferences;

    public static AppPreferences instance;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("MIRILOR_APP_DATA",
                Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }

        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
