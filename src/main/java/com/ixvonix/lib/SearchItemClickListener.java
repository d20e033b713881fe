/*
 * Callback with one method that receives the text of a clicked search row.
 */
package com.ixvonix.lib;

public interface SearchItemClickListener {
    void onSearchItemClick(String text);
}
