package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Kotlin's null checks under the short names the search code calls: r checks a parameter, J
 * reports a lateinit property read before it was set; A hides the soft keyboard that a view of
 * the activity holds.
 */
public final class kM extends NullChecks {
    public static void r(Object value, String name) {
        checkParameterNotNull(value, name);
    }

    public static void J(String name) {
        throwUninitializedProperty(name);
    }

    public static void A(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
