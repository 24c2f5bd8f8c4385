/*
 * Mutable settings holder read field by field by BaseDialogFragment's builder constructor. Chained
 * setters cover some fields; margin, outCancel, styleId, arguments and onDismissListener are set
 * by direct assignment. The defaults give a bottom-anchored, full-width, wrap-height dialog with
 * 0.65 dim that closes on an outside touch.
 */
package app.dialog;

import android.os.Bundle;

/**
 * Dialog Bulider
 */
public class DialogBuilder {
    public int margin = 0;
    public float dimAmount = 0.65f;
    public boolean showBottomEnable = true;
    public int width = 0;
    public int height = 0;
    public boolean outCancel = true;
    public int styleId = 0;
    /**
     * Defaults to 0, which makes the fragment dismiss itself, so a layout must be set.
     */
    public int resId;
    /**
     * When null, the fragment's constructor creates the bundle and stores it back here.
     */
    public Bundle arguments;
    public OnDismissListener onDismissListener;

    public DialogBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public DialogBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public DialogBuilder setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public DialogBuilder setShowBottomEnable(boolean showBottomEnable) {
        this.showBottomEnable = showBottomEnable;
        return this;
    }

    public DialogBuilder setWidth(int width) {
        this.width = width;
        return this;
    }
}
