/*
 * Plan choices passed to selectPlan, as YearlyPlanClickListener passes YEARLY.
 */
package com.ixvonix.lib;

/**
 * The plans of the Christmas promotion screen.
 */
public enum SubscriptionPlan {
    WEEKLY, MONTHLY, YEARLY
}
