/*
 * Holds a public, reassignable function field that asks Log.isLoggable each time it is invoked.
 */
package com.ixvonix.lib;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Whether debug logging is on: the log tag "ColorByNumber" at DEBUG level.
 */
public final class DelayHelper {
    public static Function0<Boolean> isLoggingEnabled = () -> Log.isLoggable("ColorByNumber", Log.DEBUG);
}
