/*
 * A Builder collects size, outside touch, animation and dim level, and build passes it to the
 * private constructor, which configures the PopupWindow. Showing through showAtLocation lowers the
 * alpha of the whole activity window to the chosen level, and the dismiss listener set in the
 * constructor restores it to 1. Companion is a shared, stateless factory, and its create is the
 * only way to get a Builder.
 */
package com.hn.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through a builder (Companion.create(activity, view)...build()): its size,
 * outside touch, animation, and how far the activity behind it dims while it shows.
 */
public class CustomPopupWindow extends PopupWindow {
    public static final Companion Companion = new Companion();

    private final Activity activity;
    private final float backgroundAlpha;

    private CustomPopupWindow(Builder builder) {
        // The last argument makes the popup focusable, so it takes focus while it is shown.
        super(builder.contentView, builder.width, builder.height, true);
        this.activity = builder.activity;
        this.backgroundAlpha = builder.backgroundAlpha;
        setOutsideTouchable(builder.outsideTouchable);
        // Gives the window a background, which older Android versions need before outside touches
        // can dismiss it; being transparent, it shows nothing.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 is the builder's default and keeps the platform animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // Setting another dismiss listener replaces this one, and the activity then stays dimmed
        // after the popup closes.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method dims; showAsDropDown is not overridden and leaves the activity as
        // it was.
        setWindowAlpha(backgroundAlpha);
    }

    private void setWindowAlpha(float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder create(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private final View contentView;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * 1 means no dimming unless setBackgroundAlpha is called.
         */
        private float backgroundAlpha = 1f;
        private boolean outsideTouchable;
        private int animationStyle;

        private Builder(Activity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            this.animationStyle = style;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
