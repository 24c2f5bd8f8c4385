/*
 * Bottom navigation tab: inflates a layout that holds a name TextView, an icon and a message
 * badge, adds it as a child, and offers setters that change each part. Every setter checks its
 * view for null first.
 */
package com.hn.library.view;

import com.hn.library.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.util.DensityUtil;

public class HnHomeTabLayout extends RelativeLayout {

    public TextView tabName;
    public ImageView msgBadge;
    public ImageView tabIcon;
    public LayoutInflater inflater;

    public void setTabName(int resName) {
        if (tabName != null) {
            tabName.setText(resName);
        }
    }

    public void setTabState(boolean state, int res) {
        if (tabName != null) {
            // setSelected drives any selected-state styling of the name view.
            tabName.setSelected(state);
        }
        if (tabIcon != null) {
            // The icon is always made visible and its image replaced with res, so callers pass the
            // matching selected or unselected image.
            tabIcon.setVisibility(View.VISIBLE);
            tabIcon.setImageResource(res);
        }
    }

    public void setMsgVisible(boolean needShow) {
        if (msgBadge != null) {
            msgBadge.setVisibility(needShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 调整 Tab 图标的位置
     */
    public void adjustIconLayout(boolean topMargin) {
        if (tabIcon != null && topMargin) {
            // The icon's params are replaced outright: 23 dp square, centered horizontally and 1
            // dp from the top, dropping any rules from the inflated layout. Nothing changes when
            // topMargin is false.
            LayoutParams layoutParams = new LayoutParams(DensityUtil.dp2px(getContext(), 23), DensityUtil.dp2px(getContext(), 23));
            layoutParams.addRule(CENTER_HORIZONTAL);
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 1);
            tabIcon.setLayoutParams(layoutParams);
        }
    }

    public HnHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflater must be set before initViews runs, since initViews uses it.
        inflater = LayoutInflater.from(context);
        initViews();
    }

    public void initViews() {
        // Inflating against this parent with attachToRoot false keeps the XML layout params, and
        // addView below attaches the view.
        View view = inflater.inflate(R.layout.layout_home_bottom_tab, this, false);
        tabName = view.findViewById(R.id.mTvTabName);
        msgBadge = view.findViewById(R.id.mIvMsgNum);
        tabIcon = view.findViewById(R.id.mIvTab);
        addView(view);
    }
}
