/*
 * Immutable pair, fixed in the constructor, of a sheet behaviour and a flag for whether the
 * gesture inset applies.
 */
package com.ixvonix.lib;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet's behaviour, and whether it takes the gesture inset.
 */
public final class BottomSheetInsetsHolder {
    public final BottomSheetBehavior behavior;
    public final boolean applyGestureInset;

    public BottomSheetInsetsHolder(BottomSheetBehavior behavior, boolean applyGestureInset) {
        this.behavior = behavior;
        this.applyGestureInset = applyGestureInset;
    }
}
