/*
 * Waits the given milliseconds, then marks the view clickable.
 */
package com.ixvonix.lib

import android.view.View
import kotlinx.coroutines.delay

suspend fun clickEnableLambda(delayMillis: Long, view: View) {
    delay(delayMillis)
    view.isClickable = true
}
