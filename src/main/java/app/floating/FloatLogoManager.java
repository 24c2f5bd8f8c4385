package app.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;

import app.util.ScreenUtils;
import base.BaseWindow;

import java.util.List;

import debug.window.PushLogWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * 日志按钮管理器 - 管理日志按钮的显示和隐藏
 */
public class FloatLogoManager {
    
    /**
     * Static reference that keeps the Activity held by the window alive until the next show().
     */
    @SuppressLint("StaticFieldLeak")
    public static PushLogWindow floatLogo;

    /**
     * 显示日志按钮
     */
    public static synchronized void show(Activity context) {
        floatLogo = new PushLogWindow(context);
        // Width is 100 less than the value from ScreenUtils.getScreenWidth, e.g. 1080 becomes 980.
        floatLogo.setWidth(ScreenUtils.getScreenWidth(context)-100);
        floatLogo.setGravity(Gravity.END | Gravity.BOTTOM);
        floatLogo.setOffsetX(100);
        floatLogo.setOffsetY(100);
        floatLogo.setDraggable(new BaseWindow.Draggable());
        floatLogo.show();
    }

    /**
     * 隐藏日志按钮
     */
    public static synchronized void hide() {
        if (floatLogo != null && floatLogo.isShowing()) {
            // Runs only on an existing window whose isShowing() is true; the field is not cleared
            // afterwards.
            floatLogo.cancel();
        }
    }


    /**
     * The same window is not shown twice; a new one is built when the field is null or isShowing() is
     * false.
     */
    public static synchronized void showIfHidden(Activity context) {
        if (floatLogo != null) {
            if (!floatLogo.isShowing()) {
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
        // When the listener grants permission through onGranted, the window is shown only if it is not
        // already visible.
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
