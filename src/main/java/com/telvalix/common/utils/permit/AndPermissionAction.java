/*
 * Callback for a permission request: only onGranted must be implemented, and onDenied does nothing
 * by default.
 */
package com.telvalix.common.utils.permit;

/**
 * 权限申请结果回调
 */
public interface AndPermissionAction {

    void onGranted();

    default void onDenied() {
    }
}
