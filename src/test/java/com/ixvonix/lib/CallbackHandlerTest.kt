/*
 * Checks what CallbackHandler publishes on the repository's searchResult. A null response, a reply
 * without data and a transport failure each give an ERROR whose data still holds the query. A
 * reply with pictures is saved to the search history before SUCCESS appears.
 */
package com.ixvonix.lib

import com.norsalix.art.idleUntil
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.SearchResult
import com.norsalix.art.request.ResultData
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class CallbackHandlerTest {
  private val repository = SearchRepository(RuntimeEnvironment.getApplication())

  /**
   * Wraps the given result in a successful Retrofit response, so answer(null) reaches the no-data
   * branch rather than the null-response one.
   */
  private fun answer(data: SearchResult?) = Response.success(ResultData<SearchResult>().apply { this.data = data })

  @Test
  fun searchAnswersWithoutDataPublishAnErrorCarryingTheQuery() {
    val handler = CallbackHandler(3, repository, "cat")
    handler.onResponse(null, null)
    assertEquals(Status.ERROR, repository.searchResult.value!!.status)
    assertEquals("Null request response", repository.searchResult.value!!.message)
    assertEquals("cat", repository.searchResult.value!!.data.keywords)
    handler.onResponse(null, answer(null))
    assertEquals("No data available", repository.searchResult.value!!.message)
    // On failure the message is taken from the exception, here offline.
    handler.onFailure(null, IOException("offline"))
    assertEquals(Status.ERROR, repository.searchResult.value!!.status)
    assertEquals("offline", repository.searchResult.value!!.message)
  }

  @Test
  fun foundPicturesAreSavedInTheHistoryThenPublished() {
    val found = SearchResult(null, listOf(PaintingTaskBrief("p07", "Cat", "#FFB74D", listOf("animals"), 0, false)), listOf("animals"), 1, 0, null)
    CallbackHandler(3, repository, "cat").onResponse(null, answer(found))
    // Unlike the errors above, success is checked only after waiting, because it is published once
    // other work has run.
    idleUntil { repository.searchResult.value?.status == Status.SUCCESS }
    assertEquals("cat", repository.searchResult.value!!.data.keywords)
    assertEquals(listOf("cat"), repository.history())
  }
}
