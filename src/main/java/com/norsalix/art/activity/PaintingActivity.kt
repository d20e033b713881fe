/*
 * Shows one picture full-screen as a centred text label: its name in white on its colour.
 * createIntent puts the picture id in the "task_id" extra, and onCreate looks that id up in
 * TaskRepository after initialising it.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvonix.lib.TaskRepository

/**
 * The painting screen, in its plainest form: the picture it was given, as its placeholder colour
 * with its name.
 */
class PaintingActivity : AppCompatActivity() {
  lateinit var picture: TextView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    TaskRepository.init(this)
    // Both the extra and the lookup result are required: a start without createIntent's "task_id",
    // or with an id the repository does not know, throws here.
    val brief = TaskRepository.get(intent.getStringExtra("task_id")!!)!!
    picture = TextView(this).apply {
      text = brief.name
      gravity = Gravity.CENTER
      textSize = 28f
      setTextColor(Color.WHITE)
      // parseColor accepts #RRGGBB or #AARRGGBB (and a few colour names); any other text throws
      // IllegalArgumentException.
      setBackgroundColor(Color.parseColor(brief.color))
    }
    setContentView(picture)
  }

  companion object {
    fun createIntent(context: Context, taskId: String): Intent =
      Intent(context, PaintingActivity::class.java).putExtra("task_id", taskId)
  }
}
