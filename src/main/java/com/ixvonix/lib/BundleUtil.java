package com.ixvonix.lib;

/**
 * The search screen's name for BundleHelper.
 */
public final class BundleUtil extends BundleHelper {
}
