/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;

public class CommonUtils {

    /** The application's meta-data value for key as a string, or null. */
    public static String getMetaDataFromAppication(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Shows the agreement dialog and returns it, or returns null once the agreement is accepted.
     * type is the app's type at the maker's server (not here); isAd shows the ad container.
     */
    public static MyXieyiDialog getMyXieyiDialog(Activity activity, String type, boolean isAd) {
        if (SPUtils.getXieyi(activity)) {
            return null;
        }
        MyXieyiDialog dialog = new MyXieyiDialog(activity, isAd);
        dialog.show();
        return dialog;
    }

    /** Shows the leave-the-app dialog and returns it; isAd shows the ad container. */
    public static MyBackDialog getMyBackDialog(Activity activity, String type, boolean isAd) {
        MyBackDialog dialog = new MyBackDialog(activity, isAd);
        dialog.show();
        return dialog;
    }

    /** Would fetch the dialogs' background from the maker's server, which is not here. */
    public static void initMyBackDialog(Context context, String type) {
    }
}
