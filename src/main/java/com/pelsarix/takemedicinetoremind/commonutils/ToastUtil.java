/*
 * Shows a message as a short toast; call it from the main thread.
 */
package com.pelsarix.takemedicinetoremind.commonutils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
