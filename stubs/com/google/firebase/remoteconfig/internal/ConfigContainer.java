package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

/** Stand-in for Firebase Remote Config's container of parameter values. */
public final class ConfigContainer {
    private final JSONObject configs;

    public ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public JSONObject getConfigs() {
        return configs;
    }
}
