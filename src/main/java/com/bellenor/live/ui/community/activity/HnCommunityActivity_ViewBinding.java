/*
 * Connects HnCommunityActivity to its layout. It finds the pager, the hint banner and the tab
 * strip by id and stores them in the activity's fields. It also routes clicks on the banner, the
 * close icon and the publish icon to the activity's onClick. unbind later clears these fields and
 * detaches the listeners.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnCommunityActivity_ViewBinding implements Unbinder {
    public HnCommunityActivity target;

    /**
     * view holds the hint banner, view2 the close icon and view3 the publish icon. They are kept
     * so that unbind can remove their click listeners.
     */
    public View view;
    public View view2;

    public View view3;

    public HnCommunityActivity_ViewBinding(final HnCommunityActivity target, View source) {
        this.target = target;

        target.mHomeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mHomeViewpager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.mLlHint, "field 'mLlHint' and method 'onClick'");
        target.mLlHint = Utils.castView(view, R.id.mLlHint, "field 'mLlHint'", RelativeLayout.class);
        this.view = view;
        // ButterKnife's debouncing listener ignores a second click that comes right after the
        // first, so fast taps do not start a request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        // The close and publish icons get only a click handler and are never stored in activity
        // fields.
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onClick'");
        this.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvPublish, "method 'onClick'");
        this.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the views are released, so a second unbind call reaches the null
        // check and throws.
        HnCommunityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHomeViewpager = null;
        target.mLlHint = null;
        target.mSlidTab = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
