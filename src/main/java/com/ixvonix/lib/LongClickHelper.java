/*
 * Turns the long-press state on or off: the container's visibility drives the optional
 * longClickView, and the list drops to 0.4 alpha while the state is on.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The overlay of a long-pressed list: while it shows, the whole list is dimmed, the pressed item
 * too; without a long press the overlay hides and the list is restored.
 */
public final class LongClickHelper {
    public static void updateOverlay(boolean isLongClick, View item, View overlay, RecyclerView list, View longClickView, ViewGroup container) {
        container.setVisibility(isLongClick ? View.VISIBLE : View.GONE);
        if (longClickView != null) {
            // Copies the container's visibility so both change together; a null view is skipped.
            longClickView.setVisibility(container.getVisibility());
        }
        list.setAlpha(isLongClick ? 0.4f : 1f);
    }
}
