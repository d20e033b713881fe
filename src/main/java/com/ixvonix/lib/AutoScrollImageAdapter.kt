/*
 * Renders PaintingTaskBrief items as square text tiles built in code; ListAdapter diffs each
 * submitted list by item id on a background thread.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The hint store's picture carousel: each picture as its placeholder colour with its name.
 * Tells the callback when the last picture comes into view, bound anew or from the view cache, so
 * that scrolling can go on.
 */
class AutoScrollImageAdapter(private val context: Context) :
  ListAdapter<PaintingTaskBrief, AutoScrollImageAdapter.Holder>(Diff) {

  interface Callback {
    fun onAutoScrollEnd()
  }

  /**
   * Nullable, so a last tile attached before a callback is set reports nothing.
   */
  var callback: Callback? = null

  class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
    /**
     * 96 dp for both sides, e.g. 288 px at density 3.
     */
    val size = DisplayUtils.dpToPx(96f).toInt()
    return Holder(TextView(context).apply {
      layoutParams = RecyclerView.LayoutParams(size, size)
      gravity = Gravity.CENTER
      setTextColor(Color.WHITE)
    })
  }

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val picture = getItem(position)
    holder.view.text = picture.name
    // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
    // picture.color must be in a form like #RRGGBB.
    holder.view.setBackgroundColor(Color.parseColor(picture.color))
  }

  override fun onViewAttachedToWindow(holder: Holder) {
    // Runs on every attach, so the callback fires again whenever the last tile scrolls back into
    // view.
    if (holder.bindingAdapterPosition == itemCount - 1) callback?.onAutoScrollEnd()
  }

  private object Diff : DiffUtil.ItemCallback<PaintingTaskBrief>() {
    override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief) = oldItem.id == newItem.id
  }
}
