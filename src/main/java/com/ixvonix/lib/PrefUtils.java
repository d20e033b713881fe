/*
 * All helpers use one private file named after the package plus _preferences, the name
 * PreferenceManager's default uses; writes go through apply.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public class PrefUtils {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        // apply saves to disk in the background; readers in the same process see the value at
        // once.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
