package com.ixvonix.lib;

/**
 * The Christmas screen's name for PrefUtils.
 */
public final class PrefsHelper extends PrefUtils {
}
