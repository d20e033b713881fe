package com.ixvonix.lib;

/**
 * Kotlin's null checks under the short names the search code calls: r checks a parameter, J
 * reports a lateinit property read before it was set.
 */
public final class kM extends NullChecks {
    public static void r(Object value, String name) {
        checkParameterNotNull(value, name);
    }

    public static void J(String name) {
        throwUninitializedProperty(name);
    }
}
