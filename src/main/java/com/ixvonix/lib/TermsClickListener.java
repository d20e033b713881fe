/*
 * Click listener that opens the subscription terms page through the activity. The constructor
 * casts its argument, so anything but a BasePromotionActivity throws ClassCastException there.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionActivity;

/**
 * Click action of the promotion screen, chosen by kind: 6 opens the terms of service.
 */
public final class TermsClickListener implements View.OnClickListener {
    private final BasePromotionActivity activity;

    public TermsClickListener(Object activity, int kind) {
        this.activity = (BasePromotionActivity) activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSubscriptionTermsWebsite();
    }
}
