/*
 * Binds the list, refresh layout and loading layout of HnPersonalityEnterRoomEffectActivity from a
 * root view, and clears them again in unbind. Each lookup is required and typed, so a missing id
 * or a mismatched view type fails during construction.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnPersonalityEnterRoomEffectActivity_ViewBinding implements Unbinder {
    public HnPersonalityEnterRoomEffectActivity target;

    public HnPersonalityEnterRoomEffectActivity_ViewBinding(HnPersonalityEnterRoomEffectActivity target, View source) {
        this.target = target;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnPersonalityEnterRoomEffectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeat call is caught by the null check above.
        this.target = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
    }
}
