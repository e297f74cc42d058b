/*
 * Stores the chosen night mode in the default shared preferences and applies it app-wide through
 * AppCompatDelegate. getInstance creates one shared instance on its first call, and the
 * preferences are fetched from the application context at that point. getNightMode returns
 * whatever setNightMode last stored.
 */
package app.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.galvotec.youtubethumbnailgrabber.App;

public class NightModePrefs {
    public static NightModePrefs instance;

    public SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());

    public static NightModePrefs getInstance() {
        if (instance == null) {
            instance = new NightModePrefs();
        }

        return instance;
    }

    public int getNightMode() {
        // Returns 0 when nothing has been stored yet.
        return prefs.getInt("night_mode", 0);
    }

    public void setNightMode(int mode) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // following getNightMode sees the new mode. Any int is stored, even one the check below
        // rejects.
        prefs.edit()
                .putInt("night_mode", mode)
                .apply();

        // Only the known night modes become the app-wide default.
        if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                || mode == AppCompatDelegate.MODE_NIGHT_AUTO_TIME
                || mode == AppCompatDelegate.MODE_NIGHT_NO
                || mode == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }
}
