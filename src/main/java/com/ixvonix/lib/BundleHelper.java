/*
 * Builds one-entry bundles, such as the "from" parameter that LoginErrorHandler logs.
 */
package com.ixvonix.lib;

import android.os.Bundle;

public class BundleHelper {
    /** A bundle holding one string. */
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
