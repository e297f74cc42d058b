// A plain stand-in for the Play Billing library (not the real one): its log and store-answer helper.
package c.a.a.b;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    public static void b(String tag, String message) {
        Log.v(tag, message);
    }

    public static void c(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code in a store answer; 6 (error) when there is none. */
    public static int b(Bundle bundle, String tag) {
        if (bundle == null) {
            c(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The debug message in a store answer; empty when there is none. */
    public static String a(Bundle bundle, String tag) {
        if (bundle == null) {
            c(tag, "Unexpected null bundle received!");
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
