/*
 * Runs one deferred action, chosen by the integer kind, against the object passed as target, so
 * one Runnable class can be posted for many unrelated callbacks. Each run casts target to the type
 * its kind expects, then calls a static helper or a member on it. Most kinds are single forwards.
 * The larger ones re-render a painting view, start queued downloads with network checks and
 * backoff, and send pause and stop lifecycle events. No state is kept between runs beyond the two
 * constructor values.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.net.ConnectivityManager
import android.net.Network
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.material.ripple.RippleHostView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.view.PaintingTaskView
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import com.smaato.sdk.richmedia.widget.RichMediaWebView
import com.tonyodev.fetch2.Download
import com.unity3d.ads.InitializationListener
import com.unity3d.services.banners.view.ScarBannerContainer
import com.unity3d.services.core.properties.SdkProperties
import com.vungle.ads.internal.omsdk.OMInjector
import io.bidmachine.media3.exoplayer.video.PlaybackVideoGraphWrapper
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.media3.ui.PlayerView
import io.bidmachine.util.network.NetworkRequest
import java.util.concurrent.TimeUnit
import net.pubnative.lite.sdk.network.PNHttpClient
import net.pubnative.lite.sdk.network.PendingRequest
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.views.PNWebView

/**
 * The target must have the type its kind casts to: a mismatch raises ClassCastException, and a
 * null target fails at the cast because every cast is to a non-null type.
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Kinds 0 to 28 each select one branch; any other value, negatives included, falls through to
     * focusing the search input of a SearchActivity.
     */
    override fun run() {
        when (kind) {
            0 -> NetworkRequest.a(target as NetworkRequest)
            1 -> OMInjector.a(target as OMInjector)
            2 -> OMWebViewViewabilityTracker.a(target as OMWebViewViewabilityTracker)
            3 -> com.inmobi.media.P.b(target as com.inmobi.media.d)
            4 -> com.inmobi.media.P.a(target as com.inmobi.media.c)
            5 -> (target as PNAPIContentInfoView).closeLayout()
            6 -> PNHttpClient.a(target as PendingRequest)
            7 -> (target as PNWebView).destroy()
            8 -> {
                ((target as BoundScreen).binding.imageView as AppCompatImageView).visibility = View.GONE
            }
            // The stopped flag lets a looping animation end: once it is set, this run leaves the
            // animator alone. Kind 10 behaves the same.
            9 -> {
                val animation = target as LoopAnimation
                if (!animation.stopped) {
                    (animation.animator as ValueAnimator).start()
                }
            }
            10 -> {
                val animation = target as LoopAnimation
                if (!animation.stopped) {
                    (animation.animator as ValueAnimator).start()
                }
            }
            11 -> (target as PaintingTaskListActivity).showLoading(false)
            // Re-renders only when a painter is attached, not paused and prepared; otherwise the
            // run just requests a redraw.
            12 -> {
                val view = target as PaintingTaskView
                val painter = view.painter
                if (painter != null) {
                    val width = view.width
                    val height = view.height
                    val point = view.offset
                    val x = point.x
                    val y = point.y
                    val scale = view.scale
                    if (!painter.paused && painter.isPrepared()) {
                        // A render still held in drawDisposable is disposed before a new one is
                        // built from the current size, offset and scale.
                        val previous = painter.drawDisposable
                        if (previous != null) {
                            (previous as DisposableTask).dispose()
                        }
                        // Renders on a background scheduler and delivers the result on the main thread
                        val callable = RenderCallable(painter, scale, x, width, y, height)
                        val source = CallableSingle(callable, 25)
                        val scheduler = SchedulerProvider.background
                        // A null background scheduler fails here with "scheduler is null" before
                        // any observer exists.
                        CommonUtils.requireNonNull(scheduler, "scheduler is null")
                        val mainScheduler = MainSchedulerProvider.mainThread()
                        val consumer = RenderResultConsumer(painter, x, y, scale)
                        try {
                            val observer = SchedulingObserver(consumer, mainScheduler)
                            try {
                                // onSubscribe receives the parent before the work is scheduled, so
                                // the downstream holds it from the start; the scheduled task is
                                // then stored in parent.task.
                                val parent = SubscribingObserver(observer)
                                observer.onSubscribe(parent)
                                val task = scheduler.schedule(SubscribeRunnable(7, parent, source))
                                DisposableUtils.replace(parent.task, task)
                            } catch (e: NullPointerException) {
                                throw e
                            } catch (e: Throwable) {
                                ErrorUtils.throwIfFatal(e)
                                val npe: Throwable = NullPointerException("subscribeActual failed")
                                npe.initCause(e)
                                throw npe
                            }
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            throw ExceptionFactory.npeWithCause(e, "subscribeActual failed", e)
                        }
                    }
                }
                // Runs whether or not a render started, so the view is redrawn with what it
                // already has.
                view.invalidate()
            }
            13 -> PlaybackVideoGraphWrapper.b(target as PlaybackVideoGraphWrapper)
            14 -> PlayerControlView.a(target as PlayerControlView)
            15 -> (target as PlayerView).invalidate()
            // Starts pending downloads in prioritySort order while slots are free, and grows the
            // retry backoff when a pass starts nothing.
            16 -> {
                val processor = target as PriorityDownloadProcessor
                if (processor.canProcess()) {
                    if (processor.downloadManager.hasFreeSlot() && processor.canProcess()) {
                        // The pending list is read under processor.lock; a failed query becomes an
                        // empty list, which skips the loop and raises the backoff.
                        val list: List<*> = synchronized(processor.lock) {
                            try {
                                processor.databaseWrapper.delegate.getPendingDownloadsSorted(processor.prioritySort)
                            } catch (e: Exception) {
                                emptyList<Download>()
                            }
                        }
                        // Stays true when no download could be started, which increases the backoff
                        var nothingStarted = true
                        // With no connection the whole list is skipped, even file-server URLs that
                        // the loop would accept offline.
                        if (!list.isEmpty() && CommonUtils.isNetworkConnected(processor.networkInfoProvider.context)) {
                            val lastIndex = list.lastIndex
                            if (lastIndex >= 0) {
                                var index = 0
                                while (processor.downloadManager.hasFreeSlot() && processor.canProcess()) {
                                    val download = list[index] as Download
                                    val isLocalUrl = UrlUtils.isFileServerUrl(download.url)
                                    // Ends the whole pass, not just this entry, when a remote URL
                                    // has no connection or processing has stopped.
                                    if (!isLocalUrl && !CommonUtils.isNetworkConnected(processor.networkInfoProvider.context) ||
                                        !processor.canProcess()
                                    ) {
                                        break
                                    }
                                    // The global setting wins unless it is GLOBAL_OFF; then the
                                    // download's own type applies, with GLOBAL_OFF there meaning
                                    // ALL. Example: global GLOBAL_OFF and download WIFI_ONLY gives
                                    // WIFI_ONLY; both GLOBAL_OFF gives ALL.
                                    val networkType = if (processor.globalNetworkType != DownloadNetworkType.GLOBAL_OFF) {
                                        processor.globalNetworkType
                                    } else if (download.networkType == DownloadNetworkType.GLOBAL_OFF) {
                                        DownloadNetworkType.ALL
                                    } else {
                                        download.networkType
                                    }
                                    val context = processor.networkInfoProvider.context
                                    // Only one check below can match the resolved type: WIFI_ONLY
                                    // needs a connected Wi-Fi active network, UNMETERED an
                                    // unmetered active network, ALL any connection; any other type
                                    // stays blocked.
                                    var networkAllowed = false
                                    if (networkType == DownloadNetworkType.WIFI_ONLY) {
                                        val activeNetworkInfo =
                                            (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                                        networkAllowed = activeNetworkInfo != null && activeNetworkInfo.isConnected &&
                                            activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                                    }
                                    if (!networkAllowed && networkType == DownloadNetworkType.UNMETERED) {
                                        networkAllowed =
                                            !(context.getSystemService("connectivity") as ConnectivityManager).isActiveNetworkMetered
                                    }
                                    if (!networkAllowed) {
                                        networkAllowed = networkType == DownloadNetworkType.ALL &&
                                            CommonUtils.isNetworkConnected(context)
                                    }
                                    // Listeners get onWaitingNetwork for each blocked download,
                                    // even a file-server one that still proceeds below.
                                    if (!networkAllowed) {
                                        (processor.listenerCoordinator.mainListener as DownloadEventListener).onWaitingNetwork(download)
                                    }
                                    // nothingStarted is cleared for every entry passing here,
                                    // including ones already downloading or refused for a full
                                    // queue.
                                    if (isLocalUrl || networkAllowed) {
                                        if (!processor.downloadManager.isDownloading(download.id) && processor.canProcess()) {
                                            val manager = processor.downloadManager
                                            // All manager checks run under its lock: a closed
                                            // manager throws, a duplicate id or a full queue is
                                            // only logged, and otherwise a slot is reserved before
                                            // the start task goes to the executor.
                                            synchronized(manager.lock) {
                                                if (manager.closed) {
                                                    throw com.facebook.bolts.h("DownloadManager is already shutdown.", 0)
                                                }
                                                if (manager.currentDownloads.containsKey(download.id)) {
                                                    manager.logger.d("DownloadManager already running download $download")
                                                } else if (manager.downloadCounter >= manager.concurrentLimit) {
                                                    manager.logger.d(
                                                        "DownloadManager cannot init download $download because the download queue is full"
                                                    )
                                                } else {
                                                    // The counter and the null placeholders in
                                                    // currentDownloads and the registry are updated
                                                    // whether or not an executor can run the start task.
                                                    manager.downloadCounter++
                                                    manager.currentDownloads.put(download.id, null)
                                                    val registry = manager.registry
                                                    val id = download.id
                                                    synchronized(registry.lock) {
                                                        (registry.downloadMap as LinkedHashMap<Int, Any?>).put(id, null)
                                                    }
                                                    val executor = manager.executor
                                                    if (executor != null && !executor.isShutdown) {
                                                        executor.execute(DownloadStartRunnable(26, download, manager))
                                                    }
                                                }
                                            }
                                        }
                                        nothingStarted = false
                                    }
                                    // Stops after the last entry even when slots remain, so the
                                    // index never runs past the list.
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        }
                        if (nothingStarted) {
                            // From 500 ms the first increase jumps to 60000 ms, logged as 1
                            // minute; later ones double, so 60000 becomes 120000 and logs 2. Other
                            // sub-minute values also double and log 0, since toMinutes truncates.
                            processor.backoffTime = if (processor.backoffTime == 500L) 60000L else processor.backoffTime * 2L
                            val toMinutes = TimeUnit.MILLISECONDS.toMinutes(processor.backoffTime)
                            processor.logger.d("PriorityIterator backoffTime increased to $toMinutes minute(s)")
                        }
                    }
                    // A pass that finds processing stopped schedules no further pass.
                    if (processor.canProcess()) {
                        processor.scheduleNext()
                    }
                }
            }
            // ON_PAUSE goes out first when owner.c is zero and sets owner.d, so a zero owner.b can
            // yield ON_STOP in the same run; ON_STOP is never sent while owner.d is false.
            17 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.g
                if (owner.c == 0) {
                    owner.d = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.e = true
                }
            }
            18 -> com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner.c(target as com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner)
            19 -> {
                (target as AddDiamondPanel).tvAddingDiamondView.visibility = View.GONE
            }
            20 -> (target as ScheduledAction).perform()
            21 -> RewardedAdDelegate.n(target as RewardedAdDelegate)
            22 -> (target as RewardedCsmAdLoader).loadAd()
            23 -> RichMediaAdContentView.h(target as RichMediaAdContentView)
            24 -> (target as RichMediaWebView).destroy()
            25 -> RippleHostView.a(target as RippleHostView)
            26 -> com.inmobi.media.S2.b(target as Network)
            27 -> ScarBannerContainer.a(target as ScarBannerContainer)
            28 -> SdkProperties.e(target as InitializationListener)
            else -> SearchActivity.focusSearchInput(target as SearchActivity)
        }
    }
}
