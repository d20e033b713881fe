package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for SafeDK's logger (SafeDK is injected by an ad SDK's build plugin and is not served):
 * writes to the log under the tag "SafeDK".
 */
public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
