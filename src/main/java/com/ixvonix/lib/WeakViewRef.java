package com.ixvonix.lib;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds the view weakly so it can be collected. After that, getView returns null.
 */
public final class WeakViewRef {
    public final WeakReference viewRef;
    public final String viewMapKey;

    public WeakViewRef(View view, String viewMapKey) {
        kM.r(view, "view");
        kM.r(viewMapKey, "viewMapKey");
        this.viewRef = new WeakReference(view);
        this.viewMapKey = viewMapKey;
    }

    public final View getView() {
        Reference viewRef_ = this.viewRef;
        return viewRef_ == null ? null : (View) viewRef_.get();
    }
}
