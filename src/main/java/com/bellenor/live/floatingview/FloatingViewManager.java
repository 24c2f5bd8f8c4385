/*
 * Process-wide singleton that owns one EnFloatingView and moves it between the content
 * FrameLayouts of activities. It relays the view's FloatClickListener events to a
 * FloatingViewCallback, holds the heartbeat timer's Disposable and busy flag, and removes the view
 * on the main thread in hide(). Static accessors let the separate callback classes read and change
 * its state. parentLayout tracks the layout the view was last attached to.
 */
package com.bellenor.live.floatingview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.orhanobut.hawk.Hawk;

import app.log.FileLogger;
import io.reactivex.disposables.Disposable;

import androidx.core.view.ViewCompat;

public class FloatingViewManager implements FloatClickListener {
    /**
     * volatile makes the double-checked locking in getInstance work, so no thread sees a
     * half-built instance.
     */
    public static volatile FloatingViewManager instance;
    public EnFloatingView floatView;
    public FrameLayout parentLayout;
    public FloatingViewCallback callback;
    public boolean heartBeatBusy;

    // 心跳上传Timer
    public Disposable timerDisposable;

    public static EnFloatingView getFloatView(FloatingViewManager manager) {
        return manager.floatView;
    }

    /**
     * Returns the view it set, so a caller can assign and use it in one expression.
     */
    public static EnFloatingView setFloatView(FloatingViewManager manager, EnFloatingView view) {
        manager.floatView = view;
        return view;
    }

    public static FrameLayout getParentLayout(FloatingViewManager manager) {
        return manager.parentLayout;
    }

    public static boolean setHeartBeatBusy(FloatingViewManager manager, boolean busy) {
        manager.heartBeatBusy = busy;
        return busy;
    }

    public static FloatingViewCallback getCallback(FloatingViewManager manager) {
        return manager.callback;
    }

    /**
     * Removes the two Hawk entries for the stored floating-room data.
     */
    public static void clearCache() {
        Hawk.delete("ROOM_FLOAT_SERVICE_BEAN");
        Hawk.delete("ROOM_NOW_BEAN");
    }


    public static FloatingViewManager getInstance() {
        // The outer check skips the lock once an instance exists; the inner check stops two
        // threads that both passed it from each creating one.
        if (instance == null) {
            synchronized (FloatingViewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEnterRoom(String roomId) {
        if (callback != null) {
            callback.onRoomEnter(roomId);
        }
    }

    @Override
    public void onMuteChanged(boolean muted) {
        if (callback != null) {
            callback.onMuteChanged(muted);
        }
    }

    @Override
    public void onFloatClick(String roomId) {
        if (callback != null) {
            callback.onRoomClick(roomId);
        }
    }

    /**
     * If the activity or its content view is missing, attachToLayout receives null and only clears
     * parentLayout.
     */
    public FloatingViewManager attachToActivity(Activity activity) {
        FrameLayout frameLayout = findContentLayout(activity);
        attachToLayout(frameLayout);
        return this;
    }

    public FloatingViewManager attachToLayout(FrameLayout layout) {
        // Without a layout or a view, nothing is added; the call just records the layout as
        // parentLayout.
        if (layout != null && floatView != null) {
            // Already attached here means there is nothing to do; adding a view to a second parent
            // would throw IllegalStateException.
            if (floatView.getParent() == layout) {
                return this;
            }
            // First detaches from the layout this manager last used.
            if (parentLayout != null && floatView.getParent() == parentLayout) {
                parentLayout.removeView(floatView);
            }
            try {
                // Then detaches from any other parent, with any Exception or Error printed and
                // ignored so that the attach still proceeds.
                if (floatView.getParent() != null) {
                    ((ViewGroup) floatView.getParent()).removeView(floatView);
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // parentLayout is updated before addView, so it names the new layout even if addView
            // throws.
            parentLayout = layout;
            layout.addView(floatView);
            return this;
        }
        parentLayout = layout;
        return this;
    }

    public void stopHeartBeat() {
        FileLogger.log(FloatingViewManager.class.getSimpleName(), "小窗心跳：关闭", null);
        // Disposing and then nulling makes repeated calls no-ops.
        if(timerDisposable!=null){
            timerDisposable.dispose();
            timerDisposable = null;
        }

    }


    public FloatingViewManager detachFromActivity(Activity activity) {
        FrameLayout frameLayout = findContentLayout(activity);
        detachFromLayout(frameLayout);
        return this;
    }

    public FloatingViewManager detachFromLayout(FrameLayout layout) {
        // The view is removed only while it is attached to a window; otherwise the layout is left
        // untouched.
        if (floatView != null && layout != null && ViewCompat.isAttachedToWindow(floatView)) {
            layout.removeView(floatView);
        }
        // parentLayout is cleared only when detaching from that same layout, so detaching an
        // activity that lacks the view keeps the current parent.
        if (parentLayout != null && parentLayout == layout) {
            parentLayout = null;
        }
        return this;
    }

    public final FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        // android.R.id.content is the root that holds each activity's content; any exception while
        // reading it results in null.
        try {
            // 尝试每个Activity中绘制内容的根布局中添加上浮窗布局，ID为android.R.id.content
            return activity.getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.content);
        } catch (Exception e) {
        }
        return null;
    }

    public FloatingViewManager setCallback(FloatingViewCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * onViewHidden runs at once on the calling thread, before the view removal posted to the main
     * looper, so the callback still sees floatView set.
     */
    public synchronized FloatingViewManager hide() {
        if (callback != null) {
            callback.onViewHidden();
        }
        // Posting to the main looper keeps view removal on the UI thread whichever thread called
        // hide().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(floatView==null){
                    return;
                }

                // Detaches the manager from the view, so late taps are not relayed.
                floatView.clearFloatClickListener();

                if (ViewCompat.isAttachedToWindow(floatView)) {
                    if(parentLayout != null){
                        parentLayout.removeView(floatView);
                    }
                }
                // After this, attach calls add nothing until a new view is set with setFloatView.
                floatView = null;
            }

        });
        return this;
    }




}
