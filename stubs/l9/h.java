package l9;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

import we.k_2;

/**
 * Stand-in for Firebase Remote Config (b() is getInstance): the values that the service would have
 * activated come from the JSON file that the system property "remote.config" names. Without it
 * nothing is activated and the defaults are empty, as before a first fetch.
 */
public final class h {
    private static h instance;
    public final Getter f = new Getter();

    public static synchronized h b() {
        if (instance == null) {
            instance = new h();
            String path = System.getProperty("remote.config", "");
            if (!path.isEmpty()) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
                    instance.f.c = new k_2(new JSONObject(json));
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("Cannot read remote config " + path, e);
                }
            }
        }
        return instance;
    }

    /** getString: the activated value, else the default, else "". */
    public String d(String key) {
        Object value = value(key);
        return value == null ? "" : value.toString();
    }

    /** getBoolean: the activated value, else the default, else false. */
    public boolean a(String key) {
        Object value = value(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }

    private Object value(String key) {
        for (k_2 values : new k_2[]{k_2.b(f.c), k_2.b(f.d)}) {
            if (values != null && values.b.has(key)) return values.b.opt(key);
        }
        return null;
    }

    /** The parameter getter: c holds the activated values, d the defaults; null when empty. */
    public static final class Getter {
        public k_2 c;
        public k_2 d;

        /** Tells the personalization listeners of a value read; the stand-in has none. */
        public void a(k_2 values, String key) {
        }
    }
}
