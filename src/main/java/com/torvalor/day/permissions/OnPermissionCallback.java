package com.torvalor.day.permissions;

import java.util.List;

/**
 * 权限申请结果回调，grantResults 与申请的权限一一对应
 */
public interface OnPermissionCallback {

    /**
     * 有权限被授予
     *
     * @param all 是否全部授予
     */
    void onGranted(List<String> permissions, boolean all, int[] grantResults);

    /**
     * 有权限被拒绝
     *
     * @param never 是否有权限被永久拒绝（不再询问）
     */
    void onDenied(List<String> permissions, boolean never, int[] grantResults);
}
