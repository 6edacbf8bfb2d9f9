/*
 * Stand-in for the image compressor's listener (the library is not served); called on the main
 * thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
