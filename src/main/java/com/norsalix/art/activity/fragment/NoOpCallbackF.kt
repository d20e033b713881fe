package com.norsalix.art.activity.fragment

import com.ixvonix.lib.DialogCallback

/**
 * No-op dialog callback.
 */
class NoOpCallbackF: DialogCallback
