/*
 * Detects the soft keyboard showing or hiding by listening to global layout changes on the
 * activity's decor view. Each time, it compares the bottom of the visible window frame with the
 * screen height. setKeyboardListener stores the callback and also registers or removes this
 * object, so passing null stops listening. A gap below one quarter of the screen height counts as
 * hidden.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示、隐藏的监听器
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public Activity activity;
    public int keyboardThreshold;
    public int screenHeight;
    public int lastKeyboardHeight;

    public View decorView;

    public KeyboardListener keyboardListener;


    public KeyboardVisibilityListener(Activity activity) {
        this.activity = activity;
        // Read once here, so later changes to the display height are not picked up.
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // 软键盘判定阈值为屏幕高度的1/4
        keyboardThreshold = screenHeight / 4;
        decorView = this.activity.getWindow().getDecorView();
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;

        if (keyboardListener != null) {
            // 注册监听
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else { // 注销监听
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (keyboardListener == null) {
            return;
        }

        // The measurement runs in a posted runnable, so it reads the frame after the current
        // layout pass.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                // 获取View可见区域高度
                decorView.getWindowVisibleDisplayFrame(rect);
                // Example with a 2400 px screen: bottom 2280 gives 120, below 600, so it counts as
                // hidden and 120 is kept as a base offset; a later bottom of 1300 gives 1100, and
                // 1100 − 120 = 980 is reported.
                int keyboardHeight = screenHeight - rect.bottom;
                if (keyboardHeight < keyboardThreshold) { // 如果高度差值小于阈值，表明隐藏了软键盘
                    lastKeyboardHeight = keyboardHeight;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardHide();
                    }
                } else { // 如果高度差值大于阈值，表明弹出了软键盘
                    keyboardHeight = keyboardHeight - lastKeyboardHeight;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardShow(keyboardHeight);
                    }
                }
            }
        });
    }

    /**
     * 键盘监听接口
     */
    public interface KeyboardListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

}
