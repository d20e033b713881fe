package com.norsalix.art.model

/**
 * Settings the server sends the app.
 */
data class ServerData(val settings: Map<String, String>?)
