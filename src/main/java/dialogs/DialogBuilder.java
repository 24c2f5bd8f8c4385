/*
 * Collects dialog window settings in public fields through chained setters, each of which returns
 * this. By default the window is centered, wrap_content both ways, with no margin and the theme's
 * dim, and it can be cancelled by back and by a touch outside.
 */
package dialogs;

import android.view.Gravity;

/**
 * How a {@link com.hn.library.dialog.BaseDialogFragment} shows its window: theme, gravity, size
 * (BaseDialogFragment.PARAMS_* or pixels), side margin in dp, dim and cancel rules.
 */
public class DialogBuilder {
    public int styleId;
    public int gravity = Gravity.CENTER;
    public int width = com.hn.library.dialog.BaseDialogFragment.PARAMS_WrapContent;
    public int height = com.hn.library.dialog.BaseDialogFragment.PARAMS_WrapContent;
    public int marginDp;
    /** Dim behind the window in percent; -1 keeps the theme's. */
    public int dimPercent = -1;
    public boolean cancelOutside = true;
    public boolean cancelable = true;

    public DialogBuilder setStyle(int styleId) {
        this.styleId = styleId;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The window's width (height stays wrap_content). */
    public DialogBuilder setParams(int width) {
        // Sets the same field as setWidth; the two calls are interchangeable.
        this.width = width;
        return this;
    }

    public DialogBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public DialogBuilder setMargin(int marginDp) {
        this.marginDp = marginDp;
        return this;
    }

    public DialogBuilder setDimPercent(int dimPercent) {
        this.dimPercent = dimPercent;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    /**
     * Same as setCanceledOnTouchOutside. Both change only cancelOutside; cancelable is set on its
     * own through setCancelable.
     */
    public DialogBuilder setCancelOutside(boolean cancelOutside) {
        return setCanceledOnTouchOutside(cancelOutside);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
