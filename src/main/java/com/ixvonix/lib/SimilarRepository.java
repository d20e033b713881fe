/*
 * Holds one MutableLiveData of Resource values for observers of the similar-picture results.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * Pictures like a given one, as the server gave them.
 */
public final class SimilarRepository {
    public final MutableLiveData<Resource<Object>> similarResource = new MutableLiveData<>();
}
