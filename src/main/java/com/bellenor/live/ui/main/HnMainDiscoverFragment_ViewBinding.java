/*
 * Binds the discover fragment's tab strip, pager, status view and publish button to its fields,
 * and sends publish taps to onViewClicked. unbind clears all of them once; a second call throws.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnMainDiscoverFragment_ViewBinding implements Unbinder {
    public HnMainDiscoverFragment target;
    /**
     * Kept only so unbind can detach the publish listener.
     */
    public View publishLayoutView;

    public HnMainDiscoverFragment_ViewBinding(final HnMainDiscoverFragment target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        // One lookup serves both the publishLayout field and its click handler.
        View view = Utils.findRequiredView(source, R.id.publishLayout, "field 'publishLayout' and method 'onViewClicked'");
        target.publishLayout = Utils.castView(view, R.id.publishLayout, "field 'publishLayout'", LinearLayout.class);
        this.publishLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'viewStatus'");
    }

    @Override
    public void unbind() {
        HnMainDiscoverFragment target = this.target;
        // A repeated unbind fails here because target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewPager = null;
        target.mSlidTab = null;
        target.publishLayout = null;
        target.viewStatus = null;
        // The listener captured the fragment, so removing it drops the view's reference back to
        // that fragment.
        this.publishLayoutView.setOnClickListener(null);
        this.publishLayoutView = null;
    }
}
