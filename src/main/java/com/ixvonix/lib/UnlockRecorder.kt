/*
 * Stores unlocked picture ids as a preferences string set, decides whether a picture is open to
 * paint, and logs paid unlocks. For example, a brief that is not locked but has price 20 is open
 * only with vip set or its id stored.
 */
package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Which pictures the user has unlocked (stored in the app's preferences), and the record of each
 * unlock that was paid for.
 */
object UnlockRecorder {
  private const val KEY = "unlocked_tasks"

  @JvmStatic
  fun unlocked(context: Context): Set<String> = PrefUtils.prefs(context).getStringSet(KEY, emptySet())!!

  @JvmStatic
  fun unlock(context: Context, id: String) {
    // Builds a new set rather than changing the one getStringSet returned, which Android says must
    // not be modified.
    PrefUtils.prefs(context).edit().putStringSet(KEY, unlocked(context) + id).apply()
  }

  /** True when the picture is free to paint: not locked, subscribed, or unlocked. */
  @JvmStatic
  fun isOpen(context: Context, brief: PaintingTaskBrief): Boolean =
    (!brief.locked && brief.price == 0) || PrefUtils.prefs(context).getBoolean("vip", false) || brief.id in unlocked(context)

  @JvmStatic
  fun record(key: String) {
    AnalyticsLogger.logEventWithParams(BundleHelper.of("cardName", key), "UnlockPic_onPaid")
  }
}
