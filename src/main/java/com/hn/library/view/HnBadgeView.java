/*
 * Small dot badge: each call sizes it to dp2px(8) square and shows it only for a positive count,
 * without displaying the count.
 */
package com.hn.library.view;

import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DensityUtil;

public class HnBadgeView extends TextView {

    public void setBadgeNumber(int unReadCont) {
        // Requires existing layout params, so the badge must already sit in a parent layout; a
        // count of 0 or less hides it with GONE.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = DensityUtil.dp2px(getContext(), 8);
        lp.height = DensityUtil.dp2px(getContext(), 8);
        setLayoutParams(lp);
        if (unReadCont <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    protected HnBadgeView() {
        super(null);
    }
}
