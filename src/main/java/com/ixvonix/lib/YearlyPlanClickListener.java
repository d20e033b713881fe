/*
 * Click listener that selects the YEARLY plan. The constructor accepts any BasePromotionActivity,
 * but a click casts it to ChristmasPromotionActivity, which must be its real type.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Click action of the promotion screen, chosen by kind: 8 selects the yearly plan.
 */
public final class YearlyPlanClickListener implements View.OnClickListener {
    private final BasePromotionActivity activity;

    public YearlyPlanClickListener(Object activity, int kind) {
        this.activity = (BasePromotionActivity) activity;
    }

    @Override
    public void onClick(View view) {
        ((ChristmasPromotionActivity) activity).selectPlan(SubscriptionPlan.YEARLY);
    }
}
