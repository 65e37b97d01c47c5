package com.google.firebase.remoteconfig.internal;

import android.util.Log;

/**
 * Stand-in for Firebase Remote Config's parameter getter: activatedConfigsCache holds the activated
 * values, defaultConfigsCache the defaults; each is null while empty.
 */
public final class ConfigGetParameterHandler {
    public ConfigContainer activatedConfigsCache;
    public ConfigContainer defaultConfigsCache;

    /** The container that a cache holds, or null when it holds none. */
    public static ConfigContainer getConfigsFromCache(ConfigContainer cache) {
        return cache;
    }

    /** Tells the personalization listeners of a value read; the stand-in has none. */
    public void callListeners(ConfigContainer configs, String key) {
    }

    /** Logs a key that no source has a value for. */
    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w("RemoteConfig", "No " + type + " value for parameter key " + key);
    }
}
