/*
 * A three-column grid layout manager that never scrolls by itself, for a list that sits inside a
 * scrolling parent.
 */
package com.bellenor.live.ui.guild.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hn.library.base.BaseActivity;

public final class RightsGridLayoutManager extends GridLayoutManager {
    public RightsGridLayoutManager(BaseActivity baseActivity) {
        // 3 is the span count: items fill rows of three, so seven items take three rows.
        super(baseActivity, 3);
    }

    /**
     * Both scroll directions are disabled so the parent container handles all scrolling.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
