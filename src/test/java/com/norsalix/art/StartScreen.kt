package com.norsalix.art

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the screen named by -Dscreen (a class of com.norsalix.art.activity) in Robolectric and
 * writes what it shows to the PNG file named by -Dout. Run only on demand (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartScreen {
  @Test
  fun start() {
    for ((sku, price) in listOf("89.99usd_year" to 89.99, "12.99usd_month" to 12.99, "4.99usd_week" to 4.99)) {
      BillingClient.putProduct(SkuDetails(sku, "$%.2f".format(price), "USD", (price * 1_000_000).toLong()))
    }
    @Suppress("UNCHECKED_CAST")
    val screen = Class.forName("com.norsalix.art.activity." + System.getProperty("screen")) as Class<Activity>
    val activity = Robolectric.buildActivity(screen).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File(System.getProperty("out", "screen.png")).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
