package app.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;

import base.BaseWindow;

import debug.window.LogcatChooseWindow;

/**
 * 日志按钮管理器 - 管理日志按钮的显示和隐藏
 */
public class FloatBallManager {
    
    @SuppressLint("StaticFieldLeak")
    public static LogcatChooseWindow floatBall;

    /**
     * 显示日志按钮
     */
    public static synchronized void show(Activity context) {
        // Replaces any earlier window without calling cancel() on it.
        floatBall = new LogcatChooseWindow(context);
        floatBall.setWidth(200);
        floatBall.setGravity(Gravity.END | Gravity.BOTTOM);
        floatBall.setOffsetY(100);
        floatBall.setDraggable(new BaseWindow.Draggable());
        floatBall.show();
    }

    /**
     * 隐藏日志按钮
     */
    public static synchronized void hide() {
        // cancel() runs only when a window exists and isShowing() is true, so calling hide twice is harmless.
        if (floatBall != null && floatBall.isShowing()) {
            floatBall.cancel();
        }
    }


    public static synchronized void showIfHidden(Activity context) {
        if (floatBall != null) {
            if (!floatBall.isShowing()) {
                show(context);
            }
        } else {
            show(context);
        }
    }


}
