/*
 * Fills in the three bound view fields of HnCommunityVoiceTipActivity by looking each one up by id
 * in the given root view, and sets them back to null on unbind.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnCommunityVoiceTipActivity_ViewBinding implements Unbinder {
    private HnCommunityVoiceTipActivity activity;

    /**
     * Each lookup fails with an error naming the field if the view is missing or of another type.
     */
    public HnCommunityVoiceTipActivity_ViewBinding(HnCommunityVoiceTipActivity activity, View source) {
        this.activity = activity;
        activity.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        activity.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        activity.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnCommunityVoiceTipActivity target = activity;
        if (target == null) {
            // Unbinding works only once; a second call throws because the target was already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;


    }
}
