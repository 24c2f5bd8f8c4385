/*
 * Binds the fragment's nine view fields to views found by id in the inflated layout, and sets them
 * back to null on unbind.
 */
package com.bellenor.live.ui.mall.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

/**
 * Keeps the target only between binding and unbind, so that unbind can detect a second call.
 */
public class HnMallPartyRoomFragment_ViewBinding implements Unbinder {
    public HnMallPartyRoomFragment target;

    /**
     * Each lookup fails at once, with a message naming the field, if its id is missing or the view
     * has the wrong type.
     */
    public HnMallPartyRoomFragment_ViewBinding(HnMallPartyRoomFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
        target.rlCoinPrice = Utils.findRequiredViewAsType(source, R.id.rlCoinPrice, "field 'rlCoinPrice'", RelativeLayout.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'tvCoinNum'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    }

    /**
     * May run only once; a second call throws because the target has already been cleared. After
     * it runs, fragment code that null-checks these views, such as refreshFinish and
     * showPriceInfo, returns early.
     */
    @Override
    public void unbind() {
        HnMallPartyRoomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
        target.rlCoinPrice = null;
        target.tvCoinNum = null;
        target.tvDay = null;
        target.tvBuy = null;
        target.tvHint = null;
        target.rlBottom = null;
    }
}
