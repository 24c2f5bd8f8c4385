/*
 * Connects HnCommunityDetailActivity to its layout. It finds the refresh container, the chat and
 * send texts, the bottom bar, the loading layout, the pager with its scrollable wrapper, the
 * empty-state views, the header, the keyboard-aware root, the post list and the gift section, and
 * stores them in the activity's fields. Four of these views, the chat text, the bottom bar, the
 * gift row and the gift send icon, route clicks to onViewClicked. They are kept in view through
 * view4 so that unbind can detach their listeners. unbind nulls every bound field in the activity
 * and throws if it is called twice.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.recycler.HnNoTouchMeaRecyclerView;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.group.KeyboardLayout;
import com.teamgame.top.R;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

public class HnCommunityDetailActivity_ViewBinding implements Unbinder {
    public HnCommunityDetailActivity target;

    /**
     * Holds the chat message text. view2 holds the bottom bar, view3 the gift row and view4 the
     * gift send icon, in the order they are bound below.
     */
    public View view;

    public View view2;

    public View view3;

    public View view4;

    public HnCommunityDetailActivity_ViewBinding(final HnCommunityDetailActivity target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        // Clicking the chat text and clicking the bottom bar both call onViewClicked. The handler
        // tells them apart by the clicked view's id.
        View view = Utils.findRequiredView(source, R.id.mTvChatMsg, "field 'mTvChatMsg' and method 'onViewClicked'");
        target.mTvChatMsg = Utils.castView(view, R.id.mTvChatMsg, "field 'mTvChatMsg'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.mTvSend, "field 'mTvSend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLlBottom, "field 'mLlBottom' and method 'onViewClicked'");
        target.mLlBottom = Utils.castView(view, R.id.mLlBottom, "field 'mLlBottom'", RelativeLayout.class);
        this.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is named mLoadingLayout, but the view it is bound to has the id
        // mHnLoadingLayout. Renaming either one means updating this lookup.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // The scrollable wrapper is looked up by the id scrollable_layout, which does not match
        // its field name. Its type must be ScrollableViewPagerLayout, or the cast check fails.
        target.mScrollableViewPagerLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableViewPagerLayout'", ScrollableViewPagerLayout.class);
        target.empty_img = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty_img'", FrescoImageView.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
        target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.mLlHeader, "field 'mLlHeader'", LinearLayout.class);
        target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.mKeyBoard, "field 'mKeyBoard'", KeyboardLayout.class);
        // The post list is bound as HnNoTouchMeaRecyclerView, while the gift list below is bound
        // as HnMeaRecyclerView. Changing either view's class in the layout breaks its type check
        // here.
        target.mPostRecycler = Utils.findRequiredViewAsType(source, R.id.mPostRecycler, "field 'mPostRecycler'", HnNoTouchMeaRecyclerView.class);
        // The gift row is both a bound field and a click source. It is also kept in view3 so that
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.mRlGift, "field 'mRlGift' and method 'onViewClicked'");
        target.mRlGift = Utils.castView(view, R.id.mRlGift, "field 'mRlGift'", RelativeLayout.class);
        this.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAllGiftNum = Utils.findRequiredViewAsType(source, R.id.mTvAllGiftNum, "field 'mTvAllGiftNum'", TextView.class);
        target.mTvNoGift = Utils.findRequiredViewAsType(source, R.id.mTvNoGift, "field 'mTvNoGift'", TextView.class);
        target.mRecyclerGift = Utils.findRequiredViewAsType(source, R.id.mRecyclerGift, "field 'mRecyclerGift'", HnMeaRecyclerView.class);
        // The gift send icon is a FrescoImageView that also routes clicks to onViewClicked. It is
        // kept in view4.
        view = Utils.findRequiredView(source, R.id.mIvGiftSend, "field 'mIvGiftSend' and method 'onViewClicked'");
        target.mIvGiftSend = Utils.castView(view, R.id.mIvGiftSend, "field 'mIvGiftSend'", FrescoImageView.class);
        this.view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only stored in a field and has no click handler, so unbind only clears the reference.
        target.rlSendGiftRoot = Utils.findRequiredViewAsType(source, R.id.rlSendGiftRoot, "field 'rlSendGiftRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // target is nulled first, so a repeated unbind call hits the check above and throws
        // instead of running twice.
        HnCommunityDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefresh = null;
        target.mTvChatMsg = null;
        target.mTvSend = null;
        target.mLlBottom = null;
        target.mLoadingLayout = null;
        target.mViewPager = null;
        target.mScrollableViewPagerLayout = null;
        target.empty_img = null;
        target.llEmptyView = null;
        target.mLlHeader = null;
        target.mKeyBoard = null;
        target.mPostRecycler = null;
        target.mRlGift = null;
        target.mTvAllGiftNum = null;
        target.mTvNoGift = null;
        target.mRecyclerGift = null;
        target.mIvGiftSend = null;
        target.rlSendGiftRoot = null;

        // Each of the four listeners is removed before its reference is dropped, so the clicked
        // views no longer point back to the activity.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
