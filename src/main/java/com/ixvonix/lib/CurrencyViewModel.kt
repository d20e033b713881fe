/*
 * Reads the balance from preferences once and exposes it as LiveData; each spend writes
 * preferences first, then publishes the new value.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A balance the user spends (diamonds, ad tickets), kept in the app's preferences under key.
 */
class CurrencyViewModel(context: Context, private val key: String, initial: Int) {
  private val prefs = PrefUtils.prefs(context)
  private val amount = MutableLiveData(prefs.getInt(key, initial))
  val balance: LiveData<Int> = amount

  /** Takes the amount when the balance holds it; false, and nothing taken, otherwise. */
  fun spend(price: Int): Boolean {
    // For example, balance 15 and price 20 give -5, so false is returned and nothing changes.
    val left = amount.value!! - price
    if (left < 0) return false
    prefs.edit().putInt(key, left).apply()
    amount.value = left
    return true
  }

  fun useTicket() = spend(1)
}
