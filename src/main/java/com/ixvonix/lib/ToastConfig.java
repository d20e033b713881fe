package com.ixvonix.lib;

import android.widget.Toast;

public final class ToastConfig {
    public static int defaultDuration = Toast.LENGTH_SHORT;
}
