/*
 * Builds a plain dialog holding one label: the picture's name in white on its colour, at least 280
 * dp on each side. The name and colour travel in arguments from newInstance, so the preview can be
 * rebuilt after recreation. Nothing in this class sets closed.
 */
package com.norsalix.art.activity.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.DisplayUtils
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A picture shown large while it is long-pressed.
 */
class TaskPreviewDialog : DialogFragment() {
  var closed = false

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext()).apply {
    val size = DisplayUtils.dpToPx(280f).toInt()
    setContentView(TextView(context).apply {
      text = requireArguments().getString("name")
      gravity = Gravity.CENTER
      setTextColor(Color.WHITE)
      // parseColor throws IllegalArgumentException for text that is not a colour it knows, such as
      // a missing "color" argument.
      setBackgroundColor(Color.parseColor(requireArguments().getString("color")))
      minimumWidth = size
      minimumHeight = size
    })
  }

  companion object {
    fun newInstance(brief: PaintingTaskBrief) = TaskPreviewDialog().apply {
      arguments = Bundle().apply {
        putString("name", brief.name)
        putString("color", brief.color)
      }
    }
  }
}
