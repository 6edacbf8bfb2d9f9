/*
 * Stand-in for the image compressor, which is not served. It reads the image from a file path or
 * a content address, scales it down by powers of two until its longer side is at most 1280 pixels
 * and writes it as a JPEG into the cache directory. Images the filter refuses, or of at most
 * ignoreBy kilobytes, are handed on as they are (copied into the cache when not a file).
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String path;
        private int ignoreByKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            // Keeps only the last path, unlike Luban, which queues every loaded path and
            // compresses each.
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int kilobytes) {
            this.ignoreByKb = kilobytes;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Compresses on a worker thread; the listener hears the result on the main thread.
         */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            listener.onStart();
            new Thread(() -> {
                try {
                    File file = compress();
                    main.post(() -> listener.onSuccess(file));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> listener.onError(e));
                }
            }).start();
        }

        private File compress() throws IOException {
            Uri uri = Uri.parse(path);
            boolean isFile = uri.getScheme() == null || "file".equals(uri.getScheme());
            byte[] data = read(uri, isFile);
            File target = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            if ((predicate != null && !predicate.apply(path)) || data.length <= ignoreByKb * 1024L) {
                if (isFile) {
                    return new File(uri.getPath());
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    out.write(data);
                }
                return target;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // EXIF rotation is ignored here; Luban turns a JPEG upright before writing it.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                throw new IOException("Not an image: " + path);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            return target;
        }

        private byte[] read(Uri uri, boolean isFile) throws IOException {
            try (InputStream in = isFile ? new FileInputStream(uri.getPath())
                    : context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("Cannot open " + path);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toByteArray();
            }
        }
    }
}
