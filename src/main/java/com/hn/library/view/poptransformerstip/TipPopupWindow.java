/*
 * Shows a content view as a popup tip placed around an anchor view, with an ArrowDrawable as the
 * bubble background. The constructor adopts or creates that drawable, lets the subclass bind
 * views, applies defaults, then calls onInitialized; chained setters then tune the drawable, the
 * position bitmask, offsets, dimming and dismissibility. show() resets the arrow, measures the
 * content and runs showAtAnchor now or on a later message, which turns the flags into drop-down
 * offsets, pulls them inside the display and shows the popup.
 */
package com.hn.library.view.poptransformerstip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import androidx.core.content.ContextCompat;

import com.hn.library.view.bubble.ArrowDrawable;

public abstract class TipPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    public View anchorView;
    /**
     * Either the content view's own ArrowDrawable background or a new one built from the content;
     * every style setter writes to this instance.
     */
    public ArrowDrawable arrowBackground;
    /**
     * Bitmask read with hasFlag: 1, 2, 4, 8 and 16 pick the vertical offset, 32, 64, 128, 256 and
     * 512 the horizontal one, and the lowest set bit in each group wins.
     */
    public int positionFlags;
    public int offsetX, offsetY;
    public boolean dimBackground = false;
    public boolean dismissible = true;

    /**
     * Inflating with no parent means the root's layout params are not applied.
     */
    public TipPopupWindow(View anchorView, int bodyLayout) {
        this(anchorView, LayoutInflater.from(anchorView.getContext()).inflate(bodyLayout, null));
    }

    public TipPopupWindow(View anchorView, View content) {
        super(anchorView.getContext());
        this.anchorView = anchorView;
        Drawable bg = content.getBackground();
        if (bg instanceof ArrowDrawable) {
            arrowBackground = (ArrowDrawable) bg;
        } else {
            this.arrowBackground = new ArrowDrawable(content);
        }
        content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setContentView(content);
        // Runs inside the superclass constructor, so a subclass's field initializers have not run
        // yet; initializeDefaults afterwards resets positionFlags, offsets and dismissible, so
        // onInitialized is where to override them.
        initializeBinding(content);
        initializeDefaults();
        onInitialized();
    }

    public final void initializeDefaults() {
        // above the anchor (1), horizontally centered on it (128)
        this.positionFlags = 1 | 128;
        offsetX = 0;
        offsetY = 0;
        dismissible = true;
        setOnDismissListener(this);
        setFocusable(true);
        // Focusable, outside-touchable and a non-null background together let a touch outside the
        // popup dismiss it; with clipping off the popup may extend past the screen.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public abstract void initializeBinding(View content);

    public void onInitialized() { }

    public TipPopupWindow setArrowHeight(int heightDp) { this.arrowBackground.setArrowHeight(heightDp); return this; }

    public TipPopupWindow setArrowWidth(int widthDp) { this.arrowBackground.setArrowWidth(widthDp); return this; }

    public TipPopupWindow setShadowColorRes(int colorRes) { this.arrowBackground.setShadowColor(ContextCompat.getColor(getContentView().getContext(), colorRes)); return this; }

    public TipPopupWindow setSolidColorRes(int colorRes) { this.arrowBackground.setSolidColor(ContextCompat.getColor(getContentView().getContext(), colorRes)); return this; }

    public TipPopupWindow setStrokeColorRes(int colorRes) { this.arrowBackground.setStrokeColor(ContextCompat.getColor(getContentView().getContext(), colorRes)); return this; }

    public TipPopupWindow setBackgroundColorRes(int colorRes) { this.arrowBackground.setBackgroundColor(ContextCompat.getColor(getContentView().getContext(), colorRes)); return this; }

    public TipPopupWindow setCornerRadius(int radiusDp) { this.arrowBackground.setCornerRadius(radiusDp); return this; }

    public TipPopupWindow setBorderColorRes(int colorRes) { this.arrowBackground.setBorderColor(ContextCompat.getColor(getContentView().getContext(), colorRes)); return this; }

    public TipPopupWindow setPositionFlags(int flags) { this.positionFlags = flags; return this; }

    /**
     * Stored in pixels; arrow sizes and corner radius, by contrast, go to the drawable with no
     * conversion here.
     */
    public TipPopupWindow setOffsetX(int dp) { this.offsetX = ArrowDrawable.dpToPx(getContentView().getContext(), dp); return this; }

    public TipPopupWindow setOffsetY(int dp) { this.offsetY = ArrowDrawable.dpToPx(getContentView().getContext(), dp); return this; }

    public TipPopupWindow setDimBackground(boolean use) { this.dimBackground = use; return this; }

    public TipPopupWindow setDismissible(boolean allow) { this.dismissible = allow; return this; }

    public TipPopupWindow show() {
        resetArrow();
        View content = getContentView();
        // An AT_MOST spec with a very large bound gives the content's natural size, which every
        // offset getter reads.
        content.measure(makeWrapSpec(ViewGroup.LayoutParams.WRAP_CONTENT),
                makeWrapSpec(ViewGroup.LayoutParams.WRAP_CONTENT));
        // Default flags 1|128 take this branch; exceptions from showing are dropped in both
        // branches.
        if (hasFlag(positionFlags, 4) ||
                hasFlag(positionFlags, 2) ||
                hasFlag(positionFlags, 1) ||
                hasFlag(positionFlags, 128) ||
                hasFlag(positionFlags, 256)) {
            // Defer until the anchor has been laid out.
            anchorView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        invokeShow(TipPopupWindow.this);
                    } catch (Exception ignored) {}
                }
            });
        } else {
            try {
                showAtAnchor();
            } catch (Exception ignored) {}
        }
        return this;
    }

    public final void showAtAnchor() throws Exception {
        // Offsets are relative to showAsDropDown, whose zero puts the popup top at the anchor
        // bottom: content 100 px and anchor 40 px with flag 1 give -140, so the popup bottom meets
        // the anchor top.
        int yOff = getZeroOffset();
        if (hasFlag(positionFlags, 1)) {
            yOff = getAboveOffset(anchorView);
        } else if (hasFlag(positionFlags, 2)) {
            yOff = getBelowOffset(anchorView);
        } else if (hasFlag(positionFlags, 4)) {
            yOff = getCenterYOffset(anchorView);
        } else if (hasFlag(positionFlags, 8)) {
            yOff = getAlignBottomOffset();
        } else if (hasFlag(positionFlags, 16)) {
            yOff = getZeroOffset();
        }

        // Centering applies when no horizontal flag is set: anchor 200 px, content 300 px gives
        // -50.
        int xOff = getCenterXOffset(anchorView);
        int gravity = Gravity.START;
        if (hasFlag(positionFlags, 32)) {
            xOff = getAlignRightOffset();
        } else if (hasFlag(positionFlags, 64)) {
            xOff = getLeftOffset();
        } else if (hasFlag(positionFlags, 128)) {
            xOff = getCenterXOffset(anchorView);
        } else if (hasFlag(positionFlags, 256)) {
            xOff = getAlignEndOffset(anchorView);
        } else if (hasFlag(positionFlags, 512)) {
            xOff = getCenterOffset();
            // END gravity aligns the popup's right edge with the anchor's right edge, so posX and
            // rightEdge below use that edge.
            gravity = Gravity.END;
        }

        Point screenSize = new Point();
        anchorView.getDisplay().getSize(screenSize);

        int[] screenLocationNew = new int[2];
        anchorView.getLocationInWindow(screenLocationNew);
        int posX = screenLocationNew[0], posY = screenLocationNew[1];

        int x = 0, y = 0;
        if (gravity == Gravity.END) {
            posX = screenLocationNew[0] + anchorView.getWidth();
        }

        int resultX = posX + xOff + offsetX;
        int measuredWidth = getContentView().getMeasuredWidth();
        int rightEdge = gravity == Gravity.END ? resultX : resultX + measuredWidth;
        // Right overflow shifts the popup left by the excess: anchor at x 900, width 200, content
        // 300, display 1080 gives resultX 850, rightEdge 1150 and x = -120, spanning 780 to 1080;
        // a negative resultX leaves x at 0.
        if (rightEdge > screenSize.x) {
            x = screenSize.x - rightEdge + xOff + offsetX;
        } else if (resultX >= 0) {
            x = xOff + offsetX;
        }
        int resultY = posY + anchorView.getHeight() + yOff + offsetY;
        int measuredHeight = getContentView().getMeasuredHeight();
        // Bottom overflow puts the popup bottom on the display bottom, dropping offsetY; a
        // negative top puts it at 0, e.g. anchor y 50, height 40, flag 1, content 100 gives
        // resultY -50 and y = -90.
        if (resultY + measuredHeight > screenSize.y) {
            y = screenSize.y - getContentView().getMeasuredHeight() - posY - anchorView.getHeight();
        } else if (resultY >= 0) {
            y = yOff + offsetY;
        } else {
            y = -posY - anchorView.getHeight();
        }

        PopupWindowCompat.showAsDropDown(this, anchorView, x, y, gravity);
        if (dimBackground) {
            // Deferred so it runs after this show has attached the popup views whose parents
            // applyDimBehind walks.
            anchorView.post(new Runnable() {
                @Override
                public void run() {
                    applyDimAfterShow(TipPopupWindow.this);
                }
            });
        }
    }

    public static void invokeShow(TipPopupWindow popup) throws Exception {
        popup.showAtAnchor();
    }

    public static void applyDimAfterShow(TipPopupWindow popup) {
        popup.applyDimBehind();
    }

    public static int makeWrapSpec(int size) {
        // getSize keeps the low 30 bits of -2, a huge bound, so WRAP_CONTENT measures
        // unconstrained; any other value yields EXACTLY that size.
        int spec = (size == ViewGroup.LayoutParams.WRAP_CONTENT)
                ? View.MeasureSpec.AT_MOST
                : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), spec);
    }

    public final void applyDimBehind() {
        View container;
        // Walks one level further up on API 23+ and one more when a background is set;
        // initializeDefaults sets a transparent one.
        if (getBackground() == null) {
            container = Build.VERSION.SDK_INT >= 23
                    ? (View) getContentView().getParent()
                    : getContentView();
        } else {
            container = Build.VERSION.SDK_INT >= 23
                    ? (View) getContentView().getParent().getParent()
                    : (View) getContentView().getParent();
        }
        WindowManager wm = (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        // Assignment replaces the window's flags with FLAG_DIM_BEHIND alone; dimAmount is on a 0
        // to 1 scale.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        if (wm != null) wm.updateViewLayout(container, p);
    }

    /**
     * True when every bit of flag is in mask, e.g. mask 129, flag 128.
     */
    public final boolean hasFlag(int mask, int flag) { return (mask & flag) == flag; }

    @Deprecated // use dismissForce instead to always dismiss
    @Override
    public void dismiss() { if (dismissible) super.dismiss(); }

    public void dismissForce() { super.dismiss(); }

    @Override
    public void onDismiss() {
        onDismissed();
    }

    public void onDismissed() {}

    public final void resetArrow() {
        View content = getContentView();
        Drawable drawable = content.getBackground();
        if (!(drawable instanceof ArrowDrawable)) return;
        ArrowDrawable abg = (ArrowDrawable) drawable;
        abg.reset(content);
    }

    public final int getZeroOffset() { return 0; }

    public final int getAboveOffset(View anchor) { return -(getContentView().getMeasuredHeight() + anchor.getHeight()); }

    /**
     * -anchorHeight aligns the popup top with the anchor top; getAlignBottomOffset aligns both
     * bottoms.
     */
    public final int getBelowOffset(View anchor) { return -anchor.getHeight(); }

    public final int getCenterYOffset(View anchor) { return -(getContentView().getMeasuredHeight() + anchor.getHeight()) / 2; }

    public final int getAlignBottomOffset() { return -getContentView().getMeasuredHeight(); }

    public final int getCenterXOffset(View anchor) { return (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2; }

    /**
     * Aligns right edges: anchor 200, content 80 gives 120; getAlignRightOffset puts the popup's
     * right edge on the anchor's left edge.
     */
    public final int getAlignEndOffset(View anchor) { return anchor.getWidth() - getContentView().getMeasuredWidth(); }

    public final int getAlignRightOffset() { return -getContentView().getMeasuredWidth(); }

    public final int getLeftOffset() { return 0; }

    public final int getCenterOffset() { return 0; }
}
