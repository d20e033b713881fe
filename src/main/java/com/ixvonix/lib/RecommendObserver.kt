/*
 * Observes a list of picture briefs and, on every change, sets the finish activity's title from
 * their names.
 */
package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Shows the recommended pictures' names as the finish screen's title.
 */
class RecommendObserver(
  private val taskId: String,
  private val activity: TaskFinishedWithRecommendListActivity,
  private val source: String?
) : Observer<List<PaintingTaskBrief>> {
  override fun onChanged(value: List<PaintingTaskBrief>) {
    // Uses joinToString's default separator, so names Cat and Owl give Cat, Owl, and an empty list
    // gives an empty title.
    activity.title = value.joinToString { it.name }
  }
}
