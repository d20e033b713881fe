/*
 * Runs server searches into searchResult and keeps the search history as one newline-joined
 * preferences string.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.SearchResult
import com.norsalix.art.request.ResultData
import retrofit2.Callback

/**
 * Searches the server for pictures and keeps the search history (newest first, at most 10).
 */
class SearchRepository(context: Context) {
  @JvmField
  val searchResult = MutableLiveData<Resource<SearchResult>>()
  private val prefs = PrefUtils.prefs(context)

  fun search(keywords: String) {
    // Uses setValue, so search must be called on the main thread.
    searchResult.value = Resource(Status.LOADING, null, null)
    @Suppress("UNCHECKED_CAST")
    ApiClient.instance.service.search(keywords).enqueue(CallbackHandler(3, this, keywords) as Callback<ResultData<SearchResult>>)
  }

  /**
   * An empty store splits into one empty string, which the filter drops, giving an empty list.
   */
  fun history(): List<String> = prefs.getString(HISTORY, "")!!.split('\n').filter { it.isNotEmpty() }

  fun save(result: SearchResult) {
    val keywords = result.keywords ?: return
    // The new keywords go first and their older copy is removed before the cap of 10. For example,
    // history a,b,c saving b gives b,a,c.
    prefs.edit().putString(HISTORY, (listOf(keywords) + (history() - keywords)).take(10).joinToString("\n")).apply()
  }

  private companion object {
    const val HISTORY = "search_history"
  }
}
