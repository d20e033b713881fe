/*
 * Logs Login_onError with from set to source, then shows an OK-only alert; its null listener means
 * OK just closes it.
 */
package com.ixvonix.lib;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.coloring.game.black.app.by.number.R;

/**
 * Tells the user that signing in failed.
 */
public final class LoginErrorHandler {
    public static void showError(AppCompatActivity activity, String source) {
        AnalyticsLogger.logEventWithParams(BundleHelper.of("from", source), "Login_onError");
        new AlertDialog.Builder(activity).setMessage(R.string.login_error).setPositiveButton(android.R.string.ok, null).show();
    }
}
