/*
 * Keeps the last attached activity weakly and its listener strongly. showPreview opens a
 * TaskPreviewDialog on that activity, and when the dialog is destroyed it tells the listener the
 * long press ended.
 */
package com.ixvonix.lib

import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norsalix.art.activity.fragment.TaskPreviewDialog
import com.norsalix.art.model.PaintingTaskBrief
import java.lang.ref.WeakReference

/**
 * Shows a picture's preview on the screen attached last; when the preview closes, its listener
 * hears that the long press ended.
 */
object TaskPreviewHelper {
  private var host = WeakReference<FragmentActivity>(null)
  private var listener: TaskItemListener? = null

  @JvmStatic
  fun attach(activity: FragmentActivity, listener: TaskItemListener) {
    host = WeakReference(activity)
    this.listener = listener
  }

  @JvmStatic
  fun showPreview(task: PaintingTaskBrief, screenPos: Point) {
    // Does nothing if no activity was attached or it has been collected.
    val activity = host.get() ?: return
    val dialog = TaskPreviewDialog.newInstance(task)
    dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        // Reads listener when the dialog is destroyed, so a screen attached in the meantime gets
        // the call.
        listener?.updateLongClickOverlay(false, null, null)
      }
    })
    dialog.show(activity.supportFragmentManager, "task_preview")
  }
}
