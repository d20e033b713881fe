/*
 * Checks that an activity can still take a dialog fragment: it is not finishing, and its fragment
 * state is not yet saved.
 */
package com.ixvonix.lib;

import androidx.appcompat.app.AppCompatActivity;

public final class AccountHelper {
    /** Whether the activity can show a dialog now. */
    public static boolean canShowDialog(AppCompatActivity activity) {
        return !activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved();
    }
}
