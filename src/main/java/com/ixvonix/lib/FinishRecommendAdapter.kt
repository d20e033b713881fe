/*
 * Supplies a RecyclerView with a single item, the task-finished page, and wires that page into the
 * hosting TaskFinishedWithRecommendListActivity. The first time a type-8 view holder is created,
 * the adapter inflates the page into contentView. It then reads the launching intent through host
 * and fills many of the activity's view fields, click listeners, view models, observers, ad
 * loaders and analytics events. Later type-8 holders reuse that same contentView without repeating
 * the wiring. Other code reaches views inside the page through findRootViewById, which returns
 * null until the inflation has happened. Data observers are registered wrapped in ObserverWrapper,
 * and a map keeps each pairing so unregistering finds the wrapper.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.ad.FinishBannerAdView
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.view.RewardNotifyView

/**
 * The base adapter gets four false flags, a span count of zero, isGrid false and no empty view.
 * mode is only compared with 1 here; in mode 1 the banner_ad view is hidden right after inflation.
 */
class FinishRecommendAdapter(
    val activity: TaskFinishedWithRecommendListActivity,
    val mode: Int
) : BaseListAdapter(
    activity, false, false, false, false,
    spanCount = 0,
    isGrid = false,
    emptyView = null
) {
    /**
     * Assigned at most once, on the first type-8 holder creation, and shared by every later
     * content holder. It is null before that, so findRootViewById returns null until then.
     */
    var contentView: View? = null
    /**
     * Read only while creating the first type-8 holder: first is cast to the hosting activity and
     * second to FinishRecommendAdapter. If host is null at that moment, the page is inflated but
     * none of the activity wiring runs. Because contentView is already set by then, the wiring is
     * not retried on later creations.
     */
    var host: CallbackHandler? = null
    /**
     * Maps each observer handed in by RecyclerView to the wrapper actually registered with the
     * base adapter. Entries are added on register and removed on unregister.
     */
    private val observerWrappers = HashMap<RecyclerView.AdapterDataObserver, ObserverWrapper>()
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Every observer is registered wrapped in ObserverWrapper, never directly; the wrapper is
        // kept so that unregistering the observer unregisters its wrapper.
        super.registerAdapterDataObserver(observerWrappers.getOrPut(observer) { ObserverWrapper(observer) })
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Removing the entry both finds what was registered and drops it from the map. An observer
        // that was never registered through this adapter is passed to the base unchanged.
        super.unregisterAdapterDataObserver(observerWrappers.remove(observer) ?: observer)
    }

    override fun getItem(position: Int): PaintingTaskBrief? {
        // No position has a data item here, so callers of getItem always get null.
        return null
    }

    override fun getItemCount(): Int {
        // The list always reports exactly one item, the finish page, so RecyclerView asks only
        // about position 0.
        return 1
    }

    override fun isLoadMoreEnabled(): Boolean {
        // Load-more is always off for this one-item list.
        return false
    }

    override fun isHeaderVisible(): Boolean {
        // Returns hasFooter, which is declared true and never reassigned.
        return hasFooter
    }

    // 8: 完成页内容, 9: 推荐列表头部, 10: 推荐列表底部
    override fun getItemViewType(position: Int): Int {
        // In mode 1, position 0 is the content type 8 and every other position goes to the base.
        // In other modes 0 gives 8 and 1 gives the header type 9. With getItemCount fixed at 1,
        // only position 0 is requested, so both modes yield 8.
        return if (mode == 1) {
            if (position == 0) {
                8
            } else {
                super.getItemViewType(position)
            }
        } else when (position) {
            0 -> {
                8
            }
            1 -> {
                9
            }
            0 -> {
                10
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    fun findRootViewById(pId: Int): View? {
        val con = contentView
        // Searches only the inflated finish page, not the activity window; with no contentView it
        // returns null.
        return con?.findViewById(pId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            8 -> {
                val layoutId = if (mode == 1) R.layout.layout_task_finished_with_scroll_down else R.layout.layout_task_finished_with_scroll_down
                // This guard makes the inflation and all the wiring below run once. A second
                // type-8 holder is built around the same view.
                if (contentView == null) {
                    contentView = LayoutInflater.from(activity).inflate(layoutId, parent, false)
                    if (mode == 1) {
                        findRootViewById(R.id.banner_ad)
                            ?.visibility = View.GONE
                    }
                    host?.let { hostHandler ->
                        val handleIt = hostHandler.first as TaskFinishedWithRecommendListActivity
                        // id falls back to the literal text "Null" when the extra is absent; it
                        // goes to the view model factories, loaders and analytics. parentId reads
                        // the same extra with a different fallback and is passed to the click and
                        // throttled actions.
                        val id = handleIt.intent.getStringExtra("extra_id") ?: "Null"
                        // The launch source may be null; it selects the analytics event names
                        // further down and is handed to ShareObserver.
                        val from = handleIt.intent.getStringExtra("from")
                        val parentId = handleIt.intent.getStringExtra("extra_id") ?: ""
                        // Inside this block unqualified names resolve first to the activity, so
                        // the fields assigned below are activity fields.
                        handleIt.apply {
                            val rewardNotifyView = findViewById<RewardNotifyView>(R.id.reward_notify)
                            rewardMask = findViewById<View>(resources.getIdentifier("v_reward_mask", "id", packageName))
                            // This lookup, and every other one through recommendAdapter, only
                            // finds a view once that adapter's contentView is inflated. If
                            // recommendAdapter is null, the field is set to null.
                            loadingContinue = recommendAdapter?.let { listAdapter ->
                                listAdapter.contentView?.findViewById<View>(
                                    listAdapter.activity.resources.getIdentifier(
                                        "loading_continue",
                                        "id",
                                        listAdapter.activity.packageName
                                    )
                                )
                            }
                            (findCachedViewById(R.id.tv_continue) as AppCompatTextView?)?.setOnClickListener(ActivityClickListener(handleIt, 1))
                            (findCachedViewById(R.id.iv_close) as AppCompatImageView?)?.setOnClickListener(ActivityClickListener(handleIt, 5))
                            // Each ActivityClickListener is built with the activity and an integer
                            // code, and no code is used twice in this method. ActivityCallback
                            // below takes its own separate code.
                            moreFeaturesView = (findCachedViewById(R.id.tv_more_features) as AppCompatTextView?)?.apply { setOnClickListener(ActivityClickListener(handleIt, 6)) }
                            (findCachedViewById(R.id.iv_set_as_wallpaper) as AppCompatImageView?)?.setOnClickListener(ActivityClickListener(handleIt, 7))
                            setWallpaperText = (findCachedViewById(R.id.tv_set_as_wallpaper) as AppCompatTextView?)?.apply { setOnClickListener(ActivityClickListener(handleIt, 8)) }
                            bgContainer = recommendAdapter?.findRootViewById(R.id.cl_container) as ConstraintLayout?
                            downloadIcon = (findCachedViewById(R.id.iv_download) as AppCompatImageView?)?.apply { isEnabled = downloadTask != null }?.apply { setOnClickListener(ActivityClickListener(handleIt, 10)) }
                            downloadText = (findCachedViewById(R.id.tv_download) as AppCompatTextView?)?.apply { isEnabled = (downloadTask != null) }?.apply { setOnClickListener(ActivityClickListener(handleIt, 11)) }
                            image = recommendAdapter?.findRootViewById(R.id.iv_header) as AppCompatImageView?
                            val previewBg = recommendAdapter?.findRootViewById(R.id.iv_preview_bg) as AppCompatImageView?
                            ani = findCachedViewById(R.id.lottie_preview_animation) as LottieAnimationView?
                            downloadVideoText = findCachedViewById(R.id.tv_download_video) as AppCompatTextView?
                            downloadVideoIcon = (findCachedViewById(R.id.iv_download_video) as AppCompatImageView?)?.apply { setOnClickListener(ActivityClickListener(handleIt, 12)) }
                            downloadVideoText?.setOnClickListener(ActivityClickListener(handleIt, 13))
                            shareIcon = (findCachedViewById(R.id.iv_share) as AppCompatImageView?)?.apply { isEnabled = downloadTask != null }?.apply { setOnClickListener(ActivityClickListener(handleIt, 14)) }
                            shareText = (findCachedViewById(R.id.tv_share) as AppCompatTextView?)?.apply { isEnabled = (downloadTask != null) }?.apply { setOnClickListener(ActivityClickListener(handleIt, 2)) }
                            bannerAd = findCachedViewById(R.id.banner_ad) as FinishBannerAdView?
                            closeAdButton = if (layoutVariant == 1) {
                                // With layoutVariant 1 the close-ad button is searched by tag
                                // under contentRoot, otherwise under bgContainer. It must carry
                                // the iv_close_ad tag in whichever tree applies.
                                contentRoot?.findViewWithTag<AppCompatImageView>("iv_close_ad")
                            } else {
                                bgContainer?.findViewWithTag<AppCompatImageView>("iv_close_ad")
                            }
                            closeAdButton?.setOnClickListener(ActivityClickListener(handleIt, 3))
                            bannerAd?.setOnCloseButtonAvailable(ActivityCallback(handleIt, 7))
                            // Variant 1 hides the banner and the close button. It also takes the
                            // banner's show listener out of AdManager.showListeners.
                            if (layoutVariant == 1) {
                                bannerAd?.visibility = View.GONE
                                bannerAd?.adShowListener?.let { AdManager.showListeners.remove(it) }
                                closeAdButton?.visibility = View.GONE
                            }
                            bannerAd?.let {
                                // The banner becomes a lifecycle observer of the activity even
                                // when variant 1 hid it above.
                                lifecycle.addObserver(it)
                            }
                            // Outside internal builds the close-ad button is hidden whatever the
                            // layout variant.
                            if (!DebugFlags.isInternal) {
                                closeAdButton?.visibility = View.GONE
                            }
                            // Added once per adapter, since this block only runs on the first
                            // inflation of contentView.
                            AdManager.addShowListener(showListener)
                            tagLabel = recommendAdapter?.findRootViewById(
                                resources.getIdentifier(
                                    "iv_tag_label",
                                    "id",
                                    packageName
                                )
                            ) as AppCompatImageView?
                            watermark = if (activityMode == 1) {
                                // With activityMode 1 the watermark is found in the activity
                                // window by resource name; in other modes it is found inside the
                                // finish page.
                                findViewById<AppCompatImageView>(
                                    resources.getIdentifier(
                                        "iv_watermark",
                                        "id",
                                        packageName
                                    )
                                )
                            } else {
                                recommendAdapter?.findRootViewById(R.id.iv_watermark) as AppCompatImageView?
                            }
                            // Logged every time, even when no watermark view was found.
                            Analytics.logEvent("WaterMark_CloseButton_show")
                            watermark?.setOnClickListener(ActivityClickListener(handleIt, 15))
                            // An already assigned controller is kept rather than replaced. Either
                            // way it starts hidden.
                            if (videoController == null) {
                                videoController = findCachedViewById(R.id.iv_video_controller) as AppCompatImageView?
                            }
                            videoController?.visibility = View.GONE
                            videoController?.let {
                                // Uses an 800 ms throttle and passes parentId rather than id.
                                ViewUtils.setOnThrottledClickListener(800L, it, ActivityAction(4, handleIt, parentId))
                            }
                            dailyQuest = findCachedViewById(R.id.daily_quest) as ConstraintLayout?
                            badgeQuestGuide = findViewById<View>(R.id.badge_quest_guide)
                            (recommendAdapter?.findRootViewById(R.id.cl_diamond_add_container) as ConstraintLayout?)
                                ?.apply {
                                    // The diamond-add container starts hidden but already has its
                                    // click listener attached.
                                    visibility = View.GONE
                                    setOnClickListener(ActivityClickListener(handleIt, 4))
                                }
                            diamondCountText = recommendAdapter?.findRootViewById(R.id.tv_diamond_count) as AppCompatTextView?
                            val diamondCountAnim = recommendAdapter?.findRootViewById(R.id.anim_diamond_count) as AppCompatTextView?
                            val starRainLight = recommendAdapter?.findRootViewById(R.id.light) as ImageView?
                            val hintAnimation = recommendAdapter?.findRootViewById(R.id.hint_animation) as RelativeLayout?
                            val hintCountText = recommendAdapter?.findRootViewById(R.id.tv_hint_count) as AppCompatTextView?
                            dailyQuest?.visibility = View.GONE
                            val isFromRecent = intent.getBooleanExtra("extra_transition", false)
                            // Only activityMode 0 launched with extra_transition postpones the
                            // enter transition. A postponed transition runs only after
                            // startPostponedEnterTransition is called, so this branch relies on
                            // that call happening.
                            if (activityMode == 0 && isFromRecent) {
                                supportPostponeEnterTransition()
                                window.sharedElementEnterTransition
                                    .addListener(EnterTransitionListener(handleIt))
                            }
                            previewAni = findCachedViewById(R.id.iv_preview_animation) as AppCompatImageView?
                            previewAniMask = recommendAdapter?.findRootViewById(
                                resources.getIdentifier(
                                    "iv_preview_mask",
                                    "id",
                                    packageName
                                )
                            ) as AppCompatImageView?
                            resolveToolbar()

                            // The quote and preview container are found by tags read from string
                            // resources, so the layout's tags must match those strings.
                            val tvQuote = bgContainer?.findViewWithTag<TextView>(getString(
                                R.string.view_tag_tv_quote))
                            previewContainer = bgContainer?.findViewWithTag<ConstraintLayout>(getString(
                                R.string.view_tag_cl_preview_container))
                            // Variant 0 shows the text stored under prefBibleQuote. Every other
                            // variant hides it and reshapes the preview container.
                            if (layoutVariant == 0) {
                                // 展示圣经经文
                                tvQuote?.text = Prefs.getString("prefBibleQuote")
                            } else {
                                // 隐藏圣经经文
                                tvQuote?.visibility = View.GONE
                                val clPreviewContainer = previewContainer
                                clPreviewContainer?.apply {
                                    // Children without an id get a generated one, so every child
                                    // of this ConstraintLayout can be referred to by id.
                                    children.filter {
                                        it.id == View.NO_ID
                                    }.forEach {
                                        it.id = ViewCompat.generateViewId()
                                    }
                                    previewAni?.let {
                                        // Twelve dp on each side, added twice to the height below;
                                        // 36 px at density 3.
                                        val padding = ViewUtils.dpToPx(12f).toInt()
                                        clPreviewContainer.setBackgroundResource(R.drawable.img_bg_finish_rectangle)
                                        val screenWidth = it.resources.displayMetrics.widthPixels
                                        // This is the height the preview would need at full width:
                                        // the screen width minus 36 dp, scaled by 557/324. At 1080
                                        // px wide and density 3, (1080 − 108) × 557 / 324 = 1671.
                                        val canUseToShowHeight = ((screenWidth - ViewUtils.dpToPx(36f)) * 557 / 324).toInt()
                                        val maxScreenHeight = it.resources.displayMetrics.heightPixels
                                        val recyclerBottomHeight = ViewUtils.dpToPx(190f).toInt()
                                        // Screen height minus 190 dp kept for the bottom. At 1920
                                        // px and density 3 this is 1920 − 570 = 1350.
                                        val availableHeight = maxScreenHeight - recyclerBottomHeight
                                        // The preview is resized only when space is short. In the
                                        // example 1350 < 1671, so its height becomes 2 × 36 + 1350
                                        // = 1422 and its width stretches to its constraints, or to
                                        // the parent for other params. Otherwise its inflated size
                                        // stays.
                                        if (availableHeight < canUseToShowHeight) {
                                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                                width =
                                                    if (this is ConstraintLayout.LayoutParams) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else ViewGroup.LayoutParams.MATCH_PARENT
                                                height = padding * 2 + availableHeight
                                            }
                                        }
                                        // The view tagged bg_preview_animation gets a 280:489
                                        // ratio; reassigning layoutParams requests a layout with
                                        // it. This runs only when previewAni was found.
                                        clPreviewContainer.findViewWithTag<View>("bg_preview_animation").apply {
                                            val params = layoutParams as ConstraintLayout.LayoutParams
                                            params.dimensionRatio = "280:489"
                                            layoutParams = params
                                        }
                                    }
                                }
                            }
                            val collectView = bgContainer?.findViewWithTag<TextView>(getString(R.string.view_tag_tv_like))
                            // The like view's selected state reflects paintingTask's collect flag
                            // at this moment. Clicks go through an 800 ms throttled ClickAction
                            // that carries parentId.
                            collectView?.let {
                                it.isSelected = paintingTask?.isCollect() != 0
                                ViewUtils.setOnThrottledClickListener(
                                    800L,
                                    it, ClickAction(
                                        handleIt, it, parentId, 3
                                    )
                                )
                            }
                            // Scoped to this activity and built with id, which may be the "Null"
                            // fallback.
                            model =
                                ViewModelProvider(this, FinishViewModelFactory(application, id)).get(
                                    FinishViewModel::class.java
                                )
                            // Started before the intent's id is checked below, so it also runs
                            // when onEmptyTaskId is taken.
                            CoroutineUtils.launch(RecommendLoader(null, handleIt, id))
                            val relatedId =
                                intent.getStringExtra("extra_id")
                            // This tests the raw extra, not id, so a missing or empty extra_id
                            // takes onEmptyTaskId even though id has its fallback.
                            if (!(relatedId == null || TextUtils.isEmpty(
                                    relatedId
                                ))
                            ) {
                                val relatedViewModelFactory = RecommendViewModelFactory()
                                val relatedViewModel = ViewModelProvider(
                                    this, relatedViewModelFactory
                                ).get(RecommendViewModel::class.java)
                                model.apply {
                                    val observer =
                                        RecommendObserver(handleIt, relatedId, relatedViewModel)
                                    // Observed with the activity as lifecycle owner, so LiveData
                                    // stops delivering once the activity is destroyed.
                                    paintingTaskData.observe(handleIt, observer)
                                }
                                // Only looked up on this branch; without a task id the field keeps
                                // whatever it held before.
                                downloadProgress = recommendAdapter?.findRootViewById(R.id.download_progress) as ProgressBar?
                                model.let {
                                    val localTaskLiveData = it.progressLiveData
                                    // The LiveData itself is handed to its observer together with
                                    // the related view model and the same id.
                                    localTaskLiveData.observe(
                                        handleIt,
                                        ProgressObserver(localTaskLiveData, handleIt, relatedId, relatedViewModel, 1)
                                    )
                                }
                            } else {
                                this.onEmptyTaskId()
                            }
                            if (DebugFlags.isInternal) {
                                // Both loaders are shown only in internal builds, each only when
                                // canShow(false) allows, and with no listener.
                                firstAdLoader.takeIf {
                                    it.canShow(false)
                                }
                                    ?.show(this, null)
                                secondAdLoader.takeIf {
                                    it.canShow(false)
                                }
                                    ?.show(this, null)
                            }
                            if (DebugFlags.isInternal) {
                                finishInterstitialAd.takeIf {
                                    it.canShow(true)
                                }
                                    ?.let {
                                        // The flag is set as soon as the interstitial may show and
                                        // cleared only if the ad was already loaded and shown
                                        // here. An ad that is not yet loaded leaves it true.
                                        isShowInterstitial = true
                                        Analytics.logAdEvent(AnalyticsProvider.Ad.AD_EVENT_CODE_SHOULD_SHOW_AD, false)
                                        if (it.isLoaded) {
                                            it.showWithListener(this, FinishInterstitialListener(handleIt))
                                            isShowInterstitial = false
                                            Analytics.logAdShow("finish")
                                        }
                                    }
                            }
                            // Billing state and the remove-ad flag both use BillingObserver, with
                            // codes 0 and 1 respectively.
                            mBillingViewModel.billingState.observe(handleIt, BillingObserver(handleIt, 0))
                            finishBillingViewModel = ViewModelProvider(
                                this,
                                FinishBillingFactory(application)
                            ).get(
                                FinishBillingViewModel::class.java
                            ).apply {
                                isRemoveAdShow.observe(
                                    handleIt, BillingObserver(
                                        handleIt,
                                        1
                                    )
                                )
                            }
                            // 初始化Reward
                            rewardViewModel = ViewModelProvider(
                                this,
                                RewardViewModelFactory(application)
                            ).get(RewardViewModel::class.java)
                            shareViewModel = ViewModelProvider(
                                this,
                                ShareViewModelFactory(application, id)
                            ).get(
                                ShareViewModel::class.java
                            )
                            // Created with id; its share state is observed by ShareObserver, which
                            // also receives from.
                            shareViewModel?.apply {
                                shareState.observe(
                                    handleIt,
                                    ShareObserver(handleIt, handleIt, id, from)
                                )
                            }
                            addDiamondView()
                            // 后台线程执行，主线程回调
                            val backgroundSingle = CallableSingle(ActivityCallable(21, handleIt, id), 0)
                                .subscribeOn(SchedulerPool.io)
                            val mainScheduler = MainScheduler.get()
                            val resultObserver = CallbackHandler(12, handleIt, id)
                            try {
                                // Calling subscribeActual with an ObserveOnObserver makes the
                                // callable run on the io scheduler and delivers its result to the
                                // CallbackHandler on the main scheduler.
                                backgroundSingle.subscribeActual(ObserveOnObserver(resultObserver, mainScheduler))
                            } catch (npe: NullPointerException) {
                                throw npe
                            } catch (t: Throwable) {
                                throw CommonUtils.subscribeFailure(
                                    t,
                                    "subscribeActual failed",
                                    t
                                )
                            }

                            Tracker.track(
                                TrackToken.TokenTaskFinishPageShow
                            )
                            // Maps the source to an event prefix. Sources not listed, such as
                            // exhibition or luckyFlop, give null and skip the bundle event below.
                            val recommendId = when (from) {
                                "module_detail" -> "Collection"
                                "easter" -> "EasterEvent"
                                "theme_detail" -> "Theme"
                                "badge_event" -> "BadgeEvent"
                                "badge_quest" -> "CollectionCategory"
                                "voting" -> "VoteEvent"
                                "puzzle_event" -> "PuzzleEvent"
                                "gallery" -> "Gallery"
                                "constellations" -> "GachaEvent"
                                "spd" -> "StPatrickEvent"
                                "ugc" -> "UGC"
                                "daily" -> "Daily"
                                "princess_event" -> "PrincessEvent"
                                "card_event" -> "CardEvent"
                                "furious_racing" -> "RacingEvent"
                                else -> null
                            }
                            // Six sources use _TaskFinishedActivity as the middle part and all
                            // others use _TaskFinish. For example, daily builds its name from
                            // Daily, _TaskFinishedActivity and _onCreate.
                            val newToken = when (from) {
                                "module_detail", "voting", "gallery", "spd", "ugc", "daily" -> "_TaskFinishedActivity"
                                else -> "_TaskFinish"
                            }
                            recommendId?.run {
                                val token =
                                    EventNameBuilder.concat(
                                        this,
                                        newToken,
                                        "_onCreate"
                                    )
                                // Every bundle event carries the task id under cardName.
                                val bundle = BundleUtils.stringBundle(
                                    "cardName",
                                    id
                                )
                                when (from) {
                                    "theme_detail" -> {
                                        bundle.putString(
                                            "themeKey",
                                            handleIt.intent.getStringExtra(
                                                "extra_theme_key"
                                            ) ?: ""
                                        )
                                    }
                                    "badge_event" -> {
                                        // Every badge event whose resource list contains id writes
                                        // eventKey. With several matches, the last one written
                                        // stays, since putString replaces the value. A null event
                                        // id is stored as an empty string.
                                        BadgeEventInfo.badgeInfoMap.values.forEach { info ->
                                            val ids = info.resList.map(PaintingTaskBrief::id)
                                            if (ids.contains(id)) {
                                                bundle.putString(
                                                    "eventKey",
                                                    info.id ?: ""
                                                )
                                            }
                                        }
                                    }
                                    "puzzle_event" -> {
                                        // Same as badges, but only puzzle events with isFromServer
                                        // set are searched.
                                        PuzzleEventInfo.puzzleInfoMap.values.filter { it.isFromServer }
                                            .forEach { info ->
                                                val ids = info.resList.map(PaintingTaskBrief::id)
                                                if (ids.contains(id)) {
                                                    bundle.putString(
                                                        "eventKey",
                                                        info.id ?: ""
                                                    )
                                                }
                                            }
                                    }
                                    "card_event" -> {
                                        // Card events leave the shared bundle untouched. Each
                                        // match logs its own bundle with eventKey under
                                        // CardEvent_PaintingTask_onCreate, and the main event is
                                        // still logged afterwards.
                                        CardEventInfo.cardInfoMap.values.forEach { info ->
                                            val ids = info.resList.map(PaintingTaskBrief::id)
                                            if (ids.contains(id)) {
                                                val eventBundle = Bundle()
                                                eventBundle.putString(
                                                    "eventKey",
                                                    info.id ?: ""
                                                )
                                                Analytics.logBundleEvent(
                                                    eventBundle,
                                                    "CardEvent_PaintingTask_onCreate"
                                                )
                                            }
                                        }
                                    }
                                }
                                // Logged once for every source that has a prefix.
                                Analytics.logBundleEvent(bundle, token)
                            }

                            // These sources have no prefix above and log their own single event
                            // instead; module_detail adds nothing here.
                            when (from) {
                                "module_detail" -> {
                                }
                                "exhibition" -> {
                                    CommonUtils.logStringEvent(
                                        "cardName",
                                        id,
                                        "Exhibition_TaskFinish_onCreate"
                                    )
                                }
                                "luckyFlop" -> {
                                    CommonUtils.logStringEvent(
                                        "cardName",
                                        id,
                                        "Flop_TaskFinish_onCreate"
                                    )
                                }
                            }

                            // Outside activityMode 1, the header image's top margin is raised to
                            // at least the status bar height. A 20 px margin with a 63 px status
                            // bar becomes 63, while a margin of 80 stays 80.
                            if (this.activityMode != 1) {
                                val statusBarHeight = ViewUtils.statusBarHeight(handleIt)
                                image?.apply {
                                    val marginParams = layoutParams as ViewGroup.MarginLayoutParams
                                    if (marginParams.topMargin < statusBarHeight) {
                                        marginParams.topMargin = statusBarHeight
                                    }
                                    // Reassigning the params makes the view request a layout with
                                    // the new margin.
                                    layoutParams = marginParams
                                }
                            }
                            (hostHandler.second as FinishRecommendAdapter).footerView = recommendFooter
                            // host.second must be a FinishRecommendAdapter for the footer
                            // assignment just above. The back button found by resource name gets
                            // code 0.
                            recommendAdapter?.let { listAdapter ->
                                listAdapter.findRootViewById(
                                    resources.getIdentifier(
                                        "iv_finish_back",
                                        "id",
                                        packageName
                                    )
                                )?.setOnClickListener(
                                    ActivityClickListener(handleIt, 0)
                                )
                            }
                            Analytics.logEvent("FinishedRecommend_Guide_onCreate")
                        }
                    }
                }
                // contentView is non-null here because it was inflated above on first use. The
                // holder also receives host.
                ContentViewHolder(contentView!!, host)
            }
            9 -> {
                val layoutId = R.layout.layout_finish_recommend_list_header
                // Header, footer and banner holders inflate a new view each time, unlike the
                // shared content view.
                HeaderViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false))
            }
            10 -> {
                val layoutId = R.layout.layout_finish_recommend_list_footer
                FooterViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false))
            }
            // Banner广告
            28 -> {
                val layoutId = R.layout.layout_finish_banner_ad
                // View type 28 holds the banner ad layout.
                BannerAdViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false))
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Declared true and never reassigned; isHeaderVisible returns it.
     */
    val hasFooter = true
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base bind runs first, so the VISIBLE set below is the final visibility of the content
        // holder's container on each bind.
        super.onBindViewHolder(holder, position)
        // Only the content holder gets work after the base bind; banner and default holders stay
        // as the base left them.
        when (holder) {
            is ContentViewHolder -> {
                holder.containerView?.visibility = View.VISIBLE
            }
            is BannerAdViewHolder -> {

            }
            is DefaultViewHolder -> {

            }
        }
    }
}
