/*
 * Forwards logEvent to AnalyticsLogger, and keeps taskChanges as a counter whose changes prompt
 * observers to reload.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

/**
 * The search screen's name for AnalyticsLogger, and the news that a picture changed, which the
 * picture list reloads on.
 */
public final class AppEvents extends AnalyticsLogger {
    public static final MutableLiveData<Integer> taskChanges = new MutableLiveData<>(0);

    public static void logEvent(Bundle params, String name) {
        logEventWithParams(params, name);
    }

    public static void notifyTaskChanged() {
        // postValue lets any thread call this; observers receive the new count on the main thread.
        taskChanges.postValue(taskChanges.getValue() + 1);
    }
}
