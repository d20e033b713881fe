/*
 * Broadcasts ACTION_DATA_CHANGED with the changed type in the "type" extra; setPackage limits
 * delivery to this app's receivers registered for the action.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's observers that stored data of a type changed, by a broadcast inside the app.
 */
public final class DataChangeNotifier {
    public static final String ACTION_DATA_CHANGED = "com.ixvonix.lib.DATA_CHANGED";

    public static void notifyChanged(Context context, String type) {
        context.sendBroadcast(new Intent(ACTION_DATA_CHANGED)
                .setPackage(context.getPackageName())
                .putExtra("type", type));
    }
}
