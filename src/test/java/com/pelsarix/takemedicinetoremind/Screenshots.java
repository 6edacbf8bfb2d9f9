/*
 * Renders an already laid-out view hierarchy into an ARGB bitmap the size of the root and writes
 * it as a PNG under target/screenshots, returning the file.
 */
package com.pelsarix.takemedicinetoremind;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a window's views into target/screenshots/NAME.png (tests under GraphicsMode NATIVE). */
public final class Screenshots {

    public static File save(View root, String name) throws IOException {
        // A zero width or height makes createBitmap throw, so the root must already be measured
        // and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name + ".png");
        // Creates the folder on first use; a file with the same name is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
