// Stand-in for Matisse's media types: the picker's filter as a MIME pattern.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.Set;

/**
 * Unlike Matisse's per-format enum, it holds just two wildcard patterns, so ofImage and ofVideo
 * give one-element sets.
 */
public enum MimeType {
    IMAGE("image/*"),
    VIDEO("video/*");

    final String type;

    MimeType(String type) {
        this.type = type;
    }

    public static Set<MimeType> ofImage() {
        return Collections.singleton(IMAGE);
    }

    public static Set<MimeType> ofVideo() {
        return Collections.singleton(VIDEO);
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isGif(String mimeType) {
        return "image/gif".equals(mimeType);
    }
}
