// A plain stand-in for Firebase Remote Config's value container, not the real library, under the
// names the app calls: zzct() starts a builder, zzd(Map) sets the values, zzcw() builds.
package com.google.android.gms.internal.firebase_remote_config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class zzep {

    private final JSONObject values;

    private zzep(JSONObject values) {
        this.values = values;
    }

    /** The value stored under key, or null. */
    public String getString(String key) {
        return values.optString(key, null);
    }

    public static Builder zzct() {
        return new Builder();
    }

    public static final class Builder {

        private final Map<String, String> values = new HashMap<>();

        public Builder zzd(Map<String, String> map) {
            values.clear();
            values.putAll(map);
            return this;
        }

        public zzep zzcw() throws JSONException {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            return new zzep(json);
        }
    }
}
