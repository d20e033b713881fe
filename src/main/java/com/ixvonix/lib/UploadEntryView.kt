/*
 * A text view whose click calls the listener, read at click time, so it can be set after
 * inflation; with none set, clicks do nothing.
 */
package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The entry for uploading one's own drawing; a tap goes to the listener.
 */
class UploadEntryView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
  interface OnUploadClickListener {
    fun onUploadClick()
  }

  var listener: OnUploadClickListener? = null

  init {
    setOnClickListener { listener?.onUploadClick() }
  }
}
