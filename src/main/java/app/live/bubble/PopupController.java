/*
 * Wraps a focusable PopupWindow around a given content view and closes it on the Back key or on
 * any touch inside that view. The constructors build the window at once through initPopup. After
 * that, showAt and dismissIfShowing act on that one shared window, and showAt ignores calls while
 * the window is already visible.
 */
package app.live.bubble;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupController {
    public PopupWindow popupWindow;

    public PopupController(Context context, View view) {
        // Defaults both dimensions to WRAP_CONTENT, so the popup sizes itself to the view.
        this(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupController(Context context, View view, int width, int height) {
        initPopup(context, view, width, height);
    }

    public final void initPopup(Context context, View popView, int width, int height) {
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        // The true flag makes the window focusable, which lets the Back key reach the key listener
        // below; calling initPopup again replaces the field with a new window.
        popupWindow = new PopupWindow(popView, width, height, true);
        popupWindow.setFocusable(true);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getPopupWindow(PopupController.this).dismiss();
                    return true;
                }
                return false;
            }
        });
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getPopupWindow(PopupController.this) != null && getPopupWindow(PopupController.this).isShowing()) {
                    getPopupWindow(PopupController.this).dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void dismissIfShowing() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    public void showAt(View anchorView, int gravity, int x, int y) {
        if (popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(anchorView, gravity, x, y);
    }

    public static PopupWindow getPopupWindow(PopupController popupController) {
        return popupController.popupWindow;
    }

}
