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
        // Replaces any earlier window without calling c() on it.
        floatBall = new LogcatChooseWindow(context);
        floatBall.r(200);
        floatBall.o(Gravity.END | Gravity.BOTTOM);
        floatBall.u(100);
        floatBall.m(new BaseWindow.Draggable());
        floatBall.v();
    }

    /**
     * 隐藏日志按钮
     */
    public static synchronized void hide() {
        // c() runs only when a window exists and i() is true, so calling hide twice is harmless.
        if (floatBall != null && floatBall.i()) {
            floatBall.c();
        }
    }


    public static synchronized void showIfHidden(Activity context) {
        if (floatBall != null) {
            if (!floatBall.i()) {
                show(context);
            }
        } else {
            show(context);
        }
    }


}
