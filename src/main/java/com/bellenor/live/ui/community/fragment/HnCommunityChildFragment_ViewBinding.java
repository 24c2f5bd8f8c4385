/*
 * Fills HnCommunityChildFragment's recycler, refresh and loading fields from the inflated layout
 * view and clears them again on unbind, so the fragment must not touch them after unbinding.
 */
package com.bellenor.live.ui.community.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnCommunityChildFragment_ViewBinding implements Unbinder {
    public HnCommunityChildFragment target;

    public HnCommunityChildFragment_ViewBinding(HnCommunityChildFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the layout or the view found there is of
        // another type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnCommunityChildFragment target = this.target;
        // Unbinding works once: target is cleared first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;
    }
}
