/*
 * Responds to an upload click from a user who is not logged in. It records the click source on the
 * fragment, shows a log-in tip toast, starts login through the fragment with request code 114, and
 * logs an analytics event.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.LoginHelper
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UploadEntryView

/**
 * Callback to launch drawing upload login.
 */
class UploadLoginCallback(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListFragment
): UploadEntryView.OnUploadClickListener {
    override fun onUploadClick() {
        if (LoginHelper.isLoggedIn(activity)) {
            val fm = activity.supportFragmentManager
            throw RuntimeException("Should not be here")
        }
        fragment.uploadClickSource = "click_upload_button"
        // toast instruction
        ToastHelper.makeText(activity, R.string.ugc_upload_log_in_tips, Toast.LENGTH_SHORT).show()
        LoginHelper.startLogin(fragment, activity, 114)
        AnalyticsLogger.logEvent("UGC_UploadButton_onClick")
    }
}
