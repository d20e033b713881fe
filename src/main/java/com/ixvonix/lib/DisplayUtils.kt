/*
 * Multiplies dp by the system density: 96 dp at density 2 gives 192 px.
 */
package com.ixvonix.lib

import android.content.res.Resources

/**
 * Screen unit conversions.
 */
object DisplayUtils {
  @JvmStatic
  fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
