/*
 * Handles cloud saving for the app's per-type data, where each type is a string such as
 * "type_hint" or "type_diamond". Each public entry point that checks login asks CloudSaveStore
 * first; when the user is not signed in, it reports "Not log in yet" to its callback and stops.
 * Otherwise the work goes to callback classes (TypeSyncCallback, SyncAllCallback,
 * UploadAllCallback, DeviceInfoCheckCallback) or to background jobs. uploadSnapshot serializes one
 * object, gzips it into a file and posts either the JSON or that file through AuthApi, tracking
 * in-flight writes per type in CloudSaveStore.pendingWrites. notifyLocalDataChange pushes restored
 * values into in-memory state, and setLastSyncState and setSyncProgress publish status to
 * observable holders.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.EventReportResult;
import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.request.AuthApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public final class CloudSync {

    /**
     * Read through getValue() in setLastSyncState, which casts the result to SyncStateHolder and
     * posts a SyncStateInfo to its state LiveData.
     */
    public static final pp0 syncStateLazy = kB0.b0(new StateHolderFactory(27));

    /**
     * Read through getValue() in setSyncProgress, which casts the result to SyncProgressHolder and
     * posts to its progress LiveData.
     */
    public static final pp0 syncProgressLazy = kB0.b0(new StateHolderFactory(28));

    // Number of uploads started per data type
    public static final HashMap pendingUploads = new HashMap<>();

    /**
     * Builds an operation from FetchCloudOnSubscribe, passing cloudOnly and checkUserCanceled,
     * applies O with Mg0.c, and starts it with M. The scheduler from X3.a() goes to dj together
     * with FetchResultConsumer, so results reach InitOperation through that consumer rather than
     * through this method's return.
     */
    public static final void fetchFromCloud(Context context, SyncListener InitOperation, boolean cloudOnly, boolean checkUserCanceled) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAuth.getInstance().b();

        FetchCloudOnSubscribe fetchFromCloudOperation = new FetchCloudOnSubscribe(context, cloudOnly, checkUserCanceled);
        HL operation = new Zi(fetchFromCloudOperation).O(Mg0.c);
        VF mainScheduler = X3.a();
        FetchResultConsumer launchOperation = new FetchResultConsumer(InitOperation, 10);
        try {
            operation.M(new dj(launchOperation, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw F60.g(e, e, "Actually not, but can't pass out an exception otherwise...", e);
        }

        // Runs only after M returned without throwing, so the listener hears of the start after
        // the work has been launched.
        InitOperation.onStarted();
    }

    /**
     * Calls notifyLocalDataChange once for each of these ten types, in this order. type_resource
     * and type_execute, which notifyLocalDataChange also handles, are not in the list.
     */
    public static final void notifyAllLocalDataChange() {
        for (String type : (List<String>) mi.F(new String[]{"type_device_info", "type_hint", "type_diamond", "type_ad_ticket", "type_unlock_task", "type_my_work", "type_settings", "type_achievement", "type_gift", "type_shared_preference"})) {
            notifyLocalDataChange(type);
        }

    }

    /**
     * Does its network work on the calling thread: call.execute() below blocks until the response
     * or an error. Outcomes are only logged and are not returned. onEnd is invoked on every path
     * past the parameter checks: not logged in, an unknown type, a failed response, a caught
     * exception or success.
     */
    public static final void uploadSnapshot(Context context, String type, SaveGameBaseData data, SnapshotCallback onStart, YD onEnd) {
        LogUtil.d("ag0", "uploadData, " + type + ", " + data);
        Bitmap coverImage = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(coverImage, "coverImage");
        // Breaking out of this block for an unknown type skips both the upload and the
        // pendingWrites decrement. Because no increment happened on that path either, the count
        // stays balanced, and control still reaches onEnd.
        writeSnapshot: {
            if (!CloudSaveStore.isLoggedIn(context)) {
                if ((Boolean) LogUtil.isLogEnabled.invoke()) {
                    Log.w("com.ixvonix.lib.VR", "writeSnapshot not login");
                }
            } else {
                LogUtil.d("com.ixvonix.lib.VR", "writeSnapshot " + type + " " + data);

                try {
                    String payLoad = LoganSquare.serialize(data);
                    Call<EventReportResult> call = null;
                    byte[] compressed;
                    // A null or empty serialization leaves compressed null, and the file write
                    // below then throws. That exception lands in the catch block and is logged
                    // like any other upload error.
                    if (payLoad != null && !payLoad.isEmpty()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        OutputStream gzip = new GZIPOutputStream(out);
                        gzip.write(payLoad.getBytes(StandardCharsets.UTF_8));
                        // Closing the gzip stream before toByteArray writes the gzip trailer into
                        // out; reading the bytes earlier would give an incomplete archive.
                        gzip.close();
                        compressed = out.toByteArray();
                    } else {
                        compressed = null;
                    }

                    File file = FileUtil.getFile(context, "saved_".concat(type));
                    // The upload file's path is the path of the file FileUtil gives for "saved_" +
                    // type, with type appended once more. FileOutputStream replaces the file's
                    // contents on every call.
                    File uploadFile = new File(file.getAbsolutePath() + type);
                    FileOutputStream fileOutputStream = new FileOutputStream(uploadFile);
                    try {
                        fileOutputStream.write(compressed);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    RequestBody image = RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"), uploadFile);
                    MultipartBody.Part photoPart = MultipartBody.Part.Companion.createFormData("value", uploadFile.getName(), image);
                    // Five types (type_gift, type_my_work, type_resource, type_unlock_task,
                    // type_execute) send the gzip file as the multipart part "value". The others
                    // send the JSON string itself, and the file written above is not used for
                    // them.
                    switch (type) {
                        case "type_settings": {
                            AuthApi api = ApiProvider.instance.getAuthApi();
                            Intrinsics.checkNotNull(payLoad);
                            call = api.postSetting("type_settings", payLoad);
                            break;
                        }
                        case "type_shared_preference": {
                            AuthApi api = ApiProvider.instance.getAuthApi();
                            Intrinsics.checkNotNull(payLoad);
                            call = api.postSharedPreference("type_shared_preference", payLoad);
                            break;
                        }
                        case "type_achievement": {
                            AuthApi api = ApiProvider.instance.getAuthApi();
                            Intrinsics.checkNotNull(payLoad);
                            call = api.postAchievement("type_achievement", payLoad);
                            break;
                        }
                        case "type_ad_ticket": {
                            AuthApi api = ApiProvider.instance.getAuthApi();
                            Intrinsics.checkNotNull(payLoad);
                            call = api.postAdTicketCount("type_ad_ticket", payLoad);
                            break;
                        }
                        case "type_device_info": {
                            AuthApi api = ApiProvider.instance.getAuthApi();
                            Intrinsics.checkNotNull(payLoad);
                            call = api.postDeviceInfo("type_device_info", payLoad);
                            break;
                        }
                        case "type_gift":
                            call = ApiProvider.instance.getAuthApi().postGift("type_gift", photoPart);
                            break;
                        case "type_hint": {
                            AuthApi api = ApiProvider.instance.getAuthApi();
                            Intrinsics.checkNotNull(payLoad);
                            call = api.postHints("type_hint", payLoad);
                            break;
                        }
                        case "type_my_work":
                            call = ApiProvider.instance.getAuthApi().putMyWorkDara("type_my_work", photoPart);
                            break;
                        case "type_diamond": {
                            AuthApi api = ApiProvider.instance.getAuthApi();
                            Intrinsics.checkNotNull(payLoad);
                            call = api.postDiamondCount("type_diamond", payLoad);
                            break;
                        }
                        case "type_resource":
                            call = ApiProvider.instance.getAuthApi().postResourceState("type_resource", photoPart);
                            break;
                        case "type_unlock_task":
                            call = ApiProvider.instance.getAuthApi().postUnlockTaskInfo("type_unlock_task", photoPart);
                            break;
                        case "type_execute":
                            call = ApiProvider.instance.getAuthApi().postExecuteStates("type_execute", photoPart);
                            break;
                        // Any other type leaves call null, which is handled right after the
                        // switch.
                        default:
                            break;
                    }

                    if (call == null) {
                        LogUtil.w("com.ixvonix.lib.VR", "writeSnapshot call is null. ".concat(type));
                        break writeSnapshot;
                    }

                    // Counts this type as in flight before the blocking request. The decrement
                    // after the try runs whether the request succeeds, fails or throws.
                    LinkedHashMap pendingWrites = CloudSaveStore.pendingWrites;
                    synchronized (pendingWrites) {
                        Integer count = (Integer) pendingWrites.get(type);
                        pendingWrites.put(type, (count != null ? count.intValue() : 0) + 1);
                    }

                    Response response = call.execute();
                    // Success needs both an HTTP 2xx response and a body whose error code is 0.
                    // Every failure is only logged, and nothing is retried here.
                    if (!response.isSuccessful()) {
                        LogUtil.w("com.ixvonix.lib.VR", "writeSnapshot failed response " + response.code() + " " + response.message());
                    } else {
                        EventReportResult requestResult = (EventReportResult) response.body();
                        if (requestResult == null) {
                            LogUtil.w("com.ixvonix.lib.VR", "writeSnapshot failed: requestResult is null " + response);
                        } else if (requestResult.getErrorCode() != 0) {
                            LogUtil.w("com.ixvonix.lib.VR", "writeSnapshot failed: requestResult is " + requestResult);
                        }
                    }
                } catch (Exception e) {
                    String msg = TextUtil.join("writeSnapshot error ", e.getMessage(), "msg");
                    if ((Boolean) LogUtil.isLogEnabled.invoke()) {
                        Log.e("com.ixvonix.lib.VR", msg);
                    }

                    bb0.b.getClass();
                    // The exception is sent to Crashlytics only when the value returned by
                    // bb0.c.c(0, 100) is below 100.
                    if (100 > bb0.c.c(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // Also runs when the code threw before the increment, for example during
                // serialization or the file write. The clamp keeps the count from going negative:
                // an absent entry gives 0 - 1 = -1, and 0 is stored.
                LinkedHashMap pendingWrites = CloudSaveStore.pendingWrites;
                synchronized (pendingWrites) {
                    Integer count = (Integer) pendingWrites.get(type);
                    int remaining = (count != null ? count.intValue() : 0) - 1;
                    pendingWrites.put(type, remaining >= 0 ? remaining : 0);
                }
            }
        }

        onEnd.invoke();
    }

    /**
     * Counts the request in pendingUploads before checking login. The count therefore rises even
     * when the not-logged-in branch reports an error at once.
     */
    public static final void uploadData(Context context, String type) {
        HashMap pendingUploads = CloudSync.pendingUploads;
        // The read-modify-write runs under the map's lock so that concurrent calls for one type
        // are not lost; an absent entry becomes 1, and 1 becomes 2.
        synchronized (pendingUploads) {
            Integer count = (Integer) pendingUploads.get(type);
            int value;
            if (count != null) {
                value = count;
            } else {
                value = 0;
            }
            value++;
            pendingUploads.put(type, value);
        }

        UploadResultHandler requestOperation = new UploadResultHandler(type, context);
        String string = "uploadDataToOnline ".concat(type);
        Intrinsics.checkNotNullParameter(string, "msg");
        if ((Boolean) LogUtil.isLogEnabled.invoke()) {
            Log.d("ag0", string);
        }

        // The same UploadResultHandler gets the not-logged-in error directly and, otherwise, is
        // handed to UploadDataJob, so one handler sees every outcome of this call.
        if (!CloudSaveStore.isLoggedIn(context)) {
            requestOperation.onError(new Throwable("Not log in yet"));
        } else {
            // UploadDataJob is passed to A4.D with Yn.a(jM.b()); this method does not wait for its
            // result.
            A4.D(Yn.a(jM.b()), null, null, new UploadDataJob(context, type, requestOperation, null), 3);
        }
    }

    /**
     * Reports a missing login synchronously through completionHandler.onError. Otherwise
     * CloudSaveStore.fetchDeviceInfo answers through DeviceInfoCheckCallback, which wraps the same
     * completionHandler.
     */
    public static void checkDeviceInfo(Context context, DeviceInfoCallback completionHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        if ((Boolean) LogUtil.isLogEnabled.invoke()) {
            Log.d("ag0", "checkDeviceInfo");
        }

        if (!CloudSaveStore.isLoggedIn(context)) {
            completionHandler.onError(new Throwable("Not log in yet"));
            return;
        }
        CloudSaveStore.fetchDeviceInfo(context, new DeviceInfoCheckCallback(context, completionHandler));
    }

    /**
     * Returns the id stored under prefSavedGameDeviceId, or on first use generates a random UUID,
     * stores it and returns it, so later calls get the same id. If the key exists but holds null,
     * an empty string is returned and no new id is created.
     */
    public static String getOrCreateDeviceId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Prefs.contains(context, "prefSavedGameDeviceId")) {
            String id = Prefs.getString(context, "prefSavedGameDeviceId");
            return id == null ? "" : id;
        }
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        Prefs.putString(context, "prefSavedGameDeviceId", uuid);
        return uuid;
    }

    /**
     * Follows the same launch and error pattern as fetchFromCloud. The two bc0 instances are
     * created here and passed to both RestoreOnSubscribe and RestoreResultConsumer, so both sides
     * work on the same two objects; onEnd is reached only through the consumer.
     */
    public static void restoreAllData(Context context, SyncListener onEnd) {
        Intrinsics.checkNotNullParameter(context, "context");
        bc0 unlockTasksDeferred = new bc0();
        bc0 othersDeferred = new bc0();

        RestoreOnSubscribe checkUnlockTask = new RestoreOnSubscribe(context, unlockTasksDeferred, othersDeferred, 16);
        HL operation = new Zi(checkUnlockTask).O(Mg0.c);
        VF mainScheduler = X3.a();

        RestoreResultConsumer doOnSubscribe = new RestoreResultConsumer(context, onEnd, unlockTasksDeferred, othersDeferred, 17);
        try {
            operation.M(new dj(doOnSubscribe, mainScheduler));
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw F60.g(e, e, "Actually not, but can't pass out an exception otherwise...", e);
        }

    }

    /**
     * Switches on type.hashCode() and then confirms with equals, so a different string with a
     * matching hash returns without acting. The settings, shared-preference and device-info cases
     * update no state. Achievement refreshes AchievementState, hint and diamond reload their
     * counts from preferences into LiveData, gift sends a gift event and the task-related types
     * send a task event.
     */
    public static void notifyLocalDataChange(String type) {
        String str = TextUtil.join("notifyLocalDataChange ", type, "msg");
        if ((Boolean) LogUtil.isLogEnabled.invoke()) {
            Log.d("ag0", str);
        }

        String expected;
        switch (type.hashCode()) {
            case -1773805688:
                expected = "type_settings";
                break;
            case -612957392:
                expected = "type_shared_preference";
                break;
            case -593594966:
                if (!type.equals("type_achievement")) {
                    return;
                }
                ((AchievementState) AchievementRepository.instance.getValue()).refresh();
                return;
            case 410545010:
                expected = "type_device_info";
                break;
            case 518981397:
                if (!type.equals("type_gift")) {
                    return;
                }
                AppEvents.notifyGiftChanged();
                return;
            case 519011436: {
                if (!type.equals("type_hint")) {
                    return;
                }
                HintState hintState = (HintState) HintRepository.instance.getValue();
                // Reads the count from preferences with default 0, so an absent value shows zero
                // hints.
                Integer hintCount = Prefs.getPreferences().getInt("prefRewardHintCount", 0);
                hintState.hintCount.j(hintCount);
                return;
            }
            case 574388671:
                if (!type.equals("type_my_work")) {
                    return;
                }
                AppEvents.notifyTaskChanged();
                return;
            case 720272719: {
                if (!type.equals("type_diamond")) {
                    return;
                }
                DiamondState diamondState = (DiamondState) DiamondRepository.instance.getValue();
                // Same reload as for hints, with prefDiamondCount and a default of 0.
                int diamondCount = Prefs.getPreferences().getInt("prefDiamondCount", 0);
                diamondState.diamondCount.m(diamondCount);
                return;
            }
            case 745465715:
                if (!type.equals("type_resource")) {
                    return;
                }
                AppEvents.notifyTaskChanged();
                return;
            case 1092214811:
                if (!type.equals("type_unlock_task")) {
                    return;
                }
                // Flags every entry in TaskDataCenter.unlockTasks with setNeedRefresh(true) before
                // notifyTaskChanged, so the flags are already set when the event goes out.
                for (Map.Entry entry : (Set<Map.Entry>) TaskDataCenter.unlockTasks.entrySet()) {
                    ((UnlockTask) entry.getValue()).setNeedRefresh(true);
                }
                AppEvents.notifyTaskChanged();
                return;
            case 2040615792:
                if (!type.equals("type_execute")) {
                    return;
                }
                AppEvents.notifyTaskChanged();
                return;
            default:
                return;
        }
        type.equals(expected);
    }

    /**
     * For "SYNCED", the shown time becomes the current time in the default locale, formatted
     * "yyyy-MM-dd HH:mm". Any other state keeps the last stored time string, or "" if none was
     * stored. Any exception in this block is only logged, under the tag "gP", and no state is
     * posted.
     */
    public static void setLastSyncState(Context context, String syncState) {
        Intrinsics.checkNotNullParameter(context, "context");
        String str = "setLastSyncState ".concat(syncState);
        Intrinsics.checkNotNullParameter(str, "msg");
        if ((Boolean) LogUtil.isLogEnabled.invoke()) {
            Log.d("ag0", str);
        }

        SyncStateHolder syncStateLiveData = (SyncStateHolder) syncStateLazy.getValue();
        syncStateLiveData.getClass();

        try {
            String timeStr_;
            if (syncState.equals("SYNCED")) {
                Locale locale = Locale.getDefault();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                timeStr_ = dateFormat.format(System.currentTimeMillis());
            } else {
                timeStr_ = Prefs.getString(context, "prefLastSyncTimeString");
                if (timeStr_ == null) {
                    timeStr_ = "";
                }
            }

            // Each preference is written only when its stored value differs, so repeated calls
            // with the same state cause no preference writes.
            if (!Intrinsics.areEqual(Prefs.getString(context, "prefLastSyncState"), syncState)) {
                Prefs.putString(context, "prefLastSyncState", syncState);
            }

            if (!Intrinsics.areEqual(Prefs.getString(context, "prefLastSyncTimeString"), timeStr_)) {
                Intrinsics.checkNotNull(timeStr_);
                Prefs.putString(context, "prefLastSyncTimeString", timeStr_);
            }

            LiveData liveData = syncStateLiveData.state;
            Intrinsics.checkNotNull(timeStr_);
            // Posted after both preferences are stored, so the LiveData value matches what is
            // persisted.
            liveData.m(new SyncStateInfo(syncState, timeStr_));
        } catch (Exception e) {
            String msg = e.getMessage();
            if (msg != null && (Boolean) LogUtil.isLogEnabled.invoke()) {
                Log.d("gP", msg);
            }

        }
    }

    /**
     * The value is passed on without a range check. It goes through m, and if that throws, through
     * j on the same LiveData.
     */
    public static void setSyncProgress(int progress) {
        String msg = "setSyncProgress " + progress;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if ((Boolean) LogUtil.isLogEnabled.invoke()) {
            Log.d("ag0", msg);
        }

        LiveData liveData = ((SyncProgressHolder) syncProgressLazy.getValue()).progress;

        try {
            liveData.m(progress);
        } catch (Exception e) {
            liveData.j(progress);
        }

    }

    /**
     * A missing login is reported through listener.onError, and no snapshot is read. Otherwise the
     * cloud snapshot for type is read and handed to TypeSyncCallback together with believeLocal
     * and mergeWhenLogIn.
     */
    public static void syncData(Context context, SyncCallback listener, String type, boolean believeLocal, boolean mergeWhenLogIn) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        if (!CloudSaveStore.isLoggedIn(context)) {
            listener.onError(new Throwable("Not log in yet"));
            return;
        }
        String log = "sync " + type + " believeLocal=" + believeLocal + " mergeWhenLogIn=" + mergeWhenLogIn;
        Intrinsics.checkNotNullParameter(log, "msg");
        if ((Boolean) LogUtil.isLogEnabled.invoke()) {
            Log.d("ag0", log);
        }

        CloudSaveStore.readSnapshot(context, type, new TypeSyncCallback(context, listener, type, believeLocal, mergeWhenLogIn));
    }

    public static void syncAllData(Context context, SyncCallback listener, boolean uploadWhenChange) {
        Intrinsics.checkNotNullParameter(context, "context");
        if ((Boolean) LogUtil.isLogEnabled.invoke()) {
            Log.d("ag0", "syncAllData");
        }

        if (!CloudSaveStore.isLoggedIn(context)) {
            listener.onError(new Throwable("Not log in yet"));
            return;
        }
        // Progress is reset to 0 only after the login check passes, so a not-logged-in call leaves
        // the current progress as it is.
        setSyncProgress(0);
        CloudSaveStore.fetchDeviceInfo(context, new SyncAllCallback(context, listener, uploadWhenChange));
    }

    /**
     * Mirrors syncAllData, but continues in UploadAllCallback, and the activity serves as the
     * context.
     */
    public static void uploadAllDataToOnline(FragmentActivity activity, SyncCallback listener) {
        if ((Boolean) LogUtil.isLogEnabled.invoke()) {
            Log.d("ag0", "uploadAllDataToOnline");
        }

        if (!CloudSaveStore.isLoggedIn(activity)) {
            listener.onError(new Throwable("Not log in yet"));
            return;
        }
        setSyncProgress(0);
        CloudSaveStore.fetchDeviceInfo(activity, new UploadAllCallback(29, activity, listener));
    }

    /**
     * Runs the device-info check and passes typeToUpload to UploadResultHandler as its completion
     * handler.
     */
    public static void checkDeviceInfoFor(Context context, String typeToUpload) {
        Intrinsics.checkNotNullParameter(context, "context");
        checkDeviceInfo(context, new UploadResultHandler(context, typeToUpload, 1));
    }

    /**
     * Activity variant of checkDeviceInfoFor; CallbackHandler receives the activity and
     * typeToUpload.
     */
    public static void checkDeviceInfoForActivity(AppCompatActivity activity, String typeToUpload) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        checkDeviceInfo(activity, new CallbackHandler(0, activity, typeToUpload));
    }
}
