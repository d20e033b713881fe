package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One hint pack of the hint store: its title, the price on its action (tv_action) and, for the
 * unlimited pack, a sale badge (iv_sale) and the struck original price (tv_uh_original_price).
 */
class ChristmasPromotionStoreHintsPlanView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
