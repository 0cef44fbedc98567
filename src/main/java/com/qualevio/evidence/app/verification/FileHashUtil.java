/*
 * Computes a file's SHA-256 digest as lowercase hex, reading the file in 1024-byte chunks.
 * computeSha256 catches any exception from opening, reading or hashing and prints its stack trace.
 */
package com.qualevio.evidence.app.verification;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * @description 计算文件的SHA-256值，出错时返回空串
 */

public class FileHashUtil {

    public static String computeSha256(String filePath){
        File file = new File(filePath);

        String sha256Hash="";

        try {
            sha256Hash = digestFile(file, "SHA-256");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha256Hash;
    }

    private static String digestFile(File file, String algorithm) throws Exception {
        try (FileInputStream fs = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            int len;
            // read returns -1 at end of file, so the loop stops at any result of zero or less.
            while ((len = fs.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

            return toHex(digest.digest());
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            // Integer.toHexString drops leading zeros, so byte 0x0A gives "a", which is padded to
            // "0a"; each byte yields exactly two characters.
            if (hex.length() <= 1) {
                hex = "0".concat(hex);
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
