package com.ixvonix.lib;

public final class AnalyticsHolder {
    public static AnalyticsLogger instance = new AnalyticsLogger();
}
