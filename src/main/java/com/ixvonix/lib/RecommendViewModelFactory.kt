/*
 * Supplies a ViewModelProvider with RecommendViewModel instances built from a stored application,
 * picture id and count.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecommendViewModelFactory(private val application: Application, private val taskId: String, private val count: Int) :
  ViewModelProvider.Factory {
  /**
   * Every create call builds a new model from the stored values, whatever modelClass asks for.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = RecommendViewModel(application, taskId, count) as T
}
