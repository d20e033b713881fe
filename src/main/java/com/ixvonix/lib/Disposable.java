package com.ixvonix.lib;

/**
 * RxJava's Disposable under the app's name.
 */
public interface Disposable extends io.reactivex.disposables.Disposable {
}
