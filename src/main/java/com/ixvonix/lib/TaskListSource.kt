/*
 * A Callable that turns ids into TaskItems in list order, dropping ids the repository lacks and
 * marking an item open when its id is in progress.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import java.util.concurrent.Callable

/**
 * Builds the picture list's items from the ids and the user's progress; TaskLoader has already
 * pointed TaskRepository at the app.
 */
class TaskListSource(
  private val activity: FragmentActivity,
  private val taskIds: List<String>,
  private val fragment: PaintingTaskListFragment,
  private val progress: Set<String>
) : Callable<List<TaskItem>> {
  /**
   * For example, ids a, x, b with x unknown and progress {b} give a closed, then b open.
   */
  override fun call(): List<TaskItem> =
    taskIds.mapNotNull { id -> TaskRepository.get(id)?.let { TaskItem(it, id in progress) } }
}
