/*
 * Builds the count picker in code as a vertical list of TextViews, one per entry of COUNTS, each
 * tagged with its count. The tag is the single source for both the colour mark in resetType and
 * the value passed to the listener, so a tap marks the row, reports its count and dismisses.
 * showUp and showUp2 first measure the unattached list, so they can centre it over the anchor and
 * place it above.
 */
package com.bellenor.live.ui.gift.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The gift count picker over the gift panels' count arrow: the preset counts (the combo frame's
 * tiers among them), the current one marked; a tap reports the count and closes it.
 */
public class HnGiftSendNumPopWindow extends PopupWindow {

    /**
     * Shown top to bottom in this order, largest first, so 1 is the row nearest the anchor below
     * the pop-up.
     */
    public static final int[] COUNTS = {1314, 520, 188, 99, 66, 10, 1};

    public interface OnItemClickListener {
        void itemClick(int num);
    }

    private final LinearLayout list;
    private OnItemClickListener listener;

    public HnGiftSendNumPopWindow(Activity activity, long current) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.parseColor("#E6222222"));
        for (int count : COUNTS) {
            TextView row = new TextView(activity);
            row.setText(String.valueOf(count));
            // Autoboxed to Integer; resetType and the click handler cast it back, so the tag must
            // stay an Integer.
            row.setTag(count);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(14);
            row.setMinWidth((int) (80 * density));
            row.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
            row.setOnClickListener(v -> {
                resetType((Integer) v.getTag());
                if (listener != null) {
                    listener.itemClick((Integer) v.getTag());
                }
                dismiss();
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Marks the caller's current count at once; a count not in COUNTS leaves every row white.
        resetType(current);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Marks the row of the current count. */
    public void resetType(long current) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // The Integer is unboxed and widened to long for the comparison, so current 99L
            // matches the row tagged 99.
            row.setTextColor((Integer) row.getTag() == current ? Color.parseColor("#FFD54F") : Color.WHITE);
        }
    }

    /** Above the anchor, over a panel of the given height (the gift panel's bottom bar). */
    public void showUp(View anchor, int panelHeight) {
        // The list is not laid out until shown, so it is measured unconstrained to learn its size
        // for placement.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int y = location[1] - list.getMeasuredHeight();
        // Centred on the anchor: an anchor at x 300 and 100 wide, with a 160-wide list, gives x
        // 270. y is the anchor's top minus the list height, clamped at 0 so the list never starts
        // above the window.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + (anchor.getWidth() - list.getMeasuredWidth()) / 2, Math.max(0, y));
    }

    /** Directly above the anchor. */
    public void showUp2(View anchor) {
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A drop-down offset upward by the anchor's height plus the list's puts the list's bottom
        // on the anchor's top: heights of 40 and 300 give -340.
        showAsDropDown(anchor, (anchor.getWidth() - list.getMeasuredWidth()) / 2, -(anchor.getHeight() + list.getMeasuredHeight()));
    }
}
