/*
 * Logs analytics events as single info lines under TAG, which logcat can show.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.util.Log;

/**
 * Analytics events of the app, written to the log under the tag "Analytics".
 */
public class AnalyticsLogger {
    public static final String TAG = "Analytics";

    public static void logEvent(String name) {
        Log.i(TAG, name);
    }

    public static void logEventWithParams(Bundle params, String name) {
        StringBuilder text = new StringBuilder(name);
        for (String key : params.keySet()) {
            // Each entry adds " key=value": name Login_onError with from=menu logs "Login_onError
            // from=menu". Entries follow the bundle's key order.
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, text.toString());
    }

    public static void logAdShown(String placement) {
        Log.i(TAG, "ad_shown " + placement);
    }
}
