/*
 * Stand-in for the picture selector's file tools (the library is not served).
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    /**
     * Deletes the files that picking and compressing left directly in the app's cache directory;
     * folders there, such as Glide's cache, stay.
     */
    public static void deleteCacheDirFile(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
