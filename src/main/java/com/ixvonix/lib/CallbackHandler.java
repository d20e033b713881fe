/*
 * Routes many unrelated asynchronous callbacks through one class, picking the behaviour from the
 * integer type given at construction and working on the two untyped slots, first and second.
 * Network variants take Retrofit responses for search, server data, similar items and themes, save
 * the payload on the io scheduler, and deliver the saved result on the main thread through another
 * observer, often a new instance of this class with a different type. Other variants open sign-in
 * pages in a browser, set up reCAPTCHA clients, apply bottom-sheet window insets, hand out region
 * decoders from a semaphore-guarded pool, draw loaded packs, and send billing log events built
 * from a context object kept in first. Each callback casts the slots to the types its variant
 * expects, so a handler must be built with the type that matches the interface method that will
 * call it.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzacl;
import com.google.android.gms.internal.firebase_auth_api.zzafn;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzdr;
import com.google.android.gms.internal.play_billing.zzht;
import com.google.android.gms.internal.play_billing.zzhv;
import com.google.android.gms.internal.play_billing.zzhx;
import com.google.android.gms.internal.play_billing.zzhz;
import com.google.android.gms.internal.play_billing.zzio;
import com.google.android.gms.internal.play_billing.zziq;
import com.google.android.gms.internal.play_billing.zziy;
import com.google.android.gms.internal.play_billing.zzje;
import com.google.android.gms.internal.play_billing.zzjg;
import com.google.android.gms.internal.play_billing.zzjm;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaException;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.auth.internal.RecaptchaActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.model.ServerData;
import com.norsalix.art.model.SimilarResource;
import com.norsalix.art.model.ThemeInfo;
import com.norsalix.art.request.ResultData;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Multi-purpose callback whose behaviour is selected by {@link #type}; {@link #first} and
 * {@link #second} hold the objects each variant works on.
 */
public final class CallbackHandler implements PackLoadListener, SearchItemClickListener, SingleResultObserver, Callback, CompletionObserver, OnApplyWindowInsetsListener, OnCompleteListener, Continuation, LoginResultListener {
    /**
     * Any type other than 7, 9 and 15 passed to the int-only constructor, this one included, takes
     * the LiveData branch and starts a server-data request at once.
     */
    public static final int DEFAULT = 0;
    /**
     * Chooses the branch taken in every switch below; it is fixed at construction, so one instance
     * serves only one variant.
     */
    public final int type;
    /**
     * Not final: the billing variant replaces it with a rebuilt log context each time a count is
     * recorded.
     */
    public Object first;
    /**
     * Not final either; most variants set it once in the constructor and only read it afterwards.
     */
    public Object second;

    private final void onStateDropped(Disposable disposable) {
    }

    private final void onStateIgnored(Disposable disposable) {
    }

    private final void onStateSkipped(Disposable disposable) {
    }

    /**
     * Callers must pass the slots in the order the chosen variant casts them; for example type 3
     * expects a SearchRepository first and the search keywords string second.
     */
    public CallbackHandler(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the variants whose slot contents are created here rather than supplied by the caller.
     */
    public CallbackHandler(int type) {
        this.type = type;
        switch (type) {
            case 7:
                this.first = new HashMap();
                this.second = null;
                return;
            // Fair semaphore with zero permits plus a map from decoder to an in-use flag;
            // acquireDecoder and releaseDecoder read both slots.
            case 9:
                this.first = new Semaphore(0, true);
                this.second = new ConcurrentHashMap();
                return;
            case 15:
                this.first = new ConcurrentHashMap();
                this.second = new ReferenceQueue();
                return;
            // first receives the server-data resource and second starts as TRUE.
            default:
                this.first = new MutableLiveData();
                this.second = new MutableLiveData(Boolean.TRUE);
                // refreshServerData posts to first, so first must already hold the LiveData before
                // this call.
                refreshServerData();
                return;
        }
    }

    /**
     * Type 18 keeps the decoder in second and a 768-entry short array in first.
     */
    public CallbackHandler(BitDecoder decoder) {
        this.type = 18;
        this.second = decoder;
        this.first = new short[768];
    }

    /**
     * Type 17 opens the private "odt_storage" preferences and creates a SimpleCache built with 24.
     */
    public CallbackHandler(Context context) {
        this.type = 17;
        this.first = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE);
        this.second = new SimpleCache(24);
    }

    /**
     * Only the type is set; both slots stay null until a caller assigns them.
     */
    public CallbackHandler(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Type 24 is the billing logger; first holds the log context that every logging method below
     * reads or rebuilds.
     */
    public CallbackHandler(Context context, zziq logContext) {
        this.type = 24;
        BillingLogSink sink = new BillingLogSink();
        // A failure while setting up the transport is caught and marked on the sink with failed =
        // true, so construction always completes and the handler can still be used.
        try {
            EventTransportRuntime.initialize(context);
            // Events are encoded as "proto", and the lambda passed here calls zzQ() on each event.
            sink.transport = EventTransportRuntime.getInstance().newFactory(TransportDestinations.DEFAULT).getTransport("PLAY_BILLING_LIBRARY", new EventEncoding("proto"), given -> ((zzdr) given).zzQ());
        } catch (Throwable throwable) {
            sink.failed = true;
        }
        this.second = sink;
        this.first = logContext;
    }

    public CallbackHandler(BitDecoder decoder, byte marker) {
        this.type = 19;
        this.second = decoder;
        this.first = new short[768];
    }

    @Override
    public void showLoginError() {
        // The same LoginErrorHandler.showError call is shared with onLoginFailure and
        // showSignInError, so all three report errors the same way.
        String source = (String) this.second;
        LoginErrorHandler.showError((AppCompatActivity) this.first, source);
    }

    @Override
    public void onLoginFailure(Throwable throwable) {
        // The throwable is not used; every login failure shows the same message for the stored
        // source.
        String source = (String) this.second;
        LoginErrorHandler.showError((AppCompatActivity) this.first, source);
    }

    @Override
    public void onState(Disposable disposable) {
        // No type does anything here; every disposable is ignored.
        switch (this.type) {
            default:
                return;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        int type = this.type;
        // Checked before the switch, so a null throwable fails for every type, including those
        // that would otherwise ignore the error.
        NullChecks.checkParameter(throwable, "e");
        switch (type) {
            // Reached when saving a search result fails; the unsaved result kept in second is
            // still published as SUCCESS, so the screen shows the data even though storing it
            // failed.
            case 2:
                if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                    Log.w("sh0", "onError", throwable);
                }
                ((SearchRepository) this.first).searchResult.setValue(new Resource(Status.SUCCESS, (SearchResult) this.second, null));
                return;
            // A pack load error is reported as onLoadFinished(false, null); a null callback means
            // nobody is waiting, and the error is dropped.
            case 11:
                PackLoadCallback callback = (PackLoadCallback) this.first;
                if (callback != null) {
                    ((DefaultPackLoadCallback) callback).onLoadFinished(false, null);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.type) {
            // Receives the saved result from the observer set up in onResponse case 3 and
            // publishes it as SUCCESS with no message.
            case 2:
                SearchResult searchResult = (SearchResult) result;
                NullChecks.checkParameter(searchResult, "t");
                ((SearchRepository) this.first).searchResult.setValue(new Resource(Status.SUCCESS, searchResult, null));
                return;
            default:
                // The default variant expects a two-element array of type and value.
                String[] typeAndValue = (String[]) result;
                NullChecks.checkParameter(typeAndValue, "typeAndValue");
                // Only type "1" is handled. For ["1", "abc"] a RecommendViewModel is built for
                // "abc"; any other type returns without doing anything.
                if (NullChecks.areEqual(typeAndValue[0], "1")) {
                    String value = typeAndValue[1];
                    TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) this.first;
                    activity.getClass();
                    Application application = activity.getApplication();
                    NullChecks.checkExpression(application, "getApplication(...)");
                    RecommendViewModelFactory factory = new RecommendViewModelFactory(application, value, 1);
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    // ViewModelProvider reuses the view model already in the activity's store if
                    // one exists, so repeated calls observe the same recommendation data.
                    LiveData liveData = (MutableLiveData) ((RecommendViewModel) new ViewModelProvider(viewModelStore, factory).get(RecommendViewModel.class)).recommendData.getValue();
                    // Observing with the activity as lifecycle owner stops delivery once the
                    // activity is destroyed.
                    liveData.observe(activity, new RecommendObserver(value, activity, (String) this.second));
                    return;
                }
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        String message = null;
        switch (this.type) {
            // Only this case allows a null throwable; the ERROR message is then null, and an empty
            // SearchResult for the keywords in second is still posted.
            case 3:
                if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                    Log.w("sh0", "search.onFailure", throwable);
                }
                MutableLiveData liveData = ((SearchRepository) this.first).searchResult;
                if (throwable != null) {
                    message = throwable.getMessage();
                }
                liveData.setValue(new Resource(Status.ERROR, new SearchResult((String) this.second, null, null, null, 14, null), message));
                return;
            // Server-data failures are only logged; no new state is posted to the owner's LiveData
            // here.
            case 4:
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(throwable, "t");
                if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                    Log.w("Yf0", "refreshServerData.onFailure", throwable);
                }
                return;
            // Posts ERROR with no data, so observers of similarResource lose any previous data
            // shown with this update.
            case 8:
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(throwable, "t");
                if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                    Log.w("Uk0", "refreshSimilarList.onFailure", throwable);
                }
                ((SimilarRepository) this.first).similarResource.setValue(new Resource(Status.ERROR, null, throwable.getMessage()));
                return;
            // Every type not listed above is treated as the theme request and posts ERROR to the
            // theme repository.
            default:
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(throwable, "t");
                if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                    Log.w("Os0", "refreshTheme.onFailure", throwable);
                }
                ((ThemeRepository) this.first).themeInfo.setValue(new Resource(Status.ERROR, null, throwable.getMessage()));
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Each case unwraps ResultData.data, saves it on the io scheduler and observes the result
        // on the main thread; a null body is only logged, except for search, which also posts an
        // error.
        switch (this.type) {
            case 3: {
                ResultData data;
                // Only the search case accepts a null response; the other cases reject it through
                // checkParameter.
                if (response != null) {
                    data = (ResultData) response.body();
                } else {
                    data = null;
                }
                SearchRepository repository = (SearchRepository) this.first;
                MutableLiveData liveData = repository.searchResult;
                // A missing body and a body whose data is null both end in ERROR with an empty
                // result built for the same keywords, but with different messages.
                if (data == null) {
                    if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                        Log.d("sh0", "Null request response");
                    }
                    SearchResult empty = new SearchResult((String) this.second, null, null, null, 14, null);
                    liveData.setValue(new Resource(Status.ERROR, empty, "Null request response"));
                } else {
                    SearchResult searchResult = (SearchResult) data.data;
                    String message = "SearchResource.data: " + searchResult;
                    NullChecks.checkParameter(message, "msg");
                    if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                        Log.d("sh0", message);
                    }
                    if (searchResult == null) {
                        SearchResult empty = new SearchResult((String) this.second, null, null, null, 14, null);
                        liveData.setValue(new Resource(Status.ERROR, empty, "No data available"));
                    } else {
                        // Keywords are copied onto the result before saving, so the stored entry
                        // and the later SUCCESS value carry the query that produced them.
                        searchResult.setKeywords((String) this.second);
                        // Saving runs on io; its result reaches onSuccess or onError of a new
                        // type-2 handler on the main thread, which then updates the same
                        // repository.
                        SaveCallable callable = new SaveCallable(14, repository, searchResult);
                        RxSingle single = new CallableSingle(callable, 0).subscribeOn(RxSchedulers.io);
                        RxScheduler scheduler = MainThreadScheduler.get();
                        CallbackHandler handler = new CallbackHandler(2, repository, searchResult);
                        try {
                            // Subscribing directly with subscribeActual means the throw rules
                            // below apply to the subscription itself.
                            single.subscribeActual(new ObserveOnObserver(handler, scheduler));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            throw RxErrors.wrapSubscribeFailure(e, "subscribeActual failed", e);
                        }
                    }
                }
                return;
            }
            case 4: {
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(response, "response");
                ResultData data = (ResultData) response.body();
                if (data == null) {
                    if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                        Log.d("Yf0", "Null request response");
                    }
                } else {
                    ServerData serverData = (ServerData) data.data;
                    // Logged without the logging-enabled check used elsewhere, so this line is
                    // written even when debug logging is off.
                    Log.d("Yf0", serverData.toString());
                    // first is the handler that called refreshServerData, and second is the
                    // TypedObserver of type 20 that it created for this request.
                    CallbackHandler owner = (CallbackHandler) this.first;
                    owner.getClass();
                    SaveCallable callable = new SaveCallable(15, owner, serverData);
                    RxSingle single = new CallableSingle(callable, 0).subscribeOn(RxSchedulers.io);
                    RxScheduler scheduler = MainThreadScheduler.get();
                    TypedObserver observer = (TypedObserver) this.second;
                    try {
                        single.subscribeActual(new ObserveOnObserver(observer, scheduler));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw RxErrors.wrapSubscribeFailure(e, "subscribeActual failed", e);
                    }
                }
                return;
            }
            case 8: {
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(response, "response");
                ResultData data = (ResultData) response.body();
                if (data == null) {
                    if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                        Log.d("Uk0", "Null request response");
                    }
                } else {
                    String message = "requestResult.data=" + data.data;
                    NullChecks.checkParameter(message, "msg");
                    if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                        Log.d("Uk0", message);
                    }
                    SimilarResource similarResource = (SimilarResource) data.data;
                    Log.d("Uk0", similarResource.toString());
                    SimilarRepository repository = (SimilarRepository) this.first;
                    repository.getClass();
                    // The argument order here is resource first, then repository, which is the
                    // reverse of the search save above.
                    SaveCallable callable = new SaveCallable(17, similarResource, repository);
                    RxSingle single = new CallableSingle(callable, 0).subscribeOn(RxSchedulers.io);
                    RxScheduler scheduler = MainThreadScheduler.get();
                    TypedObserver observer = (TypedObserver) this.second;
                    try {
                        single.subscribeActual(new ObserveOnObserver(observer, scheduler));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw RxErrors.wrapSubscribeFailure(e, "subscribeActual failed", e);
                    }
                }
                return;
            }
            default: {
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(response, "response");
                ResultData data = (ResultData) response.body();
                if (data == null) {
                    if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                        Log.d("Os0", "Null request response");
                    }
                } else {
                    String message = "requestResult.data=" + data.data;
                    NullChecks.checkParameter(message, "msg");
                    if (((Boolean) DelayHelper.isLoggingEnabled.invoke()).booleanValue()) {
                        Log.d("Os0", message);
                    }
                    ThemeInfo themeInfo = (ThemeInfo) data.data;
                    Log.d("Os0", themeInfo.toString());
                    ((ThemeRepository) this.first).getClass();
                    // The theme save does not use the repository; only the ThemeInfo is passed to
                    // ThemeCallable.
                    ThemeCallable callable = new ThemeCallable(themeInfo, 2);
                    RxSingle single = new CallableSingle(callable, 0).subscribeOn(RxSchedulers.io);
                    RxScheduler scheduler = MainThreadScheduler.get();
                    ThemeObserver observer = (ThemeObserver) this.second;
                    try {
                        single.subscribeActual(new ObserveOnObserver(observer, scheduler));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw RxErrors.wrapSubscribeFailure(e, "subscribeActual failed", e);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onSearchItemClick(String text) {
        // The text is forwarded to the listener before analytics, so a listener that is not set
        // only skips the forwarding.
        SearchItemViewHolder holder = (SearchItemViewHolder) this.first;
        SearchTextListener listener = holder.listener;
        if (listener != null) {
            listener.onSearchTextChanged(text);
        }
        // Item type 1 logs a history click and type 3 logs a recommendation click with its topic;
        // any other type logs nothing.
        int itemType = holder.itemType;
        if (itemType == 1) {
            AnalyticsLogger.logEvent("Search_History_onClick");
        } else if (itemType == 3) {
            Bundle bundle = new Bundle();
            // The holder's position indexes the topic list in second, so it must lie within that
            // list's range.
            bundle.putString("topic", (String) ((ArrayList) this.second).get(holder.getPosition()));
            AnalyticsLogger.logEventWithParams(bundle, "Search_Recommend_onClick");
        }
    }

    /**
     * Sends the event with the current context unchanged; any error is logged and never reaches
     * the caller.
     */
    public void logEvent(zzhv event) {
        try {
            logEventWithSession(event, (zziq) this.first);
        } catch (Throwable throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", throwable);
        }
    }

    public void refreshServerData() {
        // The observer gets this handler so the saved server data can come back to it when the
        // request finishes.
        TypedObserver observer = new TypedObserver(this, 20);
        Resource loading = new Resource(Status.LOADING, null, null);
        ((MutableLiveData) this.first).postValue(loading);
        // The request's callback is a type-4 handler that holds this instance in first and the
        // observer in second.
        ApiClient.instance.getService().getServerData().enqueue(new CallbackHandler(4, this, observer));
    }

    @Override
    public void onComplete(Task task) {
        switch (this.type) {
            // Drops the finished TaskCompletionSource from the pending list while holding the
            // holder's lock, so other threads using that lock see a consistent list.
            case 20: {
                PendingTaskHolder holder = (PendingTaskHolder) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                synchronized (holder.lock) {
                    holder.pendingTasks.remove(taskCompletionSource);
                    return;
                }
            }
            // Opens the sign-in URI carried by the task result; the surrounding checks decide
            // between a custom tab, a plain browser and an error.
            case 21: {
                Intent intent = new Intent("android.intent.action.VIEW");
                GenericIdpActivity activity = (GenericIdpActivity) this.first;
                // A null result means no installed app handles a bare VIEW intent, so neither a
                // custom tab nor a browser is tried.
                ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
                String applicationId = (String) this.second;
                if (info != null) {
                    // A custom tab is used only when at least one service answers the custom tabs
                    // action; otherwise the browser path runs.
                    List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    if (services != null && !services.isEmpty()) {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.");
                        safeLaunchUrl(customTabsIntent, activity, (Uri) task.getResult());
                    } else {
                        // The browser intent carries the application id extra and the NO_HISTORY
                        // and NEW_TASK flags.
                        Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                        browserIntent.putExtra("com.android.browser.application_id", applicationId);
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.");
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        safeStartActivity(activity, browserIntent);
                    }
                } else {
                    Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                    // When no app can view the URI, the activity and application id go to
                    // zzacl.zzb instead of launching anything.
                    zzacl.zzb(activity, applicationId);
                }
                return;
            }
            // Every type other than 20 and 21 is treated as the reCAPTCHA activity flow.
            default: {
                RecaptchaActivity activity = (RecaptchaActivity) this.first;
                activity.getClass();
                Intent intent = new Intent("android.intent.action.VIEW");
                ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
                String applicationId = (String) this.second;
                if (info != null) {
                    List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    if (services != null && !services.isEmpty()) {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        // Unlike type 21, the custom tab intent here also gets NO_HISTORY and
                        // NEW_TASK, matching the browser fallback.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        safeLaunchUrl(customTabsIntent, activity, (Uri) task.getResult());
                    } else {
                        Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                        browserIntent.putExtra("com.android.browser.application_id", applicationId);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        safeStartActivity(activity, browserIntent);
                    }
                } else {
                    Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                    zzacl.zzb(activity, applicationId);
                }
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        // Reports a pack load that ends without a result as success with a null section.
        PackLoadCallback callback = (PackLoadCallback) this.first;
        if (callback != null) {
            ((DefaultPackLoadCallback) callback).onLoadFinished(true, null);
        }
    }

    /**
     * The count is written into a rebuilt context that replaces first, so later events keep it;
     * the event itself is then sent through logEvent.
     */
    public void logEventWithCount(zzhv event, int count) {
        try {
            zzio builder = (zzio) ((zziq) this.first).zzo();
            builder.zzc(count);
            this.first = (zziq) builder.zzg();
            logEvent(event);
        } catch (Throwable throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * The count is kept in first for later calls, but the value goes only into a local copy used
     * for this one event.
     */
    public void logEventWithCountAndValue(zzhv event, int count, long value) {
        try {
            zzio builder = (zzio) ((zziq) this.first).zzo();
            builder.zzc(count);
            zziq logContext = (zziq) builder.zzg();
            this.first = logContext;
            // A value of 0 means leave the context as it is. With count 3 and value 500, first
            // keeps count 3 while this event is sent with count 3 and 500.
            if (value != 0) {
                zzio valueBuilder = (zzio) logContext.zzo();
                valueBuilder.zzo(value);
                logContext = (zziq) valueBuilder.zzg();
            }
            logEventWithSession(event, logContext);
        } catch (Throwable throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Rebuilds the event with the flag set on its details from zzd(); first is never changed here.
     */
    public void logEventWithFlag(zzhv event, long value, boolean flag) {
        try {
            zzht eventBuilder = (zzht) event.zzo();
            zziy detailsBuilder = (zziy) event.zzd().zzo();
            detailsBuilder.zza(flag);
            eventBuilder.zzn(detailsBuilder);
            zzhv updatedEvent = (zzhv) eventBuilder.zzg();
            zziq logContext;
            // With value 0 the stored context is sent as it is; otherwise a copy carrying the
            // value is used for this event only.
            if (value == 0) {
                logContext = (zziq) this.first;
            } else {
                zzio builder = (zzio) ((zziq) this.first).zzo();
                builder.zzo(value);
                logContext = (zziq) builder.zzg();
            }
            logEventWithSession(updatedEvent, logContext);
        } catch (Throwable throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Combines the other two: the count persists in first, the flag is set on a copy of the event,
     * and a nonzero value applies only to this send.
     */
    public void logEventWithCountAndFlag(zzhv event, int count, long value, boolean flag) {
        try {
            zzio builder = (zzio) ((zziq) this.first).zzo();
            builder.zzc(count);
            this.first = (zziq) builder.zzg();
            zzht eventBuilder = (zzht) event.zzo();
            zziy detailsBuilder = (zziy) event.zzd().zzo();
            detailsBuilder.zza(flag);
            eventBuilder.zzn(detailsBuilder);
            zzhv updatedEvent = (zzhv) eventBuilder.zzg();
            zziq logContext;
            if (value == 0) {
                logContext = (zziq) this.first;
            } else {
                zzio valueBuilder = (zzio) ((zziq) this.first).zzo();
                valueBuilder.zzo(value);
                logContext = (zziq) valueBuilder.zzg();
            }
            logEventWithSession(updatedEvent, logContext);
        } catch (Throwable throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Wraps the metadata and the current context in one envelope and hands it to the sink; the
     * context is not changed.
     */
    public void logMetadata(zzjm metadata) {
        try {
            BillingLogSink sink = (BillingLogSink) this.second;
            zzje builder = zzjg.zza();
            builder.zzn((zziq) this.first);
            builder.zzo(metadata);
            sink.send((zzjg) builder.zzg());
        } catch (Throwable throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Same steps as logEventWithFlag for the other event kind, whose details come from zzc()
     * rather than zzd().
     */
    public void logEventAlt(zzhz event, long value, boolean flag) {
        try {
            zzhx eventBuilder = (zzhx) event.zzo();
            zziy detailsBuilder = (zziy) event.zzc().zzo();
            detailsBuilder.zza(flag);
            eventBuilder.zzc(detailsBuilder);
            zzhz updatedEvent = (zzhz) eventBuilder.zzg();
            zziq logContext;
            if (value == 0) {
                logContext = (zziq) this.first;
            } else {
                zzio builder = (zzio) ((zziq) this.first).zzo();
                builder.zzo(value);
                logContext = (zziq) builder.zzg();
            }
            logEventAltWithSession(updatedEvent, logContext);
        } catch (Throwable throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * A null event is ignored and nothing is sent; errors are logged, not thrown.
     */
    public void logEventAltWithSession(zzhz event, zziq logContext) {
        if (event != null) {
            try {
                zzje builder = zzjg.zza();
                builder.zzn(logContext);
                builder.zzb(event);
                ((BillingLogSink) this.second).send((zzjg) builder.zzg());
            } catch (Throwable throwable) {
                zzc.zzp("BillingLogger", "Unable to log.", throwable);
            }
        }
    }

    /**
     * All zzhv logging methods end here; the envelope pairs the given context with the event
     * before it goes to the sink.
     */
    public void logEventWithSession(zzhv event, zziq logContext) {
        if (event != null) {
            try {
                zzje builder = zzjg.zza();
                builder.zzn(logContext);
                builder.zza(event);
                ((BillingLogSink) this.second).send((zzjg) builder.zzg());
            } catch (Throwable throwable) {
                zzc.zzp("BillingLogger", "Unable to log.", throwable);
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InitialPadding initialPadding = (InitialPadding) this.second;
        int start = initialPadding.start;
        BottomSheetInsetsHolder holder = (BottomSheetInsetsHolder) this.first;
        // The system-bar insets set the top inset and the padding and margins; the mandatory
        // gesture insets are only used for the gesture inset at the bottom.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets gestureInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        BottomSheetBehavior bottomSheetBehavior = holder.behavior;
        bottomSheetBehavior.insetTop = insets.top;
        boolean isRtl = ViewHelper.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // Kept in a local because it also decides, at the end, whether the peek height must be
        // recomputed.
        boolean paddingBottomEnabled = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        if (paddingBottomEnabled) {
            bottomSheetBehavior.insetBottom = windowInsetsCompat.getSystemWindowInsetBottom();
            // The bottom padding is the bottom inset plus the view's own initial bottom padding,
            // so repeated inset passes do not add up.
            paddingBottom = bottomSheetBehavior.insetBottom + initialPadding.bottom;
        }
        // Start and end swap for RTL. With start 16, end 8 and left inset 0, LTR gives left
        // padding 16 and RTL gives 8.
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            if (isRtl) {
                paddingLeft = initialPadding.end;
            } else {
                paddingLeft = start;
            }
            paddingLeft += insets.left;
        }
        // With start 16, end 8 and right inset 24, LTR gives right padding 8 + 24 = 32 and RTL
        // gives 16 + 24 = 40.
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            if (isRtl) {
                paddingRight = start;
            } else {
                paddingRight = initialPadding.end;
            }
            paddingRight += insets.right;
        }
        // Margins are written only when enabled and different, and setLayoutParams is called only
        // if something changed, which avoids extra layout requests on each inset pass.
        boolean marginsChanged = false;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != insets.left) {
            marginLayoutParams.leftMargin = insets.left;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != insets.right) {
            marginLayoutParams.rightMargin = insets.right;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != insets.top) {
            marginLayoutParams.topMargin = insets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // The top padding keeps its current value; the top inset goes to the behaviour and, when
        // enabled, to the top margin instead.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean applyGestureInset = holder.applyGestureInset;
        if (applyGestureInset) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // The peek height depends on the bottom and gesture insets, so it is recomputed only when
        // one of them may have changed.
        if (paddingBottomEnabled || applyGestureInset) {
            bottomSheetBehavior.updatePeekHeight();
        }
        // The insets are returned unchanged, so child views still receive them.
        return windowInsetsCompat;
    }

    @Override
    public void showLogInOnDifferentDevice() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) this.first;
        NullChecks.checkParameter(appCompatActivity, "context");
        // The dialog appears at most while the static shown flag is false and AccountHelper allows
        // it; in every other case a long toast shows instead.
        if (!LoginElsewhereDialog.shown) {
            if (AccountHelper.canShowDialog(appCompatActivity)) {
                LoginElsewhereDialog dialog = new LoginElsewhereDialog();
                // Not cancelable, so the user must answer through the dialog's listener.
                dialog.setCancelable(false);
                dialog.listener = new LoginElsewhereListener(appCompatActivity);
                FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
                NullChecks.checkExpression(supportFragmentManager, "getSupportFragmentManager(...)");
                dialog.show(supportFragmentManager, "log_in_on_different_device");
                return;
            }
        }
        ToastHelper.makeText(appCompatActivity, LibStrings.log_in_on_different_device, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSignInError() {
        String source = (String) this.second;
        LoginErrorHandler.showError((AppCompatActivity) this.first, source);
    }

    /** Takes a free decoder from the pool and marks it as in use; null if none is free. */
    public BitmapRegionDecoder acquireDecoder() {
        ((Semaphore) this.first).acquireUninterruptibly();
        // Locking makes finding a free entry and marking it used one step, so two threads holding
        // permits cannot take the same decoder.
        synchronized (this) {
            Iterator iterator = ((ConcurrentHashMap) this.second).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // The first free entry in the map's iteration order is returned; null comes back
                // if no entry is free even though a permit was taken.
                if (!(Boolean) entry.getValue()) {
                    entry.setValue(Boolean.TRUE);
                    return (BitmapRegionDecoder) entry.getKey();
                }
            }
            return null;
        }
    }

    /** Marks a decoder taken by {@link #acquireDecoder()} as free again. */
    public static void releaseDecoder(CallbackHandler handler, BitmapRegionDecoder decoder) {
        // Locks the same instance as acquireDecoder, so marking a decoder free cannot interleave
        // with a search for a free one.
        synchronized (handler) {
            Iterator iterator = ((ConcurrentHashMap) handler.second).entrySet().iterator();
            Map.Entry entry;
            // Entries are matched by identity, not equals, so only the exact decoder object given
            // out is freed.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                entry = (Map.Entry) iterator.next();
            } while (decoder != entry.getKey());
            // A decoder that is unknown or already free returns early without releasing a permit,
            // so a double release cannot add extra permits.
            if (!(Boolean) entry.getValue()) {
                return;
            }
            // After leaving the lock one permit is released, waking one waiting acquirer in
            // arrival order because the semaphore is fair.
            entry.setValue(Boolean.FALSE);
        }
        ((Semaphore) handler.first).release();
    }

    @Override
    public void onPackLoaded(Object result) {
        Pack pack = (Pack) result;
        NullChecks.checkParameter(pack, "pack");
        Canvas canvas;
        PackRenderer renderer = (PackRenderer) this.second;
        Bitmap bitmap = renderer.bitmap;
        Section section = pack.section;
        // Drawing and section execution happen only when the renderer has a bitmap; the callback
        // below runs in both cases.
        if (bitmap != null) {
            canvas = renderer.canvas;
            if (canvas != null) {
                pack.draw(canvas);
            }
            // The shader is cleared after drawing so the pack's paint no longer holds it.
            Paint paint = pack.paint;
            if (paint != null) {
                paint.setShader(null);
            }
            renderer.executor.executeSection(section);
        }
        // Reports success with the pack's section even when nothing was drawn because the bitmap
        // was missing.
        PackLoadCallback callback = (PackLoadCallback) this.first;
        if (callback != null) {
            ((DefaultPackLoadCallback) callback).onLoadFinished(true, section);
        }
    }

    @Override
    public Object then(Task task) throws ApiException, RecaptchaException {
        // A failed config task becomes a failed task carrying the original error message;
        // checkNotNull throws if the exception or its message is missing.
        if (!task.isSuccessful()) {
            return Tasks.forException(new RecaptchaConfigException(Preconditions.checkNotNull(Preconditions.checkNotNull(task.getException()).getMessage())));
        }
        zzafn config = (zzafn) task.getResult();
        String siteKeyPath = config.zza();
        // The tenant in second is used only in messages and as the cache key, not for the lookup
        // itself.
        boolean missingSiteKey = zzah.zzc(siteKeyPath);
        String tenant = (String) this.second;
        if (missingSiteKey) {
            return Tasks.forException(new RecaptchaConfigException(StringUtil.concat("No Recaptcha Enterprise siteKey configured for tenant/project ", tenant)));
        }
        // The site key path is broken into parts at '/' characters; exactly four parts are needed.
        // For "a/b/c/key" the key is "key", while a path with three or five parts gives no key and
        // an invalid-format error.
        List<String> parts = zzac.zza('/').zza((CharSequence) siteKeyPath);
        String siteKey;
        if (parts.size() != 4) {
            siteKey = null;
        } else {
            siteKey = parts.get(3);
        }
        if (TextUtils.isEmpty(siteKey)) {
            return Tasks.forException(new Exception(StringUtil.concat("Invalid siteKey format ", siteKeyPath)));
        }
        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
            Log.i("RecaptchaHandler", "Successfully obtained site key for tenant " + tenant);
        }
        // The config is stored on the holder before the client is created, so it is set even if
        // client creation fails.
        RecaptchaClientHolder holder = (RecaptchaClientHolder) this.first;
        holder.config = config;
        RecaptchaFactory factory = (RecaptchaFactory) holder.factory;
        AppRef appRef = (AppRef) holder.appRef;
        // The application reference is checked before its Application is read to create the
        // client.
        appRef.ensureValid();
        Application application = (Application) appRef.application;
        factory.getClass();
        // The client Task is cached in holder.clients under the tenant and returned as is, so
        // callers continue on that Task; a second call for the same tenant replaces the entry.
        Task<RecaptchaTasksClient> tasksClient = Recaptcha.getTasksClient(application, siteKey);
        ((HashMap) holder.clients).put(tenant, tasksClient);
        return tasksClient;
    }

    /**
     * Logs the call, returns without doing anything for a null intent, and reports the intent to
     * BrandSafetyUtils.detectAdClick before starting it.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The check runs before startActivity, so it sees every intent this method launches.
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }

    /**
     * Same steps as safeStartActivity for a custom tab: log, skip a null URI, report it, then
     * launch.
     */
    public static void safeLaunchUrl(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        // A null URI, for example a task result that was null, returns silently and opens nothing.
        if (uri == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(uri, "com.airbnb.lottie");
        customTabsIntent.launchUrl(context, uri);
    }
}
