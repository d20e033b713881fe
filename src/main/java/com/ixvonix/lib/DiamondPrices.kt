/*
 * Holds diamond costs as const values, which Kotlin inlines at each use.
 */
package com.ixvonix.lib

/**
 * What things cost in diamonds.
 */
object DiamondPrices {
  const val unlockPicture = 20
}
