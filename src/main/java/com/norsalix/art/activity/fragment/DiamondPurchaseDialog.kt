/*
 * Asks whether to spend the price given to newInstance, formatted into diamond_purchase_message.
 * Buy calls listener.onPurchase, and Cancel only closes. The price lives in arguments but listener
 * is a plain field, so after recreation Buy does nothing until a listener is set again.
 */
package com.norsalix.art.activity.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.coloring.game.black.app.by.number.R

/**
 * Offers a picture for its price in diamonds; "Buy" goes to the listener.
 */
class DiamondPurchaseDialog : DialogFragment() {
  interface Listener {
    fun onPurchase()
  }

  var listener: Listener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    AlertDialog.Builder(requireContext())
      .setMessage(getString(R.string.diamond_purchase_message, requireArguments().getInt("price")))
      .setPositiveButton(R.string.buy) { _, _ -> listener?.onPurchase() }
      .setNegativeButton(android.R.string.cancel, null)
      .create()

  companion object {
    fun newInstance(price: Int) = DiamondPurchaseDialog().apply { arguments = Bundle().apply { putInt("price", price) } }
  }
}
