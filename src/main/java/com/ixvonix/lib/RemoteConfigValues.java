/*
 * Static fields filled once when the class initializes, so later remote config updates do not
 * reach them; both pass false as the default.
 */
package com.ixvonix.lib;

import com.norsalix.art.utils.FirebaseRemoteConfigManager;

/**
 * Remote config values read once, when first used.
 */
public final class RemoteConfigValues {
    public static boolean enableNewEventTab =
            FirebaseRemoteConfigManager.getInstance().getBoolean("enable_new_event_tab", false);
    public static Boolean halloweenStore =
            FirebaseRemoteConfigManager.getInstance().getBoolean("halloween_store", false);
}
