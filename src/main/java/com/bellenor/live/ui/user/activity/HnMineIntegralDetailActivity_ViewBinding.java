/*
 * Binds the three view fields of HnMineIntegralDetailActivity to views found by id in the source
 * view, and clears them on unbind. findRequiredViewAsType fails when an id is missing or its view
 * has the wrong type, and the error message names the field.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnMineIntegralDetailActivity_ViewBinding implements Unbinder {
    public HnMineIntegralDetailActivity target;

    /**
     * Must be given a source view that holds all three ids; a missing one fails right here, not on
     * first use.
     */
    public HnMineIntegralDetailActivity_ViewBinding(HnMineIntegralDetailActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnMineIntegralDetailActivity target = this.target;
        // unbind may run only once: target is set to null before the fields are cleared, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these to null stops the activity from holding views after unbind.
        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
    }
}
