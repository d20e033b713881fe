/*
 * A checked exception that carries only a message and no cause.
 */
package com.ixvonix.lib;

public final class RecaptchaConfigException extends Exception {
    public RecaptchaConfigException(String message) {
        super(message);
    }
}
