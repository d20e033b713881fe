/*
 * Runs the search screen against the app server. search types a query, submits it from the
 * keyboard, then waits first for the model's answer and then for the list to show it. results
 * reads each row's text, where a locked picture carries a second Locked line. The tests cover
 * queries, empty answers, suggestion and history rows, and opening and previewing a picture.
 */
package com.norsalix.art.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.Status
import com.ixvonix.server.AppServer
import com.norsalix.art.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
  private lateinit var activity: SearchActivity

  @Before
  fun startServer() {
    AppServer.start()
  }

  private fun open() {
    activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
  }

  private fun search(query: String) {
    activity.etSearchView.setText(query)
    activity.etSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    // Any settled status counts, so an error ends the wait as well as a success.
    idleUntil { activity.model.searchResult.value?.status.let { it != null && it != Status.LOADING } }
    settle()
  }

  /** Waits until the results list shows the last answer's pictures. */
  private fun settle() = idleUntil {
    val count = activity.model.searchResult.value?.data?.tasks?.size ?: 0
    // The counts must match and, when there are rows, the last one must be bound so results can
    // read every holder; an empty answer only needs an empty adapter.
    activity.mRvSearch.adapter!!.itemCount == count && (count == 0 || activity.mRvSearch.findViewHolderForAdapterPosition(count - 1) != null)
  }

  private fun results() = (0 until activity.mRvSearch.adapter!!.itemCount).map {
    (activity.mRvSearch.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
  }

  private fun row(list: Int, position: Int) = activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

  private fun analytics() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

  @Test
  fun aQueryListsThePicturesTheServerFinds() {
    open()
    search("cat")
    assertEquals(listOf("Cat"), results())
    assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_search_error).visibility)
    search("Animals")
    // Animals returns five pictures in the server's order, and the locked ones end in a Locked
    // line.
    assertEquals(listOf("Reindeer", "Cat", "Owl", "Fox\nLocked", "Penguin"), results())
  }

  @Test
  fun anEmptyAnswerShowsTheErrorState() {
    open()
    search("dragon")
    val error = activity.findViewById<TextView>(R.id.tv_search_error)
    assertEquals(View.VISIBLE, error.visibility)
    assertEquals("No pictures found", error.text.toString())
    assertTrue(results().isEmpty())
  }

  @Test
  fun suggestionRowsSearchTheirText() {
    open()
    // The fourth topic row searches mandala, fills the search box and logs its topic.
    row(R.id.rv_topics, 3).performClick()
    idleUntil { activity.model.searchResult.value?.status == Status.SUCCESS }
    settle()
    assertEquals("mandala", activity.etSearchView.text.toString())
    assertEquals(listOf("Mandala", "Star Mandala\nLocked", "Snowflake\nLocked"), results())
    assertTrue(analytics().contains("Search_Recommend_onClick topic=mandala"))

    // A fresh screen lists mandala first in its history, so the search above was kept beyond that
    // activity.
    open()
    row(R.id.rv_history, 0).performClick()
    idleUntil { activity.model.searchResult.value?.status == Status.SUCCESS }
    assertEquals("mandala", activity.etSearchView.text.toString())
    assertTrue(analytics().contains("Search_History_onClick"))
  }

  @Test
  fun aResultOpensItsPictureUnlessItIsLocked() {
    open()
    search("fox")
    activity.mRvSearch.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    idleUntil { ShadowToast.getTextOfLatestToast() != null }
    // A locked picture shows this toast instead of opening.
    assertEquals("Unlock this picture in the picture list first", ShadowToast.getTextOfLatestToast())
    search("cat")
    activity.mRvSearch.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
    assertEquals("p07", shadowOf(activity).nextStartedActivity.getStringExtra("task_id"))
    // A space is appended to each message so that an empty type value matches "type= " with its
    // trailing space even at the end of the line.
    assertTrue(analytics().any { it.startsWith("Search_Image_onClick") && "cardName=p07" in it && "type= " in "$it " })
  }

  @Test
  fun longPressShowsThePreviewOverTheDimmedList() {
    open()
    search("cat")
    activity.mRvSearch.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
    idleUntil { activity.supportFragmentManager.findFragmentByTag("task_preview") != null }
    // A long press opens the task_preview dialog and shows the dimming container; dismissing the
    // dialog hides the container and restores full list opacity.
    assertEquals(View.VISIBLE, activity.longClickContainer.visibility)
    (activity.supportFragmentManager.findFragmentByTag("task_preview") as DialogFragment).dismiss()
    idleUntil { activity.longClickContainer.visibility == View.GONE }
    assertEquals(1f, activity.mRvSearch.alpha)
  }
}
