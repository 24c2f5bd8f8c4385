/*
 * Connects the Party home fragment to its inflated layout: the constructor looks up each required
 * view and assigns it to the fragment's public fields, then wires the two chat buttons to
 * onBindClick. unbind reverses this and may run only once per binding; a second call throws.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.MainSlidingTabLayout;
import com.teamgame.top.R;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

/**
 * Party 首页布局绑定：下拉刷新、顶部 Tab、ViewPager、Banner、滚动容器、活动列表；
 * 点击 mIvPublicChat / mIvToSing 转交 onBindClick。
 *
 * @see HnHomePartyFragment#onBindClick(View)
 */
public class HnHomePartyFragment_ViewBinding implements Unbinder {
    public HnHomePartyFragment target;

    public View viewPublicChat;

    public View viewToSing;

    public HnHomePartyFragment_ViewBinding(final HnHomePartyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of the wrong type; the description
        // string names the field in that error.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mTabLayout'", MainSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        target.mRlBanner = Utils.findRequiredViewAsType(source, R.id.mRlBanner, "field 'mRlBanner'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", MZBannerView.class);
        target.mScrollableViewPagerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollableViewPagerLayout'", ScrollableViewPagerLayout.class);
        target.eventLayout = Utils.findRequiredViewAsType(source,R.id.eventLayout, "field 'eventLayout'", LinearLayout.class);
        target.eventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.eventsRecyclerView, "field 'eventsRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mIvPublicChat, "method 'onBindClick'");
        viewPublicChat = view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
        // does not open the chat screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.mIvToSing, "method 'onBindClick'");
        viewToSing = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HnHomePartyFragment target = this.target;
        if (target == null) {
            // Guards against a second unbind, since target is cleared just below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be collected after the view is
        // destroyed.
        target.mRefresh = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLoadingLayout = null;
        target.mRlBanner = null;
        target.mBanner = null;
        target.mScrollableViewPagerLayout = null;
        target.eventLayout = null;
        target.eventsRecyclerView = null;
        // Listeners are removed because they hold a reference to the fragment through target.
        viewPublicChat.setOnClickListener(null);
        viewPublicChat = null;
        viewToSing.setOnClickListener(null);
        viewToSing = null;
    }
}
