/*
 * ButterKnife binding for HnRankLiveActivity. The constructor looks up each required view in the
 * given root, stores it in the matching activity field, and wires the back view to onViewClicked
 * through a debouncing listener. unbind reverses all of this exactly once.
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

public class HnRankLiveActivity_ViewBinding implements Unbinder {
    public HnRankLiveActivity target;
    public View backView;

    public HnRankLiveActivity_ViewBinding(final HnRankLiveActivity mRankLongActivity, View obj) {
        this.target = mRankLongActivity;
        // findRequiredView throws when the id is absent from the root, and its message names the
        // field that failed, such as 'mViewTop'.
        mRankLongActivity.mViewTop = Utils.findRequiredView(obj, R.id.mViewTop, "field 'mViewTop'");
        mRankLongActivity.mSlidTitleTab = (SlidingTabLayout) Utils.findRequiredViewAsType(obj, R.id.mSlidTitleTab, "field 'mSlidTitleTab'", SlidingTabLayout.class);
        mRankLongActivity.mViewPager = (ViewPager) Utils.findRequiredViewAsType(obj, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        mRankLongActivity.mTvQuestions = (ImageView) Utils.findRequiredViewAsType(obj, R.id.mTvQuestions, "field 'mTvQuestions'", ImageView.class);
        mRankLongActivity.mIvBg = (ImageView) Utils.findRequiredViewAsType(obj, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
        // The back view is kept in backView only so that unbind can detach its listener.
        View viewFindRequiredView = Utils.findRequiredView(obj, R.id.mIvBack, "method 'onViewClicked'");
        this.backView = viewFindRequiredView;
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mRankLongActivity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HnRankLiveActivity mRankLongActivity = this.target;
        if (mRankLongActivity == null) {
            // A second unbind call lands here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mRankLongActivity.mViewTop = null;
        mRankLongActivity.mSlidTitleTab = null;
        mRankLongActivity.mViewPager = null;
        mRankLongActivity.mTvQuestions = null;
        mRankLongActivity.mIvBg = null;
        // Removing the listener drops the click handler's reference to the activity, so the
        // activity is no longer reachable through the view.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
