/*
 * Selects the monthly plan; the constructor casts to BasePromotionActivity and the click casts
 * further to the Christmas screen, so both casts must hold.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Click action of the promotion screen, chosen by kind: 5 selects the monthly plan.
 */
public final class MonthlyPlanClickListener implements View.OnClickListener {
    private final BasePromotionActivity activity;

    public MonthlyPlanClickListener(Object activity, int kind) {
        // A non-promotion activity fails here with ClassCastException.
        this.activity = (BasePromotionActivity) activity;
    }

    @Override
    public void onClick(View view) {
        ((ChristmasPromotionActivity) activity).selectPlan(SubscriptionPlan.MONTHLY);
    }
}
