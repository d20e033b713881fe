/*
 * Serves two promotion buttons, told apart by kind at click time; any kind other than 0
 * subscribes.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Click action of the promotion screen, chosen by kind: 0 closes the screen (close event logged), 1 subscribes to the selected plan.
 */
public final class CloseAndSubscribeClickListener implements View.OnClickListener {
    private final BasePromotionActivity activity;
    private final int kind;

    public CloseAndSubscribeClickListener(Object activity, int kind) {
        this.activity = (BasePromotionActivity) activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.logCloseEvent();
            activity.finish();
        } else {
            // Maps the chosen plan to PromotionPlan by constant name, so valueOf throws
            // IllegalArgumentException for a name PromotionPlan lacks; the activity must be the
            // Christmas screen or the cast throws.
            activity.subscribe(PromotionPlan.valueOf(((ChristmasPromotionActivity) activity).selectedPlan.name()));
        }
    }
}
