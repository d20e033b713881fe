package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

/**
 * Stand-in for SafeDK's touch detection (not served): logs each reported touch under the tag
 * "SafeDK".
 */
public final class DetectTouchUtils {
    public static void activityOnTouch(String sdk, MotionEvent event) {
        Log.d("SafeDK", "activityOnTouch " + sdk + " " + event.getActionMasked());
    }
}
