/*
 * Writes each outcome into the repository's themeInfo: SUCCESS with the value, or ERROR with the
 * throwable's message, which may be null.
 */
package com.ixvonix.lib;

/**
 * Publishes the saved theme.
 */
public final class ThemeObserver implements SingleResultObserver<Object> {
    private final ThemeRepository repository;

    public ThemeObserver(ThemeRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onState(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object value) {
        // Uses setValue, so results must arrive on the main thread.
        repository.themeInfo.setValue(new Resource<>(Status.SUCCESS, value, null));
    }

    @Override
    public void onError(Throwable throwable) {
        repository.themeInfo.setValue(new Resource<>(Status.ERROR, null, throwable.getMessage()));
    }
}
