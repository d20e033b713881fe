/*
 * Clears preview state when the observed fragment's lifecycle reaches ON_DESTROY. It marks the
 * fragment closed if it is a preview dialog, clears the listener's previewing state, reads the
 * list fragment's model, and then re-enables a registered popup.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixvonix.lib.PopupRegistry
import com.ixvonix.lib.RegisteredPopup

/**
 * Lifecycle observer for destruction.
 */
class DestroyLifecycleObserver(
    private val fragment: Fragment,
    private val taskClickListener: TaskClickListener,
    private val taskFragment: PaintingTaskListFragment
): LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (fragment as? TaskPreviewDialog)?.closed = true
        taskClickListener.setPreviewing(false, null, null)
        // Reading the model fails fast when it has not been initialized.
        taskFragment.model
        // A missing popup at this index is tolerated through the nullable cast and the safe call.
        val popup = PopupRegistry.popups[2] as RegisteredPopup?
        popup?.setEnabled(true)
    }
}
