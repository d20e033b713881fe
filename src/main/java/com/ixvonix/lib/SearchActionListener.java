/*
 * Receives events from SearchActivity's task list and forwards the ones it handles into that
 * activity. A chosen query is written to the search field, searched and followed by hiding the
 * keyboard. Tapping a task logs an analytics event and then observes that task's LiveData with
 * TaskLoadedObserver. The mode field decides whether updateLongClickOverlay does anything.
 * Activity fields are checked before use, and an unbound field ends in
 * throwUninitializedPropertyAccessException.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the activity it serves; mode is read only by updateLongClickOverlay, where 0 means do
 * nothing.
 */
public final class SearchActionListener implements TaskItemListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchActionListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void ignoreDrag(boolean ignore, View divider, View ignoreView) {
    }

    /**
     * The text is set before performSearch runs. etSearchView must already be bound; if it is
     * null, Intrinsics.throwUninitializedPropertyAccessException is called and then a
     * NullPointerException is thrown.
     */
    public void onSearchTextChanged(String query) {
        SearchActivity searchActivity = this.activity;
        TextView textView = searchActivity.etSearchView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
            throw null;
        }
        textView.setText(query);
        searchActivity.performSearch(query);
        AppCompatEditText appCompatEditText = searchActivity.etSearchView;
        if (appCompatEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
            throw null;
        }
        // Runs after performSearch, so the keyboard closes once the search has started.
        ViewHelper.hideSoftKeyboard(searchActivity, appCompatEditText);
    }

    @Override
    public void onNoop() {
    }

    @Override
    public void toggleTaskSelection(PaintingTaskBrief task, boolean canDrag) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Works through the activity's own searchActionListener rather than this instance, and
        // requires the activity's model to be bound before the task-changed event is sent.
        SearchActionListener listener = this.activity.searchActionListener;
        listener.getClass();
        if (listener.activity.model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        AppEvents.notifyTaskChanged();
    }

    @Override
    public final void updateLongClickOverlay(boolean isLongClick, View rvSearch, View overlay) {
        // Mode 0 returns at once; every other mode updates the overlay.
        switch (this.mode) {
            case 0:
                return;
            default:
                SearchActivity activity = this.activity;
                RecyclerView recyclerView = activity.mRvSearch;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRvSearch");
                    throw null;
                }
                View longClickView = activity.longClickView;
                ViewGroup viewGroup = activity.longClickContainer;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longClickContainer");
                    throw null;
                }
                // Passes rvSearch and overlay together with the activity's list, longClickView and
                // container. longClickView is passed without a null check, unlike the other two.
                LongClickHelper.updateOverlay(isLongClick, rvSearch, overlay, recyclerView, longClickView, viewGroup);
                return;
        }
    }

    @Override
    public void onSearchCleared() {
    }

    @Override
    public void onListScrolled() {
    }

    @Override
    public void onTaskAction(int taskId, PaintingTaskBrief task) {
        // Ignores taskId and gives openTaskFromSearch an empty source id, so the logged "type"
        // value is empty for this path.
        this.activity.searchActionListener.openTaskFromSearch(task, "");
    }

    @Override
    public void showTaskPreview(PaintingTaskBrief task, Point screenPos) {
        TaskPreviewHelper.showPreview(task, screenPos);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onTaskDismissed(PaintingTaskBrief task) {
    }

    @Override
    public void onTaskImageLoaded(int[] iArr, PaintingTaskBrief task, int firstVisiblePos, boolean isRtl, Bitmap bitmap, boolean changed) {
    }

    /**
     * Logs "Search_Image_onClick" with sourceId under "type" and the task id under "cardName"
     * before loading anything. The activity is the lifecycle owner of the observation, so
     * TaskLoadedObserver only gets updates while the activity's lifecycle is active, and it is
     * removed when the activity is destroyed.
     */
    public void openTaskFromSearch(PaintingTaskBrief brief, String sourceId) {
        Bundle bundle = BundleUtil.of("type", sourceId);
        bundle.putString("cardName", brief.getId());
        AppEvents.logEvent(bundle, "Search_Image_onClick");
        SearchActivity searchActivity = this.activity;
        if (searchActivity.model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        String id = brief.getId();
        Intrinsics.checkNotNullParameter(id, "id");
        LiveData data = TaskRepository.getTaskLiveData(id);
        data.observe(searchActivity, new TaskLoadedObserver(searchActivity, data, brief, 2));
    }
}
