/*
 * Finds the three views HnFollowMsgFragment needs in its inflated layout, stores them in its
 * fields, and clears those fields on unbind. findRequiredViewAsType fails with an exception if an
 * id is missing or its view has another type.
 */
package com.bellenor.live.ui.chat.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

/**
 * 关注消息Fragment ViewBinding
 */
public class HnFollowMsgFragment_ViewBinding implements Unbinder {
    public HnFollowMsgFragment target;

    public HnFollowMsgFragment_ViewBinding(HnFollowMsgFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source,
                R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source,
                R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source,
                R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnFollowMsgFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
    }
}
