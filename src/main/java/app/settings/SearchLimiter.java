/*
 * Caps searches per calendar day using a private preferences file keyed by the current date:
 * canSearch checks the remaining count and consumeSearch lowers it by one.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvotec.youtubethumbnailgrabber.App;

import java.util.Calendar;

public final class SearchLimiter {
    public static final SharedPreferences prefs = App.getAppContext().getSharedPreferences("search_limit", Context.MODE_PRIVATE);

    // Each day starts with 5 searches.
    public static boolean canSearch() {
        return prefs.getInt(todayKey(), 5) > 0;
    }

    public static String todayKey() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. The parts are not zero-padded and use the
        // device's default time zone.
        return String.format("%s-%s-%s", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
    }

    public static void consumeSearch() {
        String key = todayKey();
        // A day with no entry starts at 5; five calls bring it to 0, after which canSearch returns
        // false until the date key changes.
        int count = prefs.getInt(key, 5);
        prefs.edit()
                .putInt(key, count - 1)
                .apply();
    }
}
