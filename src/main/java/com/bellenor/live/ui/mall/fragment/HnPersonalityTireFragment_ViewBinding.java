/*
 * Binds the fragment's nine view fields from the inflated layout and clears them again on unbind.
 * The constructor uses ButterKnife's findRequiredViewAsType for each id, which throws if a view is
 * missing or has the wrong type. unbind nulls every field and drops its target, so a second call
 * throws IllegalStateException. updateBottomBar's null checks rely on those nulls after unbind.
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

public class HnPersonalityTireFragment_ViewBinding implements Unbinder {
    public HnPersonalityTireFragment target;

    /**
     * Every id must be present in the source view. A layout without one of them fails here, before
     * initView runs.
     */
    public HnPersonalityTireFragment_ViewBinding(HnPersonalityTireFragment target, View source) {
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

    @Override
    public void unbind() {
        HnPersonalityTireFragment target = this.target;
        // The target is dropped after the first unbind, so a repeated call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views along with the layout that holds them.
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
