/*
 * Wraps a FrameLayout that is added straight to the WindowManager, with its own LayoutParams for
 * size, gravity and offsets. Setters write to params and push them with updateViewLayout only
 * while the window is shown; before show, addView simply uses them. showing tracks whether the
 * view is added, so show and cancel can be called repeatedly. Draggable goes through the same
 * params and update path.
 */
package base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A window that floats over the app's screens through the WindowManager (the debug tools), set up
 * and shown by the float managers.
 */
public class BaseWindow {

    /** Lets the finger move the window. */
    public static class Draggable {
        /** Moves the window by the finger's travel while it is down on the window. */
        public void attach(BaseWindow window) {
            // Raw coordinates are relative to the screen, so the offset stays right while the
            // window moves under the finger. Moving from raw x 100 to 130 adds 30 to params.x.
            window.decorView.setOnTouchListener(new View.OnTouchListener() {
                private float lastX, lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        window.params.x += (int) (event.getRawX() - lastX);
                        window.params.y += (int) (event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        window.update();
                    }
                    // Returning false leaves the event to the view, so the listener only observes
                    // it.
                    return false;
                }
            });
        }
    }

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private boolean showing;

    public BaseWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.decorView = new FrameLayout(context);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // With CENTER gravity, x and y shift the window from the centre of the screen.
        params.gravity = Gravity.CENTER;
        // Not focusable, so keys and focus stay with the app below; no layout limits, so the
        // window may be dragged past the screen edge.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Overlay windows need the draw-over-other-apps permission; from Android O the overlay
        // type is the one allowed.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    public Context getContext() {
        return context;
    }

    public BaseWindow setContentView(int layoutId) {
        // Also works while shown: the new layout replaces the old one inside the decor view that
        // is already added.
        decorView.removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, decorView, true);
        return this;
    }

    public View findView(int id) {
        return decorView.findViewById(id);
    }

    public BaseWindow setGravity(int gravity) {
        params.gravity = gravity;
        return update();
    }

    public BaseWindow setPadding(int padding) {
        decorView.setPadding(padding, padding, padding, padding);
        return this;
    }

    public BaseWindow setWidth(int width) {
        params.width = width;
        return update();
    }

    public void show() {
        if (showing) {
            return;
        }
        // Adding the same view twice would fail, hence the showing guard.
        windowManager.addView(decorView, params);
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void cancel() {
        if (showing) {
            // Removes the view at once rather than on the next frame, so show can add it again
            // right away.
            windowManager.removeViewImmediate(decorView);
            showing = false;
        }
    }

    private BaseWindow update() {
        if (showing) {
            windowManager.updateViewLayout(decorView, params);
        }
        return this;
    }

    public BaseWindow setOffsetX(int x) {
        params.x = x;
        return update();
    }

    public BaseWindow setOffsetY(int y) {
        params.y = y;
        return update();
    }

    public BaseWindow setDraggable(Draggable draggable) {
        draggable.attach(this);
        return this;
    }
}
