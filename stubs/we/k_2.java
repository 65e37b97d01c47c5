package we;

import android.util.Log;

import org.json.JSONObject;

/** Stand-in for Firebase Remote Config's container of values (b) and the getter's helpers. */
public final class k_2 {
    public final JSONObject b;

    public k_2(JSONObject b) {
        this.b = b;
    }

    /** The container that a cache holds, or null when it holds none. */
    public static k_2 b(k_2 cache) {
        return cache;
    }

    /** Logs a key that no source has a value for. */
    public static void d(String key, String type) {
        Log.w("RemoteConfig", "No " + type + " value for parameter key " + key);
    }
}
