/*
 * Runs a search screen around SearchRepository. Pressing the keyboard's search action, or tapping
 * a past-search or topic row, passes the text to searchActionListener. The repository's
 * searchResult LiveData then drives what is shown. Every result hides the suggestion block. A
 * success fills the three-column grid with TaskItems marked by UnlockRecorder.isOpen, while an
 * error or an empty success clears the grid and shows the error label. TaskRepository is
 * initialised before any of its data is read.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.CallbackHandler
import com.ixvonix.lib.SearchActionListener
import com.ixvonix.lib.SearchItemViewHolder
import com.ixvonix.lib.SearchRepository
import com.ixvonix.lib.Status
import com.ixvonix.lib.TaskAdapter
import com.ixvonix.lib.TaskItem
import com.ixvonix.lib.TaskPreviewHelper
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.UnlockRecorder

/**
 * Search: past searches and recommended topics to start from, then the pictures the server
 * finds, or the error state when it finds none or cannot be reached.
 */
class SearchActivity : AppCompatActivity() {
  lateinit var etSearchView: AppCompatEditText
  lateinit var mRvSearch: RecyclerView
  lateinit var longClickContainer: ViewGroup
  lateinit var model: SearchRepository

  @JvmField
  var longClickView: View? = null

  /**
   * This field is built in the initialiser, before onCreate, and results below is built from it.
   * Kotlin runs initialisers in declaration order, so results must stay after this field.
   */
  @JvmField
  var searchActionListener = SearchActionListener(this, 1)

  private val results = TaskAdapter(searchActionListener)
  private lateinit var error: TextView
  private lateinit var suggestions: View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_search)
    TaskRepository.init(this)
    TaskPreviewHelper.attach(this, searchActionListener)
    model = SearchRepository(this)
    etSearchView = findViewById(R.id.et_search)
    // Returns true, consuming the key, only for the search action; other editor actions fall
    // through to their default handling.
    etSearchView.setOnEditorActionListener { view, actionId, _ ->
      (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) searchActionListener.onSearchTextChanged(view.text.toString()) }
    }
    mRvSearch = findViewById<RecyclerView>(R.id.rv_search).apply {
      layoutManager = GridLayoutManager(context, 3)
      adapter = results
    }
    longClickContainer = findViewById(R.id.long_click_container)
    longClickView = findViewById(R.id.long_click_view)
    error = findViewById(R.id.tv_search_error)
    suggestions = findViewById(R.id.suggestions)
    // History rows take item type 1 and topic rows type 3; each list is fetched once, when the
    // screen is created.
    findViewById<RecyclerView>(R.id.rv_history).adapter = SuggestionAdapter(model.history(), 1)
    findViewById<RecyclerView>(R.id.rv_topics).adapter = SuggestionAdapter(TaskRepository.topics(), 3)
    // Example: SUCCESS with no tasks clears the grid and shows the empty text; ERROR with message
    // m shows search_error formatted with m; any other status hides the label and clears the grid.
    // A null data counts as no tasks.
    model.searchResult.observe(this) { resource ->
      val tasks = resource.data?.tasks.orEmpty()
      suggestions.isVisible = false
      error.isVisible = resource.status == Status.ERROR || (resource.status == Status.SUCCESS && tasks.isEmpty())
      error.text = if (resource.status == Status.ERROR) getString(R.string.search_error, resource.message) else getString(R.string.search_empty)
      // Open state is checked again for every task on each emission, so a picture unlocked since
      // the last search shows as open.
      results.submitList(if (resource.status == Status.SUCCESS) tasks.map { TaskItem(it, UnlockRecorder.isOpen(this, it)) } else emptyList())
    }
  }

  /**
   * The result does not come back from this call; it arrives through the searchResult observer set
   * up in onCreate.
   */
  fun performSearch(query: String) {
    model.search(query)
  }

  /** Suggestion rows of one kind (1 past searches, 3 recommended topics); a tap searches the row's text. */
  private inner class SuggestionAdapter(private val texts: List<String>, private val itemType: Int) :
    RecyclerView.Adapter<SearchItemViewHolder>() {
    override fun getItemCount() = texts.size

    /**
     * The platform's one-line list item has a TextView as its root, which is why onBindViewHolder
     * can cast itemView to TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchItemViewHolder(
      layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false), searchActionListener::onSearchTextChanged, itemType
    )

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
      val view = holder.itemView as TextView
      view.text = texts[position]
      // Each click builds a new CallbackHandler with a copy of the row texts. It passes the text
      // at the position captured when the row was bound.
      view.setOnClickListener { CallbackHandler(CallbackHandler.DEFAULT, holder, ArrayList(texts)).onSearchItemClick(texts[position]) }
    }
  }
}
