/*
 * Binds a fixed list of BadgeInfo, given at construction, to 72 dp square text tiles coloured by
 * each badge's colour; the adapter never reloads the list itself.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of badges; a tap on one goes to the listener.
 */
class BadgeAdapter(private val badges: List<BadgeInfo>, private val listener: OnBadgeClickListener) :
  RecyclerView.Adapter<BadgeAdapter.Holder>() {
  interface OnBadgeClickListener {
    fun onBadgeClick(badgeInfo: BadgeInfo)
  }

  class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

  override fun getItemCount() = badges.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
    val size = DisplayUtils.dpToPx(72f).toInt()
    layoutParams = RecyclerView.LayoutParams(size, size)
    gravity = Gravity.CENTER
    setTextColor(Color.WHITE)
  })

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val badge = badges[position]
    holder.view.text = badge.name
    // parseColor throws IllegalArgumentException on a colour string it cannot read.
    holder.view.setBackgroundColor(Color.parseColor(badge.color))
    // Set again on every bind, so a recycled tile reports the badge now bound to it.
    holder.view.setOnClickListener { listener.onBadgeClick(badge) }
  }
}
