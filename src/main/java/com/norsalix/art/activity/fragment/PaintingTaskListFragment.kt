/*
 * Runs the picture-grid screen. onCreate builds state that lasts as long as the fragment: two
 * currency view models, the task data source, both ad placements and the click listener.
 * onViewCreated wires each new view to that state. loadTasks shows the spinner and hands
 * TaskLoader a TaskLoadCallback holding this fragment and model, and model.items, observed here,
 * refills the grid. Reloads happen on a tap on the error label, on each AppEvents.taskChanges
 * emission, when unlockedTask is set, and when the unlock-all store returns RESULT_OK.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacement
import com.ixvonix.lib.AppEvents
import com.ixvonix.lib.BadgeAdapter
import com.ixvonix.lib.CurrencyViewModel
import com.ixvonix.lib.TaskAdapter
import com.ixvonix.lib.TaskDataSource
import com.ixvonix.lib.TaskItem
import com.ixvonix.lib.TaskLoader
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.UploadEntryView
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.launch

/**
 * The picture list: the user's diamonds, the upload entry, the badges and the pictures. A tap on
 * a picture goes to its TaskClickListener.
 */
class PaintingTaskListFragment : Fragment(R.layout.fragment_painting_task_list) {
  lateinit var diamondViewModel: CurrencyViewModel
  lateinit var adTicketViewModel: CurrencyViewModel
  lateinit var model: TaskDataSource
  lateinit var taskClickListener: TaskClickListener
  val interstitialAd = AdPlacement("unlock_interstitial")
  val rewardedAd = AdPlacement("unlock_rewarded")
  val showFlag = MutableLiveData(false)

  /** The picture waiting for the unlock-all store's answer. */
  var pendingTask: PaintingTaskBrief? = null
  var uploadClickSource: String? = null

  /** The picture unlocked last; setting it reloads the list. */
  var unlockedTask: PaintingTaskBrief? = null
    set(value) {
      field = value
      // Reloads only while the fragment has a view; otherwise the new value is just stored.
      if (view != null) loadTasks()
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    diamondViewModel = CurrencyViewModel(requireContext(), "diamonds", 50)
    adTicketViewModel = CurrencyViewModel(requireContext(), "ad_tickets", 1)
    model = TaskDataSource()
    taskClickListener = TaskClickListener(this)
    // Both placements start loading once per fragment instance, not per view, so a recreated view
    // works with the same placements.
    interstitialAd.load(AdManager.AdListener())
    rewardedAd.load(AdManager.AdListener())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val adapter = TaskAdapter(taskClickListener)
    view.findViewById<RecyclerView>(R.id.rv_tasks).apply {
      layoutManager = GridLayoutManager(context, 3)
      this.adapter = adapter
    }
    // The unchecked cast does no check at run time. TaskListObserver, the writer shown here,
    // stores a List<TaskItem>.
    @Suppress("UNCHECKED_CAST")
    model.items.observe(viewLifecycleOwner, FunctionObserverWrapper { adapter.submitList(it as List<TaskItem>) })
    TaskRepository.init(requireContext())
    view.findViewById<RecyclerView>(R.id.rv_badges).adapter = BadgeAdapter(TaskRepository.badges(), BadgeDetailOpener(requireActivity()))
    view.findViewById<UploadEntryView>(R.id.upload_entry).listener = UploadLoginCallback(requireActivity(), this)
    val diamonds = view.findViewById<TextView>(R.id.tv_diamonds)
    diamondViewModel.balance.observe(viewLifecycleOwner, FunctionObserverWrapper { diamonds.text = getString(R.string.diamond_count, it) })
    val header = view.findViewById<View>(R.id.header)
    // Only a value of exactly true shows the header; false or null hides it.
    showFlag.observe(viewLifecycleOwner, FunctionObserverWrapper { header.isVisible = it == true })
    // Launched in the view's lifecycle scope, so the coroutine is cancelled with the view and
    // launched again for each new view.
    viewLifecycleOwner.lifecycleScope.launch { ShowFlagCoroutine(this@PaintingTaskListFragment).execute() }
    view.findViewById<View>(R.id.tv_load_error).setOnClickListener { loadTasks() }
    // Loads now, and again whenever a picture changes.
    AppEvents.taskChanges.observe(viewLifecycleOwner, FunctionObserverWrapper { loadTasks() })
  }

  fun loadTasks() {
    // The error is cleared before the spinner shows. Later, showLoadError(true) or
    // TaskListObserver's success hides the spinner again.
    showLoadError(false)
    showLoading(true)
    TaskLoader.load(requireContext(), TaskLoadCallback(requireActivity(), this, model))
  }

  fun showLoading(show: Boolean) {
    view?.findViewById<View>(R.id.loading)?.isVisible = show
  }

  fun showLoadError(show: Boolean) {
    // The error and the spinner never show together: showing the error hides the spinner, while
    // hiding the error leaves the spinner as it is.
    if (show) showLoading(false)
    view?.findViewById<View>(R.id.tv_load_error)?.isVisible = show
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Back from the unlock-all store with a subscription: the pictures are open now.
    if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
      // The waiting picture opens with unlocked = true, which skips the unlock check. It is then
      // cleared so a later result cannot reopen it; with no picture waiting, only the list
      // reloads.
      pendingTask?.let { taskClickListener.openTask(it, true) }
      pendingTask = null
      loadTasks()
    }
  }
}
