/*
 * Stand-in for the picture selector's media types (the library is not served).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
