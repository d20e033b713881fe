/*
 * Shared waiting helper for tests whose results reach the main thread from background work.
 */
package com.norsalix.art

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, while work on other threads goes on; 10 s at most. */
fun idleUntil(condition: () -> Boolean) {
  val deadline = System.currentTimeMillis() + 10_000
  do {
    shadowOf(Looper.getMainLooper()).idle()
    if (condition()) return
    // Gives those threads time between drains.
    Thread.sleep(10)
  } while (System.currentTimeMillis() < deadline)
  throw AssertionError("timed out")
}
