/*
 * Renders a screen for inspection. It prices every SKU, launches the activity and lets it run for
 * about a second. It then draws the window into a bitmap and saves it.
 */
package com.norsalix.art

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.ixvonix.server.AppServer
import com.norsalix.art.activity.BasePromotionActivity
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
 * writes what it shows to the PNG file named by -Dout, with the app server stand-in running and
 * every store SKU priced at the amount its name gives. Run only on demand (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartScreen {
  @Test
  fun start() {
    AppServer.start()
    for (sku in BasePromotionActivity.SKUS) {
      // Takes the amount before usd and before any underscore: 1.99usd_12hints gives 1.99, which
      // becomes the text $1.99 and 1_990_000 micros.
      val price = sku.substringBefore("usd").substringBefore('_').toDouble()
      BillingClient.putProduct(SkuDetails(sku, "$%.2f".format(price), "USD", (price * 1_000_000).toLong()))
    }
    @Suppress("UNCHECKED_CAST")
    val screen = Class.forName("com.norsalix.art.activity." + System.getProperty("screen")) as Class<Activity>
    val activity = Robolectric.buildActivity(screen).setup().get()
    // Fifty rounds of a 20 ms sleep and a looper drain give background loads about a second to
    // post their results.
    repeat(50) {
      Thread.sleep(20)
      shadowOf(Looper.getMainLooper()).idle()
    }
    val view = activity.window.decorView
    // The qualifiers fix the screen at 400 × 800 dp at xhdpi, which is 2 px per dp, and the bitmap
    // takes the decor view's laid-out size.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File(System.getProperty("out", "screen.png")).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
