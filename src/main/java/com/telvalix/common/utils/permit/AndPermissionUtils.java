/*
 * Requests sets of runtime permissions through RxPermissions and reports the outcome to an
 * AndPermissionAction. Every method follows one pattern: request the permissions and call
 * onGranted when the combined result is true. Otherwise it shows a common dialog, whose right
 * button opens the app's system settings page and whose left button only logs, and then calls
 * onDenied. The methods differ only in the host (activity or fragment), the permissions asked for
 * and the escaped prompt text.
 */
package com.telvalix.common.utils.permit;

import android.Manifest;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.telvalix.common.utils.blankj.PermissionUtils;
import com.telvalix.common.widget.dialog.DialogManage;
import com.telvalix.common.widget.dialog.FlycoDialogUtils;

public class AndPermissionUtils {

    /**
     * Log tag used when the left button of a denial dialog is pressed.
     */
    private static final String TAG = AndPermissionUtils.class.getSimpleName();


    public static void location(AppCompatActivity activity, AndPermissionAction action) {
        // RxPermissions emits one Boolean for all listed permissions together; it is true only if
        // each of them is granted, so refusing just coarse location still takes the denied path.
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION )
                .subscribe(granted -> {
                    if (granted) { // 权限授予
                        action.onGranted();
                    } else { // 权限拒绝
                        // The dialog is only shown here; onDenied below runs at once, before the
                        // user picks either button, so callers cannot assume the settings page was
                        // visited.
                        DialogManage.showCommonDialog(activity, "\u70b9\u51fb\u786e\u5b9a\u8fdb\u5165\u8bbe\u7f6e\u754c\u9762\uff0c\u5f00\u542f\u4f4d\u7f6e\u4fe1\u606f\u6743\u9650", new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                                // A button type other than LEFT or RIGHT falls through both checks
                                // and does nothing.
                                if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "\u53d6\u6d88");
                                } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    // Opens the system details page for this app, where the user
                                    // can grant the permission by hand; nothing reports that
                                    // result back to the action.
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                        // A plain refusal and a refusal with "don't ask again" both arrive as
                        // false, so both get the same dialog and the same callback.
                        action.onDenied();
                    }
                });
    }


    public static void storage(Fragment fragment, AndPermissionAction action) {
        // RxPermissions is built from the fragment here, while the dialog below is attached to the
        // fragment's activity.
        new RxPermissions(fragment)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE )
                .subscribe(granted -> {
                    if (granted) { // 权限授予
                        action.onGranted();
                    } else { // 权限拒绝
                        DialogManage.showCommonDialog(fragment.getActivity(), "\u70b9\u51fb\u786e\u5b9a\u8fdb\u5165\u8bbe\u7f6e\u754c\u9762\uff0c\u5f00\u542f\u4f4d\u7f6e\u4fe1\u606f\u548c\u5b58\u50a8\u6743\u9650", new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                                if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "\u53d6\u6d88");
                                } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                        action.onDenied();
                    }
                });
    }

    /**
     * Asks for the same storage pair as the fragment overload of storage but is hosted by an
     * activity; it has its own name because storage(AppCompatActivity, ...) also asks for the
     * camera.
     */
    public static void onlyStorage(AppCompatActivity activity, AndPermissionAction action) {
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE )
                .subscribe(granted -> {
                    if (granted) { // 权限授予
                        action.onGranted();
                    } else { // 权限拒绝
                        DialogManage.showCommonDialog(activity, "\u70b9\u51fb\u786e\u5b9a\u8fdb\u5165\u8bbe\u7f6e\u754c\u9762\uff0c\u5f00\u542f\u5b58\u50a8\u6743\u9650", new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                                if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "\u53d6\u6d88");
                                } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                        action.onDenied();
                    }
                });
    }

    /**
     * Camera is requested together with both storage permissions, so refusing the camera alone
     * sends the caller to onDenied.
     */
    public static void storage(AppCompatActivity activity, AndPermissionAction action) {
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE )
                .subscribe(granted -> {
                    if (granted) { // 权限授予
                        action.onGranted();
                    } else { // 权限拒绝
                        DialogManage.showCommonDialog(activity, "\u70b9\u51fb\u786e\u5b9a\u8fdb\u5165\u8bbe\u7f6e\u754c\u9762\uff0c\u5f00\u542f\u5b58\u50a8\u548c\u76f8\u673a\u6743\u9650", new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                                if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "\u53d6\u6d88");
                                } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                        action.onDenied();
                    }
                });
    }
    public static void phone(AppCompatActivity activity, AndPermissionAction action) {
        new RxPermissions(activity)
                .request(Permission.Group.PHONE )
                .subscribe(granted -> {
                    if (granted) { // 权限授予
                        action.onGranted();
                    } else { // 权限拒绝
                        DialogManage.showCommonDialog(activity, "\u70b9\u51fb\u786e\u5b9a\u8fdb\u5165\u8bbe\u7f6e\u754c\u9762\uff0c\u5f00\u542f\u7535\u8bdd\u6743\u9650", new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                                if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "\u53d6\u6d88");
                                } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                        action.onDenied();
                    }
                });
    }

    /**
     * Narrower than phone: only READ_PHONE_STATE is requested, yet the denial dialog uses exactly
     * the same prompt string as phone.
     */
    public static void phoneDeviceID(AppCompatActivity activity, AndPermissionAction action) {
        new RxPermissions(activity)
                .request(Manifest.permission.READ_PHONE_STATE )
                .subscribe(granted -> {
                    if (granted) { // 权限授予
                        action.onGranted();
                    } else { // 权限拒绝
                        DialogManage.showCommonDialog(activity, "\u70b9\u51fb\u786e\u5b9a\u8fdb\u5165\u8bbe\u7f6e\u754c\u9762\uff0c\u5f00\u542f\u7535\u8bdd\u6743\u9650", new FlycoDialogUtils.OnBtnClick() {
                            @Override
                            public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                                if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                                    Log.i(TAG, "\u53d6\u6d88");
                                } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        });
                        // As in every method here, onDenied follows the dialog immediately, and
                        // the action gets no later callback if the user grants the permission in
                        // settings.
                        action.onDenied();
                    }
                });
    }
}
