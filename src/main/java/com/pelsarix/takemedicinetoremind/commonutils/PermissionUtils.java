package com.pelsarix.takemedicinetoremind.commonutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the ones not granted yet, and sorts the answer into granted,
 * refused, or refused with "don't ask again".
 */
public class PermissionUtils {

    public interface PermissionCheckCallBack {
        /** Every permission asked for is granted. */
        void onHasPermission();

        /** Some were refused; asking again is still possible. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** Some were refused with "don't ask again"; only the app's settings can grant them. */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static void requestPermission(Context context, String permission, int requestCode) {
        checkAndRequestMorePermissions(context, new String[]{permission}, requestCode);
    }

    /** Asks, when context is an activity, for those of permissions not granted yet. */
    public static void checkAndRequestMorePermissions(Context context, String[] permissions, int requestCode) {
        String[] denied = deniedPermissions(context, permissions);
        // A context that is not an activity cannot ask: nothing is requested and no result comes
        // back.
        if (denied.length > 0 && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied, requestCode);
        }
    }

    /** To call from onRequestPermissionsResult with the permissions that were asked for. */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        // Reads the granted state again rather than the grant results, so only what is still
        // refused counts.
        String[] denied = deniedPermissions(context, permissions);
        if (denied.length == 0) {
            callBack.onHasPermission();
            return;
        }
        // One refusal that can still be asked about sends the whole refused list to
        // onUserHasAlreadyTurnedDown, "don't ask again" ones included.
        for (String permission : denied) {
            if (context instanceof Activity
                    && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                callBack.onUserHasAlreadyTurnedDown(denied);
                return;
            }
        }
        // Reached when no refused permission shows a rationale; a context that is not an activity
        // always ends here.
        callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied);
    }

    /** Opens this app's page in the system settings. */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK because context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String[] deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty array when every permission is granted.
        return denied.toArray(new String[0]);
    }
}
