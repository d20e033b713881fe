/*
 * Callback with one method that receives a search text string.
 */
package com.ixvonix.lib;

public interface SearchTextListener {
    void onSearchTextChanged(String text);
}
