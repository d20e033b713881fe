/*
 * Serves two promotion views, branching on kind at click time; any kind other than 0 opens the
 * privacy page.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Click action of the promotion screen, chosen by kind: 0 selects the weekly plan, 1 opens the privacy policy.
 */
public final class PlanAndPrivacyClickListener implements View.OnClickListener {
    private final BasePromotionActivity activity;
    private final int kind;

    public PlanAndPrivacyClickListener(Object activity, int kind) {
        // Casting here fails for a non-promotion activity; kind 0 also needs the Christmas screen,
        // which is cast at click time.
        this.activity = (BasePromotionActivity) activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((ChristmasPromotionActivity) activity).selectPlan(SubscriptionPlan.WEEKLY);
        } else {
            activity.openSubscriptionPrivacyWebsite();
        }
    }
}
