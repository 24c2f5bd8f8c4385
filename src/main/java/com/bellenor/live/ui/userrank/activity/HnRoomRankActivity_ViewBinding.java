/*
 * Binds HnRoomRankActivity's views by id and wires its back button, then releases them in unbind.
 * The constructor fills the four bound fields and attaches a click listener to mIvBack that calls
 * onViewClicked. unbind nulls the fields, removes the listener and throws if called again.
 */
package com.bellenor.live.ui.userrank.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnRoomRankActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public HnRoomRankActivity target;

    /**
     * Kept only so that unbind can clear the back button's listener.
     */
    public View backView;

    public HnRoomRankActivity_ViewBinding(final HnRoomRankActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing, and the typed lookups also check the view's
        // class.
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        target.mSlidTitleTab = Utils.findRequiredViewAsType(source, R.id.mSlidTitleTab, "field 'mSlidTitleTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HnRoomRankActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTop = null;
        target.mSlidTitleTab = null;
        target.mViewPager = null;
        target.mIvBg = null;

        // Detaching the listener releases its hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
