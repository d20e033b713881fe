/*
 * Callbacks from picture lists to their screen; only onTaskAction and showTaskPreview must be
 * implemented.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * What a picture list tells its screen. The lists call onTaskAction on a click and
 * showTaskPreview on a long press; the other events do nothing unless a screen overrides them.
 */
public interface TaskItemListener {
    default void onNoop() {
    }

    default void toggleTaskSelection(PaintingTaskBrief task, boolean canDrag) {
    }

    /**
     * TaskAdapter calls this with true, the row and its parent before showTaskPreview.
     * TaskPreviewHelper calls it with false and nulls when the preview closes.
     */
    default void updateLongClickOverlay(boolean isLongClick, View item, View overlay) {
    }

    default void onSearchCleared() {
    }

    default void onListScrolled() {
    }

    /**
     * TaskAdapter passes the row's adapter position as taskId.
     */
    void onTaskAction(int taskId, PaintingTaskBrief task);

    void showTaskPreview(PaintingTaskBrief task, Point screenPos);

    default void onRefresh() {
    }

    default void onTaskDismissed(PaintingTaskBrief task) {
    }

    default void onTaskImageLoaded(int[] position, PaintingTaskBrief task, int firstVisiblePos, boolean isRtl, Bitmap bitmap, boolean changed) {
    }
}
