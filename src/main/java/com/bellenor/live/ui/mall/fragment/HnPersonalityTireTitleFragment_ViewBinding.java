/*
 * Fills the fragment's nine view fields from views found by id under the given root, and sets them
 * all back to null on unbind.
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

public class HnPersonalityTireTitleFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; it is set to null once unbind has run.
     */
    public HnPersonalityTireTitleFragment target;

    public HnPersonalityTireTitleFragment_ViewBinding(HnPersonalityTireTitleFragment target, View source) {
        this.target = target;
        // A view that is missing or of the wrong type makes findRequiredViewAsType fail, and the
        // quoted field name appears in its error.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'",
            RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'",
            PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'",
                HnLoadingLayout.class);
        target.rlCoinPrice = Utils.findRequiredViewAsType(source, R.id.rlCoinPrice, "field 'rlCoinPrice'",
                RelativeLayout.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'tvCoinNum'",
                TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'",
                TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'",
                TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'",
                TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HnPersonalityTireTitleFragment target = this.target;
        // Calling unbind a second time throws, because target was already cleared by the first
        // call.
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
