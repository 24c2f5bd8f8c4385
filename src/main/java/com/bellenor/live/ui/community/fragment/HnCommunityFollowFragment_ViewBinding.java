/*
 * Binds the fragment's three view fields to views in the inflated layout when constructed, and
 * clears them again on unbind. findRequiredViewAsType fails on a missing or wrongly typed view and
 * names the field in its message. unbind works once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.bellenor.live.ui.community.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnCommunityFollowFragment_ViewBinding implements Unbinder{
    private HnCommunityFollowFragment target;

    public HnCommunityFollowFragment_ViewBinding(HnCommunityFollowFragment target, View source) {
        this.target = target;

        target.mRecyclerView =  Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtr =  Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
        target.mLoading =  Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnCommunityFollowFragment target = this.target;
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtr = null;
        target.mLoading = null;
    }
}
