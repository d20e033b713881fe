/*
 * Builds a NullPointerException from a message and a cause without throwing it.
 */
package com.ixvonix.lib;

public final class RxErrors {
    /** The NullPointerException that RxJava throws when a subscription fails, with its cause. */
    public static NullPointerException wrapSubscribeFailure(Throwable throwable, String message, Throwable cause) {
        NullPointerException exception = new NullPointerException(message);
        // Allowed here because a fresh exception has no cause yet.
        exception.initCause(cause);
        return exception;
    }
}
