/*
 * Exposes, through a lazily built LiveData, the other pictures that share at least one topic with
 * taskId, in repository order and at most count of them.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Pictures to paint after the given one: those sharing a topic with it, at most count.
 */
class RecommendViewModel(application: Application, taskId: String, count: Int) : AndroidViewModel(application) {
  @JvmField
  val recommendData: Lazy<MutableLiveData<List<PaintingTaskBrief>>> = lazy {
    TaskRepository.init(application)
    // An unknown id yields no topics, so no picture matches and the list is empty.
    val topics = TaskRepository.get(taskId)?.topics.orEmpty()
    MutableLiveData(TaskRepository.pictures().filter { it.id != taskId && it.topics.any(topics::contains) }.take(count))
  }
}
