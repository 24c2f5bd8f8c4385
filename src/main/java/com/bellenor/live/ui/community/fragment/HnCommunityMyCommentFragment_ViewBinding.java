/*
 * Finds the three views of HnCommunityMyCommentFragment by id in the inflated layout and stores
 * them in its fields, then sets those fields back to null on unbind. Each lookup throws if the id
 * is missing or the view has the wrong type. unbind can run only once, because target is cleared
 * on the first call.
 */
package com.bellenor.live.ui.community.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnCommunityMyCommentFragment_ViewBinding implements Unbinder {
    public HnCommunityMyCommentFragment target;

    public HnCommunityMyCommentFragment_ViewBinding(HnCommunityMyCommentFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnCommunityMyCommentFragment target = this.target;
        // A second call fails here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;
    }
}
