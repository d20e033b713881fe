/*
 * Holds the list items as LiveData for the list screen to observe.
 */
package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData

/**
 * The picture list's items, as the list screen shows them.
 */
class TaskDataSource {
  val items = MutableLiveData<List<TaskItem>>()
}
