/*
 * Immutable start, top, end and bottom padding, so that insets can be added to these values rather
 * than to padding that already holds insets.
 */
package com.ixvonix.lib;

/**
 * A view's padding before insets were applied, relative to the layout direction.
 */
public final class InitialPadding {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    public InitialPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
