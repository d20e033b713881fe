/*
 * Small view helpers. isLayoutRtl checks the view's resolved layout direction. hideSoftKeyboard
 * asks the input method manager to hide the keyboard for the window holding the view.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewHelper {
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Hides the soft keyboard that the given view of the activity holds. */
    public static void hideSoftKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
