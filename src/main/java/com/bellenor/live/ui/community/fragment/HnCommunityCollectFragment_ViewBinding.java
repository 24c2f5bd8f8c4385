/*
 * Finds the fragment's recycler view, refresh frame and loading layout in the inflated root by id
 * and stores them in its fields. findRequiredViewAsType fails if a view is missing or has the
 * wrong type. unbind then nulls those fields, and a second unbind throws.
 */
package com.bellenor.live.ui.community.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnCommunityCollectFragment_ViewBinding implements Unbinder {
    public HnCommunityCollectFragment target;

    public HnCommunityCollectFragment_ViewBinding(HnCommunityCollectFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnCommunityCollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at once instead of nulling the fields
        // again.
        this.target = null;

        target.mRecyclerView = null;
        target.mPtr = null;
        target.mLoading = null;
    }
}
