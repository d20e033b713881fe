package com.adnetwork;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's SDK (ad SDKs are not rebuilt here). An ad loads when the network
 * has fill, which a run sets (setFill; on by default), and fails with "no fill" otherwise.
 * Showing an ad displays nothing: the viewer watches it to the end, is rewarded with one unit and
 * the ad closes. Every answer arrives on the main looper, as the real SDK's do.
 */
public final class AdNetwork {
    public interface Listener {
        void onLoaded();

        void onLoadFailed(String message);

        void onRewarded(int amount, String type);

        void onClosed();
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean fill = true;

    public static void setFill(boolean available) {
        fill = available;
    }

    public static void load(String adUnit, Listener listener) {
        boolean loaded = fill;
        handler.post(() -> {
            if (loaded) {
                listener.onLoaded();
            } else {
                listener.onLoadFailed("no fill");
            }
        });
    }

    public static void show(Activity activity, String adUnit, Listener listener) {
        handler.post(() -> {
            listener.onRewarded(1, "reward");
            listener.onClosed();
        });
    }
}
