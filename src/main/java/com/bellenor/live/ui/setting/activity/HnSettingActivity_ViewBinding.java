/*
 * Wires HnSettingActivity to its layout by looking up each required view in source, assigning it
 * to the matching activity field, and routing taps on twelve of the views to target.onViewClicked.
 * Each clickable view is also held in a field of this class so that unbind can detach its listener
 * later. unbind nulls the activity's view fields and the held views and may run only once; any
 * later call throws IllegalStateException because target is already null.
 */
package com.bellenor.live.ui.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.SwitchButton;
import com.teamgame.top.R;

public class HnSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public HnSettingActivity target;

    /**
     * The views kept here are the ones that received click listeners, so unbind can remove those
     * listeners even for views the activity holds no field for.
     */
    public View viewPhone;
    public View viewClearCache;
    public View viewUpdata;
    public View viewLogout;
    public View viewBlackList;
    public View viewClearMsg;
    public View viewNoticePermissionSet;
    public View viewAbout;
    public View viewAccountPwd;
    public View viewPermissionSet;
    public View viewCancelAccount;
    public View viewPermissionOpen;

    /**
     * Any required id missing from source, or any view of the wrong type, makes findRequiredView
     * or castView throw IllegalStateException, so the layout must contain every id used below.
     */
    public HnSettingActivity_ViewBinding(HnSettingActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched once and then both cast into the activity field and given a click
        // listener, so the field and the listener refer to the same instance.
        view = Utils.findRequiredView(source, R.id.mTvPhone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
        viewPhone = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap reaches
        // onViewClicked only once; every listener passes the tapped view along, and onViewClicked
        // has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvClearCache, "field 'mTvClearCache' and method 'onViewClicked'");
        target.mTvClearCache = Utils.castView(view, R.id.mTvClearCache, "field 'mTvClearCache'", TextView.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The switch buttons are only assigned to fields and get no listener here, so any reaction
        // to toggling them has to be set up by the activity.
        target.mIvShowRank = Utils.findRequiredViewAsType(source, R.id.mIvShowRank, "field 'mIvShowRank'", SwitchButton.class);
        target.mIvShowRoom = Utils.findRequiredViewAsType(source, R.id.mIvShowRoom, "field 'mIvShowRoom'", SwitchButton.class);
        target.mIvInRoom = Utils.findRequiredViewAsType(source, R.id.mIvInRoom, "field 'mIvInRoom'", SwitchButton.class);
        target.mIvLookHome = Utils.findRequiredViewAsType(source, R.id.mIvLookHome, "field 'mIvLookHome'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.mTvUpdata, "field 'mTvUpdata' and method 'onViewClicked'");
        target.mTvUpdata = Utils.castView(view, R.id.mTvUpdata, "field 'mTvUpdata'", TextView.class);
        viewUpdata = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvLogout, "field 'mTvLogout' and method 'onViewClicked'");
        target.mTvLogout = Utils.castView(view, R.id.mTvLogout, "field 'mTvLogout'", TextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound to fields only and are not clickable through this class.
        target.mTvSayHello = Utils.findRequiredViewAsType(source, R.id.mTvSayHello, "field 'mTvSayHello'", TextView.class);
        target.mSbSayHello = Utils.findRequiredViewAsType(source, R.id.mSbSayHello, "field 'mSbSayHello'", SwitchButton.class);
        target.viewSayHello = Utils.findRequiredView(source, R.id.viewSayHello, "field 'viewSayHello'");
        target.llSayHello = Utils.findRequiredViewAsType(source, R.id.llSayHello, "field 'llSayHello'", LinearLayout.class);
        target.tvUserPolicy = Utils.findRequiredViewAsType(source, R.id.tvUserPolicy, "field 'tvUserPolicy'", TextView.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
        target.tvSDK = Utils.findRequiredViewAsType(source, R.id.tvSDK, "field 'tvSDK'", TextView.class);
        target.tvCollectUserInfo = Utils.findRequiredViewAsType(source, R.id.tvCollectUserInfo, "field 'tvCollectUserInfo'", TextView.class);
        // From here on, views are looked up only so that they can get a listener; the activity has
        // no field for them, so they are reachable only through the fields of this class.
        view = Utils.findRequiredView(source, R.id.mTvBlackList, "method 'onViewClicked'");
        viewBlackList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvClearMsg, "method 'onViewClicked'");
        viewClearMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAbout, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAccountPwd, "method 'onViewClicked'");
        viewAccountPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvPermissionSet, "method 'onViewClicked'");
        viewPermissionSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvNoticePermissionSet, "method 'onViewClicked'");
        viewNoticePermissionSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlCancelAccount, "method 'onViewClicked'");
        viewCancelAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvPermissionOpen, "method 'onViewClicked'");
        viewPermissionOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind undoes the constructor in two phases: first it nulls the activity's fields, then it
     * removes the listeners and drops the references this class holds.
     */
    @Override
    public void unbind() {
        HnSettingActivity target = this.target;
        // target is read into a local before the field is cleared, so the rest of the method can
        // still reach the activity after this.target becomes null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field the constructor assigned is nulled, including the switches and the
        // view-only fields that had no listener.
        target.mTvPhone = null;
        target.mTvClearCache = null;
        target.mIvShowRank = null;
        target.mIvShowRoom = null;
        target.mIvInRoom = null;
        target.mIvLookHome = null;
        target.mTvUpdata = null;
        target.mTvLogout = null;
        target.mTvSayHello = null;
        target.mSbSayHello = null;
        target.viewSayHello = null;
        target.llSayHello = null;
        target.tvUserPolicy = null;
        target.tvPolicy = null;
        target.tvSDK = null;
        target.tvCollectUserInfo = null;

        // Each listener is removed before the reference is dropped, so a view that outlives the
        // activity no longer forwards clicks to it.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewUpdata.setOnClickListener(null);
        viewUpdata = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewBlackList.setOnClickListener(null);
        viewBlackList = null;
        viewClearMsg.setOnClickListener(null);
        viewClearMsg = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewAccountPwd.setOnClickListener(null);
        viewAccountPwd = null;
        viewPermissionSet.setOnClickListener(null);
        viewPermissionSet = null;
        viewNoticePermissionSet.setOnClickListener(null);
        viewNoticePermissionSet = null;
        viewCancelAccount.setOnClickListener(null);
        viewCancelAccount = null;
        viewPermissionOpen.setOnClickListener(null);
        viewPermissionOpen = null;
    }
}
