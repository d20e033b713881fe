package com.ixvonix.lib;

/**
 * The companion of LoginErrorHandler.
 */
public final class LoginErrorHandlerCompanion {
}
