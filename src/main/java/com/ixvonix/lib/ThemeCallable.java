/*
 * A Callable that returns the ThemeInfo given to its constructor, unchanged, on every call.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.ThemeInfo;

import java.util.concurrent.Callable;

/**
 * Gives back the theme the server sent.
 */
public final class ThemeCallable implements Callable<ThemeInfo> {
    private final ThemeInfo themeInfo;

    public ThemeCallable(ThemeInfo themeInfo, int kind) {
        this.themeInfo = themeInfo;
    }

    @Override
    public ThemeInfo call() {
        return themeInfo;
    }
}
