/*
 * Declares four callbacks for distinct sign-in failures; only onLoginFailure carries the cause.
 */
package com.ixvonix.lib;

public interface LoginResultListener {
    void showLoginError();

    void onLoginFailure(Throwable throwable);

    void showLogInOnDifferentDevice();

    void showSignInError();
}
