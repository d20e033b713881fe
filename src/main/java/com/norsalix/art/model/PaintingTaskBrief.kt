package com.norsalix.art.model

/**
 * One picture of the app: its id, name, placeholder colour (#RRGGBB), the topics it is found
 * under, and its price in diamonds (0 = free) or its lock (unlocked by an ad, a ticket or
 * diamonds).
 */
class PaintingTaskBrief(
  val id: String,
  val name: String,
  val color: String,
  val topics: List<String>,
  val price: Int,
  val locked: Boolean
)
