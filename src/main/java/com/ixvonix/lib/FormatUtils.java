/*
 * Formats with the first count arguments, then runs Kotlin's non-null check.
 */
package com.ixvonix.lib;

import java.util.Arrays;

/**
 * Kotlin's String.format(format, *args) as called from Java.
 */
public final class FormatUtils {
    public static String formatArgs(Object[] args, int count, String format, String expression) {
        // Args a, b, c with count 2 and format %s-%s give a-b; a count larger than args pads with
        // nulls.
        String text = String.format(format, Arrays.copyOf(args, count));
        NullChecks.checkExpressionNotNull(text, expression);
        return text;
    }
}
