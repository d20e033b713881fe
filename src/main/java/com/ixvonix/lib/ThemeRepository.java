/*
 * Holds the themeInfo LiveData that ThemeObserver writes each result into.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * The app's theme, as the server gave it.
 */
public final class ThemeRepository {
    public final MutableLiveData<Resource<Object>> themeInfo = new MutableLiveData<>();
}
