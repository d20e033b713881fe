/*
 * Finishes the given activity whichever dialog button is pressed; it fits LoginElsewhereDialog's
 * listener field.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Leaves the screen whose account signed in elsewhere.
 */
public final class LoginElsewhereListener implements DialogInterface.OnClickListener {
    private final AppCompatActivity activity;

    public LoginElsewhereListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
