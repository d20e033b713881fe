package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google's reCAPTCHA client (a verification service, not rebuilt here) (not served on Maven Central): hands out a client for any site key.
 */
public final class Recaptcha {
    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        // Never fails here; the library's task can fail.
        return Tasks.forResult(new RecaptchaTasksClient() {
        });
    }
}
