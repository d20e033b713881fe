/*
 * Logs load results under the tag PackLoad; a failed load with no section logs "loaded=false".
 */
package com.ixvonix.lib;

import android.util.Log;

/**
 * Logs whether a pack loaded.
 */
public class DefaultPackLoadCallback implements PackLoadCallback {
    public void onLoadFinished(boolean success, Section section) {
        Log.d("PackLoad", "loaded=" + success + (section == null ? "" : " section=" + section.number));
    }
}
