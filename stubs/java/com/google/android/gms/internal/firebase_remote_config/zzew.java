// A plain stand-in for Firebase Remote Config's defaults reader, not the real library, under the
// name the app calls: zza(Context, xmlId) reads a <defaultsMap> XML resource of <entry><key/><value/>
// items into a map.
package com.google.android.gms.internal.firebase_remote_config;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class zzew {

    private zzew() {
    }

    public static Map<String, String> zza(Context context, int xmlId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) defaults.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("RemoteConfig", "Could not read the defaults", e);
        }
        return defaults;
    }
}
