/*
 * Keeps one MemoryInfoWindow in a static field and shows it centered at full screen width. show
 * always builds a new window and overwrites the field. showIfHidden calls show only when the field
 * is null or its window reports that it is not showing. requestPermissionAndShow asks for the
 * overlay permission and, once it is granted, goes through showIfHidden. All three methods are
 * synchronized on the class, so they never interleave on the shared field.
 */
package app.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;

import app.util.ScreenUtils;
import base.BaseWindow;

import java.util.List;

import debug.window.MemoryInfoWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * 悬浮按钮管理器 - 管理悬浮按钮的显示
 */
public class FloatMenuManager {
    
    @SuppressLint("StaticFieldLeak")
    public static MemoryInfoWindow floatMenu;

    /**
     * 显示悬浮按钮
     */
    public static synchronized void show(Activity context) {
        // Overwrites the field; an earlier window is not cancelled first.
        floatMenu = new MemoryInfoWindow(context);
        // Uses the full value from ScreenUtils.getScreenWidth, where the tip and logo windows
        // subtract 100. setDraggable is not called here, unlike those windows.
        floatMenu.setWidth(ScreenUtils.getScreenWidth(context));
        floatMenu.setGravity(Gravity.CENTER);
        floatMenu.setOffsetX(50);
        floatMenu.setOffsetY(50);
        floatMenu.setPadding(16);
        floatMenu.show();
    }

    public static synchronized void showIfHidden(Activity context) {
        // A new window is made only when none exists or the existing one reports isShowing() as false.
        if (floatMenu != null) {
            if (!floatMenu.isShowing()) {
                show(context);
            }
        } else {
            show(context);
        }
    }

    /**
     * 请求悬浮窗权限并显示悬浮按钮
     */
    public static synchronized void requestPermissionAndShow(Activity context) {
        // Requests the overlay permission; onDenied and onGranted run separately and each
        // acts only when allGranted is true.
        XXPermissions.with(context)
                .permission("android.permission.SYSTEM_ALERT_WINDOW")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean allGranted) {
                        // 如果用户不授权弹框权限，则引导用户去设置页面
                        if (allGranted) {
                            XXPermissions.startPermissionActivity(context);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // 用户点击授权按钮后，显示悬浮按钮
                        if (allGranted) {
                            showIfHidden(context);
                        }
                    }
                });
    }
}
