/*
 * Drives a horizontal carousel with two flags. startAutoScroll either begins a glide or,
 * mid-glide, only marks a restart. The idle scroll state ends the glide and turns a marked restart
 * into one delayed call.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list that scrolls by itself: once its items arrive, startAutoScroll glides from the
 * first item to the last; asked again during a glide, it starts anew a second after that glide
 * ends.
 */
class AutoScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
  /** From the start of a glide until the list comes to rest. */
  private var gliding = false
  /**
   * Any number of calls during a glide set this, and the next idle clears it, so they all lead to
   * a single restart.
   */
  private var restartWhenIdle = false

  init {
    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
  }

  override fun setAdapter(adapter: Adapter<*>?) {
    super.setAdapter(adapter)
    adapter?.registerAdapterDataObserver(object : AdapterDataObserver() {
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = startAutoScroll()
    })
  }

  fun startAutoScroll() {
    if (gliding) {
      restartWhenIdle = true
      return
    }
    val count = adapter?.itemCount ?: 0
    if (count == 0) return
    gliding = true
    scrollToPosition(0)
    // Posted so that the smooth scroll is issued after the jump to the first item is handled.
    post { smoothScrollToPosition(count - 1) }
  }

  override fun onScrollStateChanged(state: Int) {
    super.onScrollStateChanged(state)
    if (state != SCROLL_STATE_IDLE) return
    gliding = false
    if (restartWhenIdle) {
      restartWhenIdle = false
      postDelayed({ startAutoScroll() }, 1000)
    }
  }
}
