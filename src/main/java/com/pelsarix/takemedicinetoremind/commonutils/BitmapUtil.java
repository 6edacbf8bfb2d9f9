package com.pelsarix.takemedicinetoremind.commonutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Converts a medicine's picture between the bytes kept in the database, image files and bitmaps.
 */
public class BitmapUtil {
    private static final BitmapUtil INSTANCE = new BitmapUtil();

    private BitmapUtil() {
    }

    public static BitmapUtil getInstance() {
        return INSTANCE;
    }

    /** The bitmap the bytes encode, or null; opts may be null. */
    public Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        // Null bytes give null, and so do bytes that do not decode.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    public Bitmap fileToBitmap(File file) {
        // Null when the file is missing or not an image.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** The bitmap as JPEG bytes. */
    public byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail at the largest size; JPEG keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
