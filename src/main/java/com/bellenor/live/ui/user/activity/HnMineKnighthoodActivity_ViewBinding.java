/*
 * Binds the knighthood fragment's tab strip and pager fields to views found by id in the source
 * view, and sets them back to null on unbind.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnMineKnighthoodActivity_ViewBinding implements Unbinder {
    public HnMineKnighthoodActivity target;

    /**
     * Both ids are required; a missing one or a wrong view type fails during binding.
     */
    public HnMineKnighthoodActivity_ViewBinding(HnMineKnighthoodActivity target, View source) {
        this.target = target;

        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HnMineKnighthoodActivity target = this.target;
        // this.target and the local copy hold the same value at this point, so a second unbind
        // throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidTab = null;
        target.mViewPager = null;
    }
}
