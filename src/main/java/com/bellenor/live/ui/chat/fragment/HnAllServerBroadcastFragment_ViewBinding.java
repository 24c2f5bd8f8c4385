/*
 * Fills the eight view fields of HnAllServerBroadcastFragment from an inflated layout and clears
 * them again. The constructor looks up each view by id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type. unbind sets
 * the fields and the target to null, and a second call throws IllegalStateException.
 */
package com.bellenor.live.ui.chat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnAllServerBroadcastFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public HnAllServerBroadcastFragment target;

    public HnAllServerBroadcastFragment_ViewBinding(HnAllServerBroadcastFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
       target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", HnLoadingLayout.class);
       target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", ConstraintLayout.class);
       target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", FrescoImageView.class);
       target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
       target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
       target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        HnAllServerBroadcastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefresh = null;
        target.recyclerView = null;
        target.loading = null;
       target.clRoot = null;
       target.ivHeader = null;
       target.tvName = null;
       target.tvCoin = null;
       target.tvHint = null;
    }
}
