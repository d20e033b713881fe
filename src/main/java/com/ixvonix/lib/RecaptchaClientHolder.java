/*
 * Mutable holder: config and appRef are set after construction, while factory and the tenant-keyed
 * client map are created with it.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.firebase_auth_api.zzafn;

import java.util.HashMap;

/**
 * The reCAPTCHA configuration and the clients by tenant.
 */
public final class RecaptchaClientHolder {
    public zzafn config;
    public final Object factory = new RecaptchaFactory();
    public Object appRef;
    public final HashMap<String, Object> clients = new HashMap<>();
}
