package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list that scrolls by itself: startAutoScroll glides from the first item to the
 * last.
 */
class AutoScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
  init {
    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
  }

  fun startAutoScroll() {
    val count = adapter?.itemCount ?: 0
    if (count == 0) return
    scrollToPosition(0)
    post { smoothScrollToPosition(count - 1) }
  }
}
