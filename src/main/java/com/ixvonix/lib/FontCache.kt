/*
 * Keeps one Typeface per font file name for the whole process, locking the map so that concurrent
 * callers share a single load.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces from the app's assets folder fonts/, each loaded once; Typeface.DEFAULT when the
 * asset is missing.
 */
class FontCache {
  companion object {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun getTypeface(context: Context, name: String): Typeface? = synchronized(cache) {
      cache.getOrPut(name) {
        try {
          Typeface.createFromAsset(context.assets, "fonts/$name")
        } catch (e: RuntimeException) {
          // The fallback is cached too, so a missing font is not retried.
          Typeface.DEFAULT
        }
      }
    }
  }
}
