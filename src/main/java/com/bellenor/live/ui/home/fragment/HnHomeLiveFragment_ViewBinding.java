/*
 * Binds three required views from an inflated layout into a HnHomeLiveFragment's fields and clears
 * them again on unbind. The constructor looks each view up by ID and expected class and fails if
 * one is missing or of another type. unbind may run only once and nulls every field the
 * constructor set.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnHomeLiveFragment_ViewBinding implements Unbinder {
    public HnHomeLiveFragment target;

    public HnHomeLiveFragment_ViewBinding(HnHomeLiveFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoadLayout, "field 'mLoadLayout'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnHomeLiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes a second unbind call hit the exception
        // above.
        this.target = null;

        target.mViewPager = null;
        target.mSlidingTabLayout = null;
        target.mLoadLayout = null;
    }
}
