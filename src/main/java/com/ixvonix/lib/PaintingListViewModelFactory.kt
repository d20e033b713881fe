/*
 * Builds PaintingListViewModel with the page id, start and count for any modelClass, so request
 * only that class or the cast fails.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaintingListViewModelFactory(
  private val application: Application,
  private val pageId: String,
  private val from: String,
  private val count: Int
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    PaintingListViewModel(application, pageId, from, count) as T
}
