package com.norsalix.art.model

/**
 * The app's seasonal theme.
 */
data class ThemeInfo(val name: String?, val color: String?)
