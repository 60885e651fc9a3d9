/*
 * Runs a runtime permission request for one Activity, driven by a PermissionInterface that
 * supplies the permission list and request code and receives the outcome. requestPermissions first
 * asks PermissionUtil which permissions are still denied and reports success at once if none are.
 * Otherwise the system dialog opens, and the Activity must forward onRequestPermissionsResult to
 * requestPermissionsResult.
 */
package com.zalroria.dictionary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

public class PermissionHelper {
    private Activity mActivity;
    private PermissionInterface mPermissionInterface;
    public PermissionHelper(@NonNull Activity activity, @NonNull PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }
    public void requestPermissions() {
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        // PermissionUtil returns null both when nothing is denied and below API 23, so null leads
        // to immediate success.
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            PermissionUtil.requestPermissions(mActivity, deniedPermissions, mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }
    }
    public boolean requestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean result = false;
        if (requestCode == mPermissionInterface.getPermissionsRequestCode()) {
            result = true;
            boolean isAllGranted = true;
            // One denied entry makes the whole request fail; an empty grantResults array leaves
            // isAllGranted true and reports success.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                mPermissionInterface.requestPermissionsSuccess();
            } else {
                mPermissionInterface.requestPermissionsFail();
            }
        }
        // False means the request code belongs to another request and no callback ran.
        return result;
    }
}
