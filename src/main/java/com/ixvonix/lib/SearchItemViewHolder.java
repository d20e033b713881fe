/*
 * A RecyclerView row holder that keeps the text listener and the row's item type in final fields,
 * so binding code can read them per row.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A search suggestion row: itemType 1 is a past search, 3 a recommended topic.
 */
public final class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public final SearchTextListener listener;
    public final int itemType;

    public SearchItemViewHolder(View view, SearchTextListener listener, int itemType) {
        super(view);
        this.listener = listener;
        this.itemType = itemType;
    }
}
