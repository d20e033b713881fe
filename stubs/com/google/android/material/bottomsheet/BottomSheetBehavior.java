/*
 * Material's BottomSheetBehavior is generic and extends CoordinatorLayout.Behavior; this one is
 * neither.
 */
package com.google.android.material.bottomsheet;

/**
 * Stand-in for Material's BottomSheetBehavior, whose inset fields the served library keeps private: the fields and the peek-height update that the app's window-insets listener uses, under the library's names.
 */
public class BottomSheetBehavior {
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    public int insetBottom;
    public int insetTop;
    public int peekHeight;
    public int peekHeightWithInsets;

    /** Works out the height the sheet peeks above the bottom insets. */
    public void updatePeekHeight() {
        peekHeightWithInsets = peekHeight + Math.max(insetBottom, gestureInsetBottom);
    }
}
