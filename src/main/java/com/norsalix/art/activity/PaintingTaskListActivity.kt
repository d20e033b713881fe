/*
 * Fills the activity's whole content area with a PaintingTaskListFragment, which holds all of the
 * screen's behaviour.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment

/**
 * The picture list screen: hosts PaintingTaskListFragment.
 */
class PaintingTaskListActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only on a first start: after recreation the fragment manager restores the fragment itself,
    // and adding it again would stack a second list on top of the first.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction().add(android.R.id.content, PaintingTaskListFragment()).commitNow()
    }
  }

  companion object {
    fun createIntent(context: Context): Intent = Intent(context, PaintingTaskListActivity::class.java)
  }
}
