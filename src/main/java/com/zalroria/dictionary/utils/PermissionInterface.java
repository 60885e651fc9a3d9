/*
 * Contract PermissionHelper reads for the permissions and request code, and calls with the final
 * outcome.
 */
package com.zalroria.dictionary.utils;

public interface PermissionInterface {

    /**
     * 获取所需权限
     */
    String[] getPermissions();

    /**
     * 权限申请成功
     */
    void requestPermissionsSuccess();

    /**
     * 权限申请失败
     */
    void requestPermissionsFail();

    /**
     * 权限申请返回码
     */
    int getPermissionsRequestCode();

}
