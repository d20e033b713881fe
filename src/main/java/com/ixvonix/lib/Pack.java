/*
 * Pairs a section with a paint; draw fills the canvas's whole clip with that paint.
 */
package com.ixvonix.lib;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A loaded section of a picture with the paint that fills it.
 */
public final class Pack {
    public final Section section;
    /**
     * Not final, so draw uses whatever paint is set at call time.
     */
    public Paint paint;

    public Pack(Section section, Paint paint) {
        this.section = section;
        this.paint = paint;
    }

    public void draw(Canvas canvas) {
        canvas.drawPaint(paint);
    }
}
