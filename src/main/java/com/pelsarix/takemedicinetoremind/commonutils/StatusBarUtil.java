/*
 * Only adds window flags and never clears system UI flags, so the two public methods can be called
 * in either order.
 */
package com.pelsarix.takemedicinetoremind.commonutils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A transparent status bar that the screen's content extends under, and dark status bar text for
 * light screens (API 23 and above).
 */
public class StatusBarUtil {

    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar would draw its own shade over the colour set below, and the bar
        // background flag lets the window paint the bar at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Layout fullscreen puts content under the bar; stable keeps the layout insets steady when
        // bars show or hide.
        addSystemUiFlags(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            addSystemUiFlags(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void addSystemUiFlags(Window window, int flags) {
        View decorView = window.getDecorView();
        // ORing keeps the flags already on.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }
}
