package com.qualevio.common.lib.util;

import com.google.common.io.BaseEncoding;

public class ByteLoader {
    /**
     * Whatever the delegate returns for the URL, including null, is passed straight through.
     */
    public static byte[] loadBytes(String bytesUrl) {
        return BaseEncoding.base64().decode(bytesUrl);
    }
}
