package com.ixvonix.lib

/**
 * Subscription plans with their SKUs. The hint store groups them by ordinal: 1 and 6 are
 * monthly, 2 weekly, 0, 4 and 11 yearly; the unnamed ordinals hold no plan.
 */
enum class PromotionPlan(val sku: String?) {
  YEARLY("89.99usd_year"),
  MONTHLY("12.99usd_month"),
  WEEKLY("4.99usd_week"),
  UNUSED_3(null),
  YEARLY_DISCOUNT("59.99usd_year_discount"),
  UNUSED_5(null),
  MONTHLY_DISCOUNT("9.99usd_month_discount"),
  UNUSED_7(null),
  UNUSED_8(null),
  UNUSED_9(null),
  UNUSED_10(null),
  YEARLY_DISCOUNT_TEST("59.99usd_year_discount")
}
