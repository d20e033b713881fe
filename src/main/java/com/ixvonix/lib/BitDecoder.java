package com.ixvonix.lib;

/**
 * The range decoder that an LZMA literal coder reads its bits from.
 */
public final class BitDecoder {
}
