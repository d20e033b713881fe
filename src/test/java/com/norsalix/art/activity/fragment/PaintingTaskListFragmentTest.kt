/*
 * Robolectric tests that start the app's launcher screen on a tall display and drive the painting
 * task list fragment it hosts. They tap and long-press rows of its RecyclerView, pick entries in
 * the unlock dialogs and press dialog buttons. They then check unlock records, diamond and
 * ad-ticket balances, toasts and the activities that were started. Every test calls start first,
 * which fills activity and fragment. Answers that come later, such as the ad results that the
 * AdNetwork stub posts to the main looper, are awaited with idleUntil.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.adnetwork.AdNetwork
import com.coloring.game.black.app.by.number.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.PopupRegistry
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.UnlockRecorder
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.PaintingActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The tall screen lets the RecyclerView lay out more rows, up to p14 in these tests.
 * findViewHolderForAdapterPosition gives null for a row that is not laid out, and cell(...)!!
 * would then throw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PaintingTaskListFragmentTest {
  /**
   * Set by start, so every test must call start before any helper below.
   */
  private lateinit var activity: PaintingTaskListActivity
  private lateinit var fragment: PaintingTaskListFragment

  /**
   * Ad fill and remote-config values sit in static fields of the stubs; putting them back keeps
   * one test's settings from reaching the next.
   */
  @After
  fun reset() {
    AdNetwork.setFill(true)
    // Null removes the key, so enable_ad_ticket falls back to a system property, the app's default
    // or "", which reads as false.
    FirebaseRemoteConfig.setValue("enable_ad_ticket", null)
  }

  /** Starts the app as the host does: the launcher screen that the package's launch intent names. */
  private fun start() {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // setup() takes the activity through create, start and resume. The cast throws if the launch
    // intent names any screen other than PaintingTaskListActivity.
    activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get() as PaintingTaskListActivity
    // single() throws unless exactly one fragment is attached at this point.
    fragment = activity.supportFragmentManager.fragments.single() as PaintingTaskListFragment
    // Rows exist only once the list is loaded and laid out; waiting for p01 lets later cell(...)
    // calls find them.
    idleUntil { cell("p01") != null }
  }

  /**
   * Assumes the adapter lists pictures in TaskRepository order; an unknown id gives -1.
   */
  private fun position(id: String) = TaskRepository.pictures().indexOfFirst { it.id == id }

  /**
   * The row's item view is itself the TextView, holding the name and, when present, a status line
   * such as "Locked".
   */
  private fun cell(id: String): TextView? =
    fragment.requireView().findViewById<RecyclerView>(R.id.rv_tasks).findViewHolderForAdapterPosition(position(id))?.itemView as TextView?

  private fun tap(id: String) {
    cell(id)!!.performClick()
    // chooseUnlockOption right after a tap needs the dialog fragment, whose transaction runs on
    // the main looper; this idle gives it that chance.
    idleUntil { true }
  }

  private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

  private fun chooseUnlockOption(option: Int) {
    val list = (dialog("unlock_options")!!.dialog as AlertDialog).listView
    // Positions in these tests are 0 rewarded video, 1 interstitial, 2 diamonds or ad ticket, 3
    // unlock all and 4 special offer.
    list.performItemClick(list, option, option.toLong())
  }

  /**
   * Robolectric removes the intent it returns, so each call sees the next start; null means
   * nothing was started.
   */
  private fun openedPicture() = shadowOf(activity).nextStartedActivity?.getStringExtra("task_id")

  private fun isUnlocked(id: String) = id in UnlockRecorder.unlocked(activity)

  @Test
  fun listLoadsWithLockAndPriceAndShowsItsErrorState() {
    start()
    assertEquals(16, fragment.model.items.value!!.size)
    assertEquals("Gift Box\nLocked", cell("p04")!!.text.toString())
    assertEquals("Gingerbread\n30 diamonds", cell("p06")!!.text.toString())
    assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.header).visibility)
    // Feeding the error straight to a new callback shows the error view without needing a load
    // that fails.
    TaskLoadCallback(activity, fragment, fragment.model).onError(RuntimeException("unreadable"))
    val error = fragment.requireView().findViewById<View>(R.id.tv_load_error)
    assertEquals(View.VISIBLE, error.visibility)
    error.performClick()
    assertEquals(View.GONE, error.visibility)
  }

  @Test
  fun openPictureStartsThePaintingScreenShowingIt() {
    start()
    tap("p01")
    val intent = shadowOf(activity).nextStartedActivity
    // Building PaintingActivity from the very intent the tap started checks that its extras are
    // what that screen reads.
    val painting = Robolectric.buildActivity(PaintingActivity::class.java, intent).setup().get()
    assertEquals("Snowman", painting.picture.text.toString())
  }

  @Test
  fun spendingDiamondsOrATicketUnlocksAndOpens() {
    start()
    tap("p04")
    chooseUnlockOption(2)
    // Both must hold: the unlock is recorded, and the fragment keeps the task it just unlocked.
    idleUntil { isUnlocked("p04") && fragment.unlockedTask != null }
    // Diamonds drop to 30 here, so this unlock cost 20 of the 50 that the p06 purchase test also
    // starts from.
    assertEquals(30, fragment.diamondViewModel.balance.value)
    assertEquals("p04", openedPicture())
    assertEquals("Picture unlocked!", ShadowToast.getTextOfLatestToast())
    // The status line goes once the picture is unlocked.
    idleUntil { cell("p04")!!.text == "Gift Box" }

    // With the flag on, option 2 spends the ad ticket first: the ticket balance falls to 0 while
    // the diamonds stay at 30.
    FirebaseRemoteConfig.setValue("enable_ad_ticket", true)
    tap("p09")
    chooseUnlockOption(2)
    idleUntil { isUnlocked("p09") }
    assertEquals(0, fragment.adTicketViewModel.balance.value)
    assertEquals(30, fragment.diamondViewModel.balance.value)
    tap("p14")
    chooseUnlockOption(2)
    // The ticket is spent, so option 2 falls to diamonds, and 30 are not enough for p14. It is
    // checked with no wait, so the toast must appear within the click.
    assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun loadedAdsUnlockWhenWatchedThoughTheNetworkLostFill() {
    start()
    assertTrue(fragment.rewardedAd.isLoaded && fragment.interstitialAd.isLoaded)
    // Fill is turned off only after both ads loaded; the stub's show ignores fill, so these
    // already loaded ads still reward.
    AdNetwork.setFill(false)
    tap("p04")
    chooseUnlockOption(0)
    idleUntil { isUnlocked("p04") }
    assertEquals("p04", openedPicture())
    tap("p09")
    chooseUnlockOption(1)
    idleUntil { isUnlocked("p09") }
    assertEquals("p09", openedPicture())
  }

  @Test
  fun adsLoadedOnDemandUnlockOrTellTheyFailed() {
    start()
    AdNetwork.setFill(false)
    // Loading again with no fill fails, and per the message below the failed load leaves no video
    // loaded.
    fragment.rewardedAd.load(AdManager.AdListener())
    idleUntil { true }
    tap("p04")
    chooseUnlockOption(0)
    idleUntil { true }
    assertEquals("a failed load leaves no video loaded", "No ad is available now. Please try again later.", ShadowToast.getTextOfLatestToast())
    assertFalse(isUnlocked("p04"))
    AdNetwork.setFill(true)
    // With fill back on, option 0 succeeds this time and opens the picture.
    tap("p04")
    chooseUnlockOption(0)
    idleUntil { isUnlocked("p04") }
    assertEquals("p04", openedPicture())
  }

  @Test
  fun unlockAllOpensTheStoreAndThePictureOnceSubscribed() {
    start()
    tap("p04")
    chooseUnlockOption(3)
    // The store is started for a result, and the picture waits in pendingTask until that result
    // comes back.
    val store = shadowOf(activity).nextStartedActivityForResult
    assertEquals(ChristmasPromotionActivity::class.java.name, store.intent.component!!.className)
    assertEquals("unlock_all", store.intent.getStringExtra("from"))
    assertEquals("p04", fragment.pendingTask!!.id)
    // Robolectric delivers the result to the activity; RESULT_OK must open the waiting picture and
    // clear pendingTask.
    shadowOf(activity).receiveResult(store.intent, Activity.RESULT_OK, null)
    assertEquals("p04", openedPicture())
    assertNull(fragment.pendingTask)
  }

  @Test
  fun specialOfferOpensThePromotionStoreDialog() {
    start()
    tap("p04")
    chooseUnlockOption(4)
    idleUntil { dialog("promotion_store_dialog") != null }
    (dialog("promotion_store_dialog")!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idleUntil { true }
    assertEquals("purchase", shadowOf(activity).nextStartedActivity.getStringExtra("from"))
  }

  @Test
  fun diamondPicturesAreBoughtWhenTheDiamondsSuffice() {
    start()
    // A picture priced in diamonds shows a purchase dialog instead of the unlock options.
    tap("p06")
    (dialog("diamond_purchase")!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idleUntil { true }
    idleUntil { isUnlocked("p06") }
    // p06 costs 30, so 50 becomes 20. p12 then fails below, so it must cost more than 20.
    assertEquals(20, fragment.diamondViewModel.balance.value)
    assertEquals("p06", openedPicture())
    tap("p12")
    (dialog("diamond_purchase")!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idleUntil { true }
    assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast())
    assertFalse(isUnlocked("p12"))
  }

  @Test
  fun longPressPreviewsUntilThePreviewCloses() {
    start()
    // True means the long click was handled.
    assertTrue(cell("p01")!!.performLongClick())
    idleUntil { dialog("task_preview") != null }
    val preview = dialog("task_preview") as TaskPreviewDialog
    tap("p01")
    // Taps are ignored while the preview is open; later they work again.
    assertNull("taps wait while previewing", shadowOf(activity).nextStartedActivity)
    // The popup at index 2 of PopupRegistry refuses to show while the preview is open and shows
    // once it has closed.
    assertFalse(PopupRegistry.popups[2].show(activity))
    preview.dismiss()
    idleUntil { preview.closed }
    assertTrue(PopupRegistry.popups[2].show(activity))
    tap("p01")
    assertEquals("p01", openedPicture())
  }

  @Test
  fun uploadWhileSignedOutAsksToSignIn() {
    // Nobody is signed in, so the upload entry must ask for sign-in first.
    FirebaseAuth.signInForRun(null)
    start()
    fragment.requireView().findViewById<View>(R.id.upload_entry).performClick()
    assertEquals("Sign in to upload your drawing", ShadowToast.getTextOfLatestToast())
    val login = shadowOf(activity).nextStartedActivityForResult
    assertEquals(FirebaseAuth.ACTION_SIGN_IN, login.intent.action)
    // The fragment records where the sign-in was asked from, for use once it returns.
    assertEquals("click_upload_button", fragment.uploadClickSource)
  }

  @Test
  fun badgeOpensItsQuest() {
    start()
    val badges = fragment.requireView().findViewById<RecyclerView>(R.id.rv_badges)
    // The first badge is tapped; its quest text appears as the dialog's message.
    badges.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    idleUntil { dialog("badge_quest_detail") != null }
    assertNotNull((dialog("badge_quest_detail")!!.dialog as AlertDialog).findViewById<TextView>(android.R.id.message))
    assertEquals("Paint 3 Christmas pictures", (dialog("badge_quest_detail")!!.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
  }
}
