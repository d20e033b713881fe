package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for SafeDK's ad-click detection (not served): logs each reported launch under the tag
 * "SafeDK".
 */
public final class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdk) {
        Log.d("SafeDK", "detectAdClick " + sdk + " " + intent);
    }

    public static void detectAdClick(Uri uri, String sdk) {
        Log.d("SafeDK", "detectAdClick " + sdk + " " + uri);
    }
}
