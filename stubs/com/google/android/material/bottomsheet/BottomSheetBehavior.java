package com.google.android.material.bottomsheet;

/**
 * Stand-in for Material's BottomSheetBehavior, whose inset fields the served library keeps private (not served on Maven Central): the fields and the peek-height update that the app's window-insets listener uses. m is the gesture inset at the bottom, o, p and q apply the system window insets as bottom, left and right padding, s, t and u as left, right and top margins; v and w are the bottom and top insets. P() works out the height the sheet peeks above the bottom insets.
 */
public class BottomSheetBehavior {
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int v;
    public int w;
    public int peekHeight;
    public int peekHeightWithInsets;

    public void P() {
        peekHeightWithInsets = peekHeight + Math.max(v, m);
    }
}
