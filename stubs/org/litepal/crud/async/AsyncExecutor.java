/*
 * Stand-in for LitePal's async executors (the library is not served here). The database work is
 * done when the ...Async call is made; listen hands its result to the callback on the main thread.
 */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

public class AsyncExecutor<T> {

    public interface Callback<T> {
        void onFinish(T result);
    }

    private final T mResult;

    public AsyncExecutor(T result) {
        mResult = result;
    }

    public void listen(final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(mResult));
    }
}
