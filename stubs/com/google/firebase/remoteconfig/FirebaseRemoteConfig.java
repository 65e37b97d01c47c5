package com.google.firebase.remoteconfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

/**
 * Stand-in for Firebase Remote Config: the values that the service would have activated come from
 * the JSON file that the system property "remote.config" names. Without it nothing is activated
 * and the defaults are empty, as before a first fetch.
 */
public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final ConfigGetParameterHandler getHandler = new ConfigGetParameterHandler();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            String path = System.getProperty("remote.config", "");
            if (!path.isEmpty()) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
                    instance.getHandler.activatedConfigsCache = new ConfigContainer(new JSONObject(json));
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("Cannot read remote config " + path, e);
                }
            }
        }
        return instance;
    }

    /** The activated value, else the default, else "". */
    public String getString(String key) {
        Object value = value(key);
        return value == null ? "" : value.toString();
    }

    /** The activated value, else the default, else false. */
    public boolean getBoolean(String key) {
        Object value = value(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }

    private Object value(String key) {
        for (ConfigContainer values : new ConfigContainer[]{getHandler.activatedConfigsCache, getHandler.defaultConfigsCache}) {
            if (values != null && values.getConfigs().has(key)) return values.getConfigs().opt(key);
        }
        return null;
    }
}
