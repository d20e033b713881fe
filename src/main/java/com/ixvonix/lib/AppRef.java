/*
 * Holds the application with a deleted flag; ensureValid throws IllegalStateException once deleted
 * is set, so callers check it before using the application.
 */
package com.ixvonix.lib;

import android.app.Application;

/**
 * The app as a Firebase app: its application, usable until deleted.
 */
public final class AppRef {
    public final Application application;
    public boolean deleted;

    public AppRef(Application application) {
        this.application = application;
    }

    public void ensureValid() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
