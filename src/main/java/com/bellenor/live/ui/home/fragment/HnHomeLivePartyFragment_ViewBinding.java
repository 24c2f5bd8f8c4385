/*
 * Wires HnHomeLivePartyFragment's four view fields and three click targets from its inflated
 * layout, and undoes the wiring on unbind. Every click listener forwards to target.onViewClicked,
 * where the view ID picks the action. The click views are kept in fields so unbind can detach
 * their listeners. unbind may run only once.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnHomeLivePartyFragment_ViewBinding implements Unbinder {
    public HnHomeLivePartyFragment target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    public View topHeadBgView;
    public View searchView;
    public View topListView;

    public HnHomeLivePartyFragment_ViewBinding(final HnHomeLivePartyFragment target, View source) {
        this.target = target;

        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // This view is both a bound field and a click target, so it is found once and then cast.
        // The description names both uses for the error raised when it is missing.
        View viewSource = Utils.findRequiredView(source, R.id.mIvHomeTopHeadBg, "field 'mIvHomeTopHeadBg' and method 'onViewClicked'");
        target.mIvHomeTopHeadBg = Utils.castView(viewSource, R.id.mIvHomeTopHeadBg, "field 'mIvHomeTopHeadBg'", ImageView.class);
        topHeadBgView = viewSource;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // delivered, so rapid taps reach onViewClicked once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvHomeTopHead = Utils.findRequiredViewAsType(source, R.id.mIvHomeTopHead, "field 'mIvHomeTopHead'", FrescoImageView.class);
        // The search and top-list views have no field in the fragment; they are only click
        // targets.
        viewSource = Utils.findRequiredView(source, R.id.mIvSearch, "method 'onViewClicked'");
        searchView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.mIvTopList, "method 'onViewClicked'");
        topListView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HnHomeLivePartyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call throw above.
        this.target = null;

        target.mSlidTab = null;
        target.mViewPager = null;
        target.mIvHomeTopHeadBg = null;
        target.mIvHomeTopHead = null;

        // Detaching the listeners stops these views from reaching the fragment through the
        // anonymous listeners after unbind.
        topHeadBgView.setOnClickListener(null);
        topHeadBgView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        topListView.setOnClickListener(null);
        topListView = null;
    }
}
