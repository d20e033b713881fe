/*
 * Each constant carries a SKU string; valueOf lookups, as in the promotion click listener, go by
 * constant name, not by SKU.
 */
package com.ixvonix.lib

/**
 * Subscription plans with their SKUs.
 */
enum class PromotionPlan(val sku: String) {
  YEARLY("89.99usd_year"),
  MONTHLY("12.99usd_month"),
  WEEKLY("4.99usd_week"),
  YEARLY_DISCOUNT("59.99usd_year_discount"),
  MONTHLY_DISCOUNT("9.99usd_month_discount"),
  YEARLY_DISCOUNT_TEST("59.99usd_year_discount")
}
