/*
 * One-shot observer. On the first value it detaches, then shows a toast when the picture is
 * missing or locked, or opens PaintingActivity for it.
 */
package com.ixvonix.lib

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.coloring.game.black.app.by.number.R
import com.norsalix.art.activity.PaintingActivity
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Once the picture is loaded, opens it to paint, unless it is still locked.
 */
class TaskLoadedObserver(
  private val activity: SearchActivity,
  private val data: LiveData<PaintingTaskBrief?>,
  private val brief: PaintingTaskBrief,
  private val source: Int
) : Observer<PaintingTaskBrief?> {
  override fun onChanged(value: PaintingTaskBrief?) {
    // Removed first, so only the first value is acted on even if the LiveData emits again.
    data.removeObserver(this)
    when {
      value == null -> Toast.makeText(activity, R.string.task_missing, Toast.LENGTH_SHORT).show()
      // Open follows UnlockRecorder.isOpen: free, vip, or unlocked by id.
      UnlockRecorder.isOpen(activity, value) -> activity.startActivity(PaintingActivity.createIntent(activity, value.id))
      else -> Toast.makeText(activity, R.string.task_locked_search, Toast.LENGTH_SHORT).show()
    }
  }
}
