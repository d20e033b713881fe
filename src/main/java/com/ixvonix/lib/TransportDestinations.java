/*
 * Exposes the datatransport library's CCT destination singleton as one shared constant.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.Destination;

public final class TransportDestinations {
    public static final Destination DEFAULT = CCTDestination.INSTANCE;
}
