/*
 * Binds HnRichFragment to its layout. Each required view id is found in source, cast to the
 * field's declared type and assigned to the fragment, so those fields can be used once the
 * constructor returns. No click listeners are set here, because the fragment wires its banner taps
 * in bindTopGift. unbind nulls every bound field and rejects a second call with an
 * IllegalStateException.
 */
package com.bellenor.live.ui.chat.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnRichFragment_ViewBinding implements Unbinder {
    public HnRichFragment target;

    public HnRichFragment_ViewBinding(HnRichFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or has another
        // type, so a layout change shows up at bind time and not as a later null.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
        target.rvNewRank = Utils.findRequiredViewAsType(source, R.id.rvNewRank, "field 'rvNewRank'", RecyclerView.class);
        target.llRichRank = Utils.findRequiredViewAsType(source, R.id.llRichRank, "field 'llRichRank'", RelativeLayout.class);
        target.tvRichEmpty = Utils.findRequiredViewAsType(source, R.id.tvRichEmpty, "field 'tvRichEmpty'", TextView.class);
        target.fivUserFrom = Utils.findRequiredViewAsType(source, R.id.fivUserFrom, "field 'fivUserFrom'", FrescoImageView.class);
        target.fivUserTo = Utils.findRequiredViewAsType(source, R.id.fivUserTo, "field 'fivUserTo'", FrescoImageView.class);
        target.fivGiftSmall = Utils.findRequiredViewAsType(source, R.id.fivGiftSmall, "field 'fivGiftSmall'", FrescoImageView.class);
        target.tvReceiveInfo = Utils.findRequiredViewAsType(source, R.id.tvReceiveInfo, "field 'tvReceiveInfo'", TextView.class);
        target.tvEatWatermelon = Utils.findRequiredViewAsType(source, R.id.tvEatWatermelon, "field 'tvEatWatermelon'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    }

    @Override
    public void unbind() {
        HnRichFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any repeat call fail at the check above.
        this.target = null;

        // Several fragment methods check these fields for null, such as refreshFinish and
        // updateTopGift, so after unbind they skip their view work.
        target.mRefresh = null;
        target.mLoadLayout = null;
        target.rvNewRank = null;
        target.llRichRank = null;
        target.tvRichEmpty = null;
        target.fivUserFrom = null;
        target.fivUserTo = null;
        target.fivGiftSmall = null;
        target.tvReceiveInfo = null;
        target.tvEatWatermelon = null;
        target.tvQuestion = null;
    }
}
