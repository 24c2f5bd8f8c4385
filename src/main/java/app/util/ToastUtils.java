/*
 * Shows centered short toasts through one Toast kept on a lazily created singleton. Each show
 * cancels and drops the previous toast, creates a new one, and uses reflection to swap the toast's
 * internal handler for a wrapper that swallows exceptions raised while dispatching messages. The
 * reflected fields are looked up once in the static block. If that lookup fails, hookToast fails
 * quietly and toasts show without the wrapper.
 */
package app.util;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;

import com.hn.library.base.AppContextHolder;

/**
 * Toast 显示工具。
 *
 * <p>对外提供 {@code showToast(...)} / {@code cancelToast()} 静态入口，并通过反射包装 Toast 内部 TN 的
 * Handler，吞掉分发消息时抛出的异常。</p>
 */
public class ToastUtils {

    public static ToastUtils instance;
    /**
     * Both fields stay null if the static lookup fails; hookToast then throws inside its try and
     * does nothing.
     */
    public static Field mTnField;
    public static Field mHandlerField;

    public Toast mToast;


    static {
        try {
            mTnField = Toast.class.getDeclaredField("mTN");
            mTnField.setAccessible(true);
            // The handler field is looked up on the declared type of the mTN field, not on a fixed
            // class name.
            mHandlerField = mTnField.getType().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
        } catch (Exception ignore) {
        }
    }

    public static synchronized void cancelToast() {
        // Setting mToast to null makes the next show build and hook a new Toast instead of reusing
        // this one.
        if (getInstance().mToast != null) {
            getInstance().mToast.cancel();
            getInstance().mToast = null;
        }
    }

    /**
     * 获取单例的 {@link ToastUtils}。
     *
     * @return 返回值语义：当前进程内复用的 Toast 管理器实例。
     */
    public static ToastUtils getInstance() {
        // Created on first use; the second check under the class lock stops two threads from each
        // creating an instance.
        if (null == instance) {
            synchronized (ToastUtils.class) {
                if (null == instance) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public static void hookToast(final Toast toast) {
        try {
            Object tn = mTnField.get(toast);
            Handler originHandler = (Handler) mHandlerField.get(tn);
            mHandlerField.set(tn, new ToastHandlerWrapper(originHandler));
        } catch (Exception e) {
        }
    }

    /**
     * 显示文本 Toast。
     *
     * @param tips 提示文案。
     */
    public static synchronized void showToast(String tips) {
        ToastUtils.showToastText(tips);
    }

    /**
     * 按资源 ID 显示 Toast。
     *
     * @param resId 字符串资源 ID；传 {@code -1} 时不显示。
     */
    public static synchronized void showToastResource(int resId) {
        if (resId == -1) {
            return;
        }
        // After cancelToast, mToast is always null, so every show creates and hooks a new toast;
        // the second null check covers createToast having caught an exception.
        cancelToast();
        if (getInstance().mToast == null) {
            getInstance().createToast();
            ToastUtils.hookToast(getInstance().mToast);
        }
        if (getInstance().mToast == null) {
            return;
        }
        getInstance().mToast.setGravity(Gravity.CENTER, 0, 0);
        getInstance().mToast.setText(resId);
        getInstance().mToast.show();
    }

    /**
     * 显示纯文本 Toast。
     *
     * @param tips 提示文案；传入 {@code "-1"} 时不显示。
     */
    public static synchronized void showToastText(String tips) {
        // The string "-1" is the only value that suppresses display; null is passed on to setText.
        if ("-1".equals(tips)) {
            return;
        }
        cancelToast();
        if (getInstance().mToast == null) {
            getInstance().createToast();
            ToastUtils.hookToast(getInstance().mToast);
        }
        if (getInstance().mToast == null) {
            return;
        }
        getInstance().mToast.setGravity(Gravity.CENTER, 0, 0);
        getInstance().mToast.setText(tips);
        getInstance().mToast.show();
    }

    /**
     * 显示 Toast 信息
     *
     * @param msg 信息字符串
     */
    public static synchronized void displayToast(String msg) {
        ToastUtils.showToastText(msg);
    }

    public final void createToast() {
        try {
            // Made with null text because setText fills it in before show; it uses the context
            // from AppContextHolder.
            mToast = Toast.makeText(AppContextHolder.getContext(), null, Toast.LENGTH_SHORT);
        } catch (Exception e) {
        }
    }

    public static class ToastHandlerWrapper extends Handler {
        public Handler wrapped;

        /**
         * The no-argument Handler constructor binds this wrapper to the calling thread's Looper;
         * if that thread has none, the constructor throws and hookToast leaves the original
         * handler in place.
         */
        public ToastHandlerWrapper(Handler wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage reaches handleMessage below, so the original handler's
                // work runs inside this try, and a failing message is dropped instead of crashing.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            wrapped.handleMessage(msg);
        }
    }
}
