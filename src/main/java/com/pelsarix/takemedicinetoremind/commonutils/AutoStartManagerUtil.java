package com.pelsarix.takemedicinetoremind.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system settings screens the permission guide points to. Where the device has no such
 * screen (or the API level lacks it), this app's page in the settings opens instead.
 */
public class AutoStartManagerUtil {

    /** Starting on its own: Android has no common screen for it, so the app's page. */
    public static void startAutostartSetting(Context context) {
        PermissionUtils.toAppSetting(context);
    }

    public static void startNotificationSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This screen exists only from API 26 and needs the package extra to show this app.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            start(context, intent);
        } else {
            PermissionUtils.toAppSetting(context);
        }
    }

    /** Showing the reminder over other apps and on the lock screen. */
    public static void startLockScreenSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package uri opens the overlay page for this app rather than the list of all
            // apps.
            start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.fromParts("package", context.getPackageName(), null)));
        } else {
            PermissionUtils.toAppSetting(context);
        }
    }

    /** Keeping the app running in the background: the battery optimisation white list. */
    public static void startProtectSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the list of all apps' battery optimisation; the user has to find this app
            // there.
            start(context, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } else {
            PermissionUtils.toAppSetting(context);
        }
    }

    private static void start(Context context, Intent intent) {
        // Where no activity handles the intent, startActivity would throw
        // ActivityNotFoundException; the app's page opens instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            PermissionUtils.toAppSetting(context);
            return;
        }
        // NEW_TASK because context may be a service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
