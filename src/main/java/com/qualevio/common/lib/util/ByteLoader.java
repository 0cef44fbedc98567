package com.qualevio.common.lib.util;

import d.b.a.c.a_2;

public class ByteLoader {
    /**
     * Whatever the delegate returns for the URL, including null, is passed straight through.
     */
    public static byte[] loadBytes(String bytesUrl) {
        return a_2.a().a(bytesUrl);
    }
}
