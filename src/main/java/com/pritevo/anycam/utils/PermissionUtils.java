/*
 * Requests Android runtime permissions through XXPermissions and puts app dialogs in front of the
 * system steps. requestPermission copies its varargs into a list and defers to
 * requestPermissionList, which installs a local interceptor. Before the system prompt the
 * interceptor shows grantedTitle with confirm and cancel buttons, and after a permanent denial it
 * shows doNotAskAgainTitle and can open the app's settings page. The caller learns the outcome
 * only through the onGranted and onDenied Runnables, and the Context is cast to Activity, so any
 * other Context throws ClassCastException.
 */
package com.pritevo.anycam.utils;

import android.app.Activity;
import android.content.Context;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * @projectName: AnyCam
 * @package: com.pritevo.anycam.utils
 * @className: PermissionUtils
 * @description: 动态申请权限
 */
public class PermissionUtils {

    /**
     * 请求权限(方法1)------->普通项目请使用此方法
     *
     * @param context            上下文
     * @param doNotAskAgainTitle doNotAskAgain的提示语
     * @param grantedTitle       默认申请权限时提示语
     * @param onGranted          同意权限需要做的事
     * @param onDenied           拒绝权限需要做的事
     * @param permissions        需要申请的权限组（注意：这里面的权限必须是所需权限的所有组合）
     */
    public static void requestPermission(Context context, String doNotAskAgainTitle, String grantedTitle,
                                         Runnable onGranted, Runnable onDenied, String... permissions) {
        ArrayList<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            permissionList.add(permission);
        }
        requestPermissionList(context, doNotAskAgainTitle, grantedTitle, onGranted, onDenied, permissionList);
    }

    /**
     * 请求权限(方法2)------->可以自定义权限
     *
     * @param context            上下文
     * @param doNotAskAgainTitle doNotAskAgain的提示语
     * @param grantedTitle       默认申请权限时提示语
     * @param onGranted          同意权限需要做的事
     * @param onDenied           拒绝权限需要做的事
     * @param permissionList     需要申请的权限组（注意：这里面的权限必须是所需权限的所有组合）
     */
    public static void requestPermissionList(Context context, String doNotAskAgainTitle, String grantedTitle,
                                             Runnable onGranted, Runnable onDenied, ArrayList<String> permissionList) {
        XXPermissions.with((Activity) context)
                //申请的权限
                .permission(permissionList)
                //设置权限请求拦截器（局部设置）
                .interceptor(new IPermissionInterceptor() {
                    //调用权限申请
                    @Override
                    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                        // 第一次打开或者没有授权的时候弹出弹窗
                        new DialogAllCueUtils(activity, grantedTitle, (dialog) -> {
                            // PermissionFragment用于承载权限申请操作，隐藏在后台，用完后自动关闭
                            PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
                            // Confirming starts the library's hidden PermissionFragment with this
                            // interceptor and the callback, so the system result comes back
                            // through the methods below.
                            dialog.dismiss();
                        }, (dialog) -> {
                            // Cancelling never shows the system prompt: onDenied runs and the
                            // request callback is not called.
                            dialog.dismiss();
                            onDenied.run();
                        }, activity.getString(R.string.confirm), activity.getString(R.string.dialog_cancel)).showDialog();
                    }

                    //没有申请到权限或永久拒绝后
                    @Override
                    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
                        // never marks a permanent denial, after which the system prompt can no
                        // longer appear.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面申请权限
                            new DialogAllCueUtils(activity, doNotAskAgainTitle, (dialog) -> {
                                // Confirming opens the system permission settings page, and
                                // neither Runnable runs on this path, so the caller is not told
                                // what the user chooses there.
                                XXPermissions.startPermissionActivity(activity, new ArrayList<>(allPermissions));
                                dialog.dismiss();
                            }, (dialog) -> {
                                dialog.dismiss();
                                onDenied.run();
                            }, activity.getString(R.string.confirm), activity.getString(R.string.dialog_cancel)).showDialog();

                        } else {
                            // An ordinary denial goes to the request callback, whose onDenied runs
                            // the caller's onDenied.
                            if (callback == null) {
                                return;
                            }
                            // 申请单个或多个权限被拒绝了，但还没有永久拒绝
                            callback.onDenied(deniedPermissions, never);
                        }
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // allGranted is false when only some permissions were granted, and such a
                        // partial grant runs onDenied.
                        if (allGranted) {
                            onGranted.run();
                        } else {
                            onDenied.run();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        onDenied.run();
                    }
                });
    }
}
