/*
 * Connects HnMainMineFragment's view fields and its onViewClicked handler to the inflated layout.
 * The constructor fills twenty-two fragment fields by id. For sixteen clickable ids it then
 * installs a DebouncingOnClickListener that passes the tapped view to onViewClicked, and stores
 * that view in a matching field here. unbind may be called once: it nulls the same twenty-two
 * fragment fields and detaches every stored listener, so the views no longer call back into the
 * fragment.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;
import com.teamgame.top.R;

public class HnMainMineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value means the bindings were
     * already released.
     */
    public HnMainMineFragment target;

    /**
     * Each of these sixteen fields holds one clickable view found by id. None of them is assigned
     * to the fragment, so these are the only references unbind has for clearing their listeners.
     */
    public View viewRlAvatar;
    public View viewIvGo;
    public View viewVipLayout;
    public View viewLlFollowNum;
    public View viewLlFansNum;
    public View viewLlCommunityNum;
    public View viewIvEdit;
    public View viewIvMyRoom;
    public View viewSettingLayout;
    public View viewCustomerServiceLayout;
    public View viewLlCollectNum;
    public View viewLlMyWallet;
    public View viewTvOrg;
    public View viewLevelLayout;
    public View viewGuildLayout;
    public View viewShareLayout;

    /**
     * Must run on an already inflated layout. Every lookup is required, so a missing id or a wrong
     * view type throws here, during construction, rather than later when the field is used.
     */
    public HnMainMineFragment_ViewBinding(final HnMainMineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType casts to the given class. The Fresco, head-wear, skin text,
        // recycler and banner types must therefore match the views the layout declares for these
        // ids.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
        target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", HnHeadWearContainerView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", HnSkinTextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", HnSkinTextView.class);
        // ivIdCopy, the level images and the count text views are bound as fields only. No
        // listener is added to them here, so any click handling for them has to come from the
        // fragment itself.
        target.ivIdCopy = Utils.findRequiredViewAsType(source, R.id.ivIdCopy, "field 'ivIdCopy'", ImageView.class);
        target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
        target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
        target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mIvHeadTitle, "field 'mIvHeadTitle'", FrescoImageView.class);
        target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.mTvFollowNum, "field 'mTvFollowNum'", TextView.class);
        target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
        target.mTvCommunityNum = Utils.findRequiredViewAsType(source, R.id.mTvCommunityNum, "field 'mTvCommunityNum'", TextView.class);
        target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.mTvCollectNum, "field 'mTvCollectNum'", TextView.class);
        target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.mTvCoinNum, "field 'mTvCoinNum'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", HnMeaRecyclerView.class);
        // mViewTop is looked up without a type, so any view class works for that id.
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        target.tvPlayAuth = Utils.findRequiredViewAsType(source, R.id.tvPlayAuth, "field 'tvPlayAuth'", TextView.class);
        target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.mIvOpen, "field 'mIvOpen'", HnImageView.class);
        target.llSkillRoot = Utils.findRequiredViewAsType(source, R.id.llSkillRoot, "field 'llSkillRoot'", LinearLayout.class);
        target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.mTvDotNum, "field 'mTvDotNum'", TextView.class);
        // mRlBanner and mBanner are separate fields, so the fragment can treat the surrounding
        // layout and the banner view independently.
        target.mRlBanner = Utils.findRequiredViewAsType(source, R.id.mRlBanner, "field 'mRlBanner'", RelativeLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", MZBannerView.class);
        // From here on each view is bound only for its click. Each gets its own listener instance,
        // and DebouncingOnClickListener filters repeated taps before calling doClick.
        view = Utils.findRequiredView(source, R.id.mRlAvatar, "method 'onViewClicked'");
        viewRlAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All sixteen listeners call the same onViewClicked with the tapped view, so that
                // method has to tell them apart, for example by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvGo, "method 'onViewClicked'");
        viewIvGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // onViewClicked receives the view that carries this id, not a child inside it, even when
        // the tap lands on a child.
        view = Utils.findRequiredView(source, R.id.vipLayout, "method 'onViewClicked'");
        viewVipLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlFollowNum, "method 'onViewClicked'");
        viewLlFollowNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlFansNum, "method 'onViewClicked'");
        viewLlFansNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlCommunityNum, "method 'onViewClicked'");
        viewLlCommunityNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivEdit and mIvMyRoom follow the same pattern: one lookup, one stored field, one listener
        // forwarding to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onViewClicked'");
        viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvMyRoom, "method 'onViewClicked'");
        viewIvMyRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingLayout, "method 'onViewClicked'");
        viewSettingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.customerServiceLayout, "method 'onViewClicked'");
        viewCustomerServiceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlCollectNum, "method 'onViewClicked'");
        viewLlCollectNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The wallet, organization, level, guild and share ids below are wired the same way. Their
        // order here does not matter, because each listener works on its own.
        view = Utils.findRequiredView(source, R.id.mLlMyWallet, "method 'onViewClicked'");
        viewLlMyWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvOrg, "method 'onViewClicked'");
        viewTvOrg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.levelLayout, "method 'onViewClicked'");
        viewLevelLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.guildLayout, "method 'onViewClicked'");
        viewGuildLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Adding another clickable id takes three matching steps: a field above, a listener in
        // this constructor and a cleanup pair in unbind. Without the cleanup, that listener would
        // stay attached after unbind.
        view = Utils.findRequiredView(source, R.id.shareLayout, "method 'onViewClicked'");
        viewShareLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared before anything else, so a second call
        // reaches the exception instead of nulling fields again.
        HnMainMineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears each of the twenty-two fields assigned in the constructor, in the same order.
        // Fragment code that runs after unbind therefore sees null views and has to check for
        // them.
        target.mIvHead = null;
        target.mIvHeadWear = null;
        target.mTvName = null;
        target.mTvId = null;
        target.ivIdCopy = null;
        target.mIvRichLv = null;
        target.mIvCharmLv = null;
        target.mIvMedal = null;
        target.mIvHeadTitle = null;
        target.mTvFollowNum = null;
        target.mTvFansNum = null;
        target.mTvCommunityNum = null;
        target.mTvCollectNum = null;
        target.mTvCoinNum = null;
        target.mRecycler = null;
        target.mViewTop = null;
        target.tvPlayAuth = null;
        target.mIvOpen = null;
        target.llSkillRoot = null;
        target.mTvDotNum = null;
        target.mRlBanner = null;
        target.mBanner = null;
        // Each setOnClickListener(null) removes the link from a view back to the fragment. The
        // field is then nulled so this binding object no longer holds the view either.
        viewRlAvatar.setOnClickListener(null);
        this.viewRlAvatar = null;
        viewIvGo.setOnClickListener(null);
        this.viewIvGo = null;
        viewVipLayout.setOnClickListener(null);
        this.viewVipLayout = null;
        viewLlFollowNum.setOnClickListener(null);
        this.viewLlFollowNum = null;
        viewLlFansNum.setOnClickListener(null);
        this.viewLlFansNum = null;
        viewLlCommunityNum.setOnClickListener(null);
        this.viewLlCommunityNum = null;
        viewIvEdit.setOnClickListener(null);
        this.viewIvEdit = null;
        viewIvMyRoom.setOnClickListener(null);
        this.viewIvMyRoom = null;
        viewSettingLayout.setOnClickListener(null);
        this.viewSettingLayout = null;
        viewCustomerServiceLayout.setOnClickListener(null);
        this.viewCustomerServiceLayout = null;
        viewLlCollectNum.setOnClickListener(null);
        this.viewLlCollectNum = null;
        viewLlMyWallet.setOnClickListener(null);
        this.viewLlMyWallet = null;
        viewTvOrg.setOnClickListener(null);
        this.viewTvOrg = null;
        viewLevelLayout.setOnClickListener(null);
        this.viewLevelLayout = null;
        viewGuildLayout.setOnClickListener(null);
        this.viewGuildLayout = null;
        viewShareLayout.setOnClickListener(null);
        this.viewShareLayout = null;
    }

}
