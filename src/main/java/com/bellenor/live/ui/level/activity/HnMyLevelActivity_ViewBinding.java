/*
 * Butter Knife binder for the level screen activity. The constructor looks up the back button, tab
 * strip, view pager and status bar view by id and assigns them to the activity's fields, failing
 * on a missing or wrongly typed view. unbind sets them back to null.
 */
package com.bellenor.live.ui.level.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnMyLevelActivity_ViewBinding implements Unbinder {
    public HnMyLevelActivity target;

    public HnMyLevelActivity_ViewBinding(HnMyLevelActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    }

    @Override
    public void unbind() {
        HnMyLevelActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.mSlidTab = null;
        target.mViewPager = null;
        target.vStatusBar = null;
    }
}
