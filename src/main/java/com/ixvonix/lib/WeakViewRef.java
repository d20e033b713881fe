/*
 * Pairs a weakly held view with a string key, so keeping this object does not keep the view from
 * being garbage-collected.
 */
package com.ixvonix.lib;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class WeakViewRef {
    public final WeakReference viewRef;
    public final String viewMapKey;

    public WeakViewRef(View view, String viewMapKey) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(viewMapKey, "viewMapKey");
        this.viewRef = new WeakReference(view);
        this.viewMapKey = viewMapKey;
    }

    public final View getView() {
        // Returns null once the view has been collected.
        return this.viewRef == null ? null : (View) this.viewRef.get();
    }
}
