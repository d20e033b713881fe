package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which Maven Central does not serve. There is no server:
 * a key answers the value a run set (setValue, or the system property remoteconfig.KEY), else
 * the default the app set, else "".
 */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Sets a value as if the server had sent it; null takes it back. */
    public static void setValue(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
    }

    public String getString(String key) {
        Object value = values.containsKey(key) ? values.get(key)
                : System.getProperty("remoteconfig." + key, defaults.containsKey(key) ? String.valueOf(defaults.get(key)) : "");
        return String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, counts here; Remote Config also reads values such as "1",
        // "yes" and "on" as true.
        return Boolean.parseBoolean(getString(key));
    }
}
