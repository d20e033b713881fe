/*
 * Four activity classes that add nothing to AppCompatActivity; each is only a launch target and
 * sets no screen content of its own.
 */
package com.norsalix.art.activity

import androidx.appcompat.app.AppCompatActivity

/** Event stores, routed to by ChristmasPromotionActivity.StoreIntentFactory; their content is not part of this app. */
class EventPropsStoreActivity : AppCompatActivity()

class EventStoreActivity : AppCompatActivity()

class HalloweenPromotionStoreActivity : AppCompatActivity()

class HalloweenPromotionActivity : AppCompatActivity()
