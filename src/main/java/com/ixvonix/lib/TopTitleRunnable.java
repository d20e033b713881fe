/*
 * Runnable that applies setTopTitleGradient to the activity's topTitle. The gradient spans the
 * title's height, so the view must already be laid out.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Posted on the Christmas screen's title; kind 5 paints the title's gradient once it is laid out.
 */
public final class TopTitleRunnable implements Runnable {
    private final ChristmasPromotionActivity activity;

    public TopTitleRunnable(Object activity, int kind) {
        this.activity = (ChristmasPromotionActivity) activity;
    }

    @Override
    public void run() {
        activity.setTopTitleGradient(activity.topTitle);
    }
}
