package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The picture list screen.
 */
class PaintingTaskListActivity : AppCompatActivity() {
  companion object {
    fun createIntent(context: Context): Intent = Intent(context, PaintingTaskListActivity::class.java)
  }
}
