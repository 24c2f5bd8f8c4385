/*
 * Holds a single draggable TrackWindow in a static field and controls its lifetime. show builds
 * and displays a new window at the bottom end. hide cancels the window only while it is showing
 * and leaves the field set. showIfHidden reads that field to decide whether show is needed.
 * requestPermissionAndShow asks for the overlay permission and shows the tip through showIfHidden
 * once it is granted. Every method is synchronized on the class, so calls from different threads
 * take turns on the field.
 */
package app.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;

import app.util.ScreenUtils;
import base.BaseWindow;

import java.util.List;

import debug.window.TrackWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * 悬浮提示管理器 - 管理悬浮提示的显示和隐藏
 */
public class FloatTipManager {
    
    /**
     * The lint suppression covers holding an Activity-bound window in a static field. The window
     * stays referenced, even after hide, until the next show replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static TrackWindow floatTip;

    /**
     * 显示悬浮提示
     */
    public static synchronized void show(Activity context) {
        // Sizing matches FloatLogoManager: the ScreenUtils.getScreenWidth value minus 100, anchored to the
        // bottom end.
        floatTip = new TrackWindow(context);
        floatTip.setWidth(ScreenUtils.getScreenWidth(context)-100);
        floatTip.setGravity(Gravity.END | Gravity.BOTTOM);
        floatTip.setOffsetX(100);
        floatTip.setOffsetY(100);
        floatTip.setDraggable(new BaseWindow.Draggable());
        floatTip.show();
    }

    /**
     * 隐藏悬浮提示
     */
    public static synchronized void hide() {
        if (floatTip != null && floatTip.isShowing()) {
            floatTip.cancel();
        }
    }


    public static synchronized void showIfHidden(Activity context) {
        if (floatTip != null) {
            // A hidden window is not shown again; show builds a fresh one and it replaces the old
            // one in the field.
            if (!floatTip.isShowing()) {
                show(context);
            }
        } else {
            show(context);
        }
    }

    /**
     * 请求悬浮窗权限并显示悬浮提示
     */
    public static synchronized void requestPermissionAndShow(Activity context) {
        // Both callbacks act only when allGranted is true; onDenied opens the permission settings and
        // onGranted shows the tip.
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
                        // 用户点击授权按钮后，显示悬浮提示
                        if (allGranted) {
                            showIfHidden(context);
                        }
                    }
                });
    }
}
