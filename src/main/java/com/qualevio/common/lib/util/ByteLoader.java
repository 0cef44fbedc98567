package com.qualevio.common.lib.util;

import com.google.common.io.BaseEncoding;

public class ByteLoader {
    /**
     * The bytes that Base64 text stands for; text that is not Base64 throws.
     */
    public static byte[] decodeBase64(String base64) {
        return BaseEncoding.base64().decode(base64);
    }
}
