/*
 * Shows an OK-only alert; the static shown flag is set when the dialog is built and cleared on
 * dismiss, so callers can check it to avoid stacking copies.
 */
package com.ixvonix.lib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.coloring.game.black.app.by.number.R;

/**
 * Tells the user that the account signed in on another device; shown once at a time.
 */
public final class LoginElsewhereDialog extends DialogFragment {
    public static boolean shown;
    /**
     * Read in onCreateDialog, so set it before showing; it is not saved, so after recreation OK
     * only closes the dialog.
     */
    public DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        shown = true;
        return new AlertDialog.Builder(requireContext())
                .setMessage(LibStrings.log_in_on_different_device)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }
}
