package com.hn.library.view.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.hn.library.R;

/**
 * Text view of the app's skin.
 */
public class HnSkinTextView extends androidx.appcompat.widget.AppCompatTextView {

    public HnSkinTextView(Context context) {
        super(context);
    }

    public HnSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnSkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setDrawables(int left, int top, int right) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, 0);
    }

    /** The drawable left of the text; 0 removes it. */
    public void setLeftDrawable(int resId) {
        setDrawables(resId, 0, 0);
    }

    public void setTopDrawable(int resId) {
        setDrawables(0, resId, 0);
    }

    public void setRightDrawable(int resId) {
        setDrawables(0, 0, resId);
    }

    public void setLeftRightDrawables(int leftResId, int rightResId) {
        setDrawables(leftResId, 0, rightResId);
    }

    /** Marks the name of an official account (group flag "S", as HnUserControl.isGroupSFlag) with the service badge. */
    public void setOfficialFlag(String groupFlag) {
        setRightDrawable("S".equals(groupFlag) ? R.drawable.zy_icon_mine_service : 0);
    }
}
