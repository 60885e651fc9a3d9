/*
 * Wraps the API 23 runtime permission calls so callers need no version check: below API 23 every
 * permission counts as granted, requests do nothing, and no permission is reported as denied.
 */
package com.zalroria.dictionary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    public static boolean hasPermission(final Context context , final String permission) {
        // The short-circuit keeps checkSelfPermission from running on older releases.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permission);
                }
            }
            if (deniedPermissionList.size() > 0) {
                String[] deniedPermissions = new String[deniedPermissionList.size()];
                // toArray fills the presized array and returns it, listing denied permissions in
                // their input order.
                return deniedPermissionList.toArray(deniedPermissions);
            }
        }
        // Null, never an empty array, means nothing is denied or the API is below 23, so callers
        // must null-check.
        return null;
    }
}
