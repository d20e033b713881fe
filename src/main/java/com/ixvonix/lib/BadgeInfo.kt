package com.ixvonix.lib

/**
 * A badge and the quest that earns it.
 */
class BadgeInfo(val id: String, val name: String, val quest: String, val color: String)
