/*
 * A ListAdapter of TaskItem rows, each a code-built TextView. Its text and background come from
 * the item's brief, and its click and long press report to the TaskItemListener. Diff decides
 * which rows rebind when a new list is submitted.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.coloring.game.black.app.by.number.R

/**
 * A list of pictures: each shows its placeholder colour, its name and, unless it is open to
 * paint, its lock or diamond price. A click goes to the listener's onTaskAction, a long press to
 * updateLongClickOverlay and showTaskPreview.
 */
class TaskAdapter(private val listener: TaskItemListener) : ListAdapter<TaskItem, TaskAdapter.Holder>(Diff) {
  class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(110f).toInt())
    gravity = Gravity.CENTER
    setTextColor(Color.WHITE)
  })

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val item = getItem(position)
    val brief = item.brief
    val context = holder.view.context
    // An open item shows its name only. A closed one with price 30 shows the name plus task_price
    // formatted with 30 on a second line. A price of 0 or less shows the locked text instead.
    holder.view.text = when {
      item.open -> brief.name
      brief.price > 0 -> brief.name + "\n" + context.getString(R.string.task_price, brief.price)
      else -> brief.name + "\n" + context.getString(R.string.task_locked)
    }
    // Color.parseColor throws IllegalArgumentException if brief.color is not a colour string it
    // accepts.
    holder.view.setBackgroundColor(Color.parseColor(brief.color))
    // The position is read at click time, so it is NO_POSITION (-1) if the row is leaving the
    // adapter.
    holder.view.setOnClickListener { listener.onTaskAction(holder.bindingAdapterPosition, brief) }
    holder.view.setOnLongClickListener { view ->
      val location = IntArray(2).also { view.getLocationOnScreen(it) }
      listener.updateLongClickOverlay(true, view, view.parent as? ViewGroup)
      listener.showTaskPreview(brief, Point(location[0], location[1]))
      // Returning true consumes the long press, so the click listener does not also fire.
      true
    }
  }

  private object Diff : DiffUtil.ItemCallback<TaskItem>() {
    override fun areItemsTheSame(oldItem: TaskItem, newItem: TaskItem) = oldItem.brief.id == newItem.brief.id
    /**
     * Only the open flag is compared for contents, so a row rebinds when an item's open state
     * changes.
     */
    override fun areContentsTheSame(oldItem: TaskItem, newItem: TaskItem) = oldItem.open == newItem.open
  }
}
