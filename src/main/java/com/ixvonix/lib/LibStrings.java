/*
 * Exposes a string resource id that LoginElsewhereDialog shows as its message.
 */
package com.ixvonix.lib;

import com.coloring.game.black.app.by.number.R;

public final class LibStrings {
    public static int log_in_on_different_device = R.string.log_in_on_different_device;
}
