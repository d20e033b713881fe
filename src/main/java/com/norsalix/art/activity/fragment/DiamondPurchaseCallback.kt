/*
 * Handles the confirm action of a diamond purchase dialog by asking the list fragment's diamond
 * view model to spend the task's price. On success the task is bought and an analytics event is
 * logged; otherwise a toast reports insufficient diamonds.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Callback when purchase with diamonds.
 */
class DiamondPurchaseCallback(
    private val fragment: PaintingTaskListFragment,
    private val diamondPrice: Int,
    private val taskClickListener: TaskClickListener,
    private val brief: PaintingTaskBrief,
    private val activity: FragmentActivity
): DiamondPurchaseDialog.Listener {
    override fun onPurchase() {
        val buy = fragment.diamondViewModel.spend(diamondPrice)
        if (buy) {
            taskClickListener.purchaseTask(brief, "diamond")
            AnalyticsLogger.logEventWithParams(Bundle().apply {
                // The event carries the brief's id under cardName, and the purchase above is
                // tagged with "diamond" as its method.
                putString("cardName", brief.id)
            }, "Gallery_ImagePurchase_onCreate")
        } else {
            ToastHelper.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
        }
    }
}
