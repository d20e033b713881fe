/*
 * Writes a Single's outcome into owner.first, which is read at each call: SUCCESS with the value,
 * or ERROR with the throwable's message, which may be null.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * Publishes a saved server answer in the first LiveData of its owner.
 */
public final class TypedObserver implements SingleResultObserver<Object> {
    private final CallbackHandler owner;
    private final int kind;

    public TypedObserver(CallbackHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onState(Disposable disposable) {
    }

    /**
     * owner.first must hold a MutableLiveData here, or the cast throws ClassCastException.
     * setValue also needs the main thread.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        ((MutableLiveData<Resource<Object>>) owner.first).setValue(new Resource<>(Status.SUCCESS, value, null));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable throwable) {
        ((MutableLiveData<Resource<Object>>) owner.first).setValue(new Resource<>(Status.ERROR, null, throwable.getMessage()));
    }
}
