/*
 * Holds a bitmap, a canvas drawing into it and its own SectionExecutor.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws loaded packs onto its bitmap.
 */
public final class PackRenderer {
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final SectionExecutor executor = new SectionExecutor();

    public PackRenderer(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap gives a null canvas, so check canvas before drawing.
        this.canvas = bitmap == null ? null : new Canvas(bitmap);
    }
}
