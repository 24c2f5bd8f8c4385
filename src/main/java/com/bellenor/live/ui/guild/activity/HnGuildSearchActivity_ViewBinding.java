/*
 * Butter Knife binding for HnGuildSearchActivity: the constructor finds each required view in the
 * source view by id and stores it in the activity's public fields, and unbind clears those fields
 * again. findRequiredViewAsType fails with the given field description when a view is missing or
 * has the wrong type.
 */
package com.bellenor.live.ui.guild.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.edit.HnEditText;
import com.teamgame.top.R;

public class HnGuildSearchActivity_ViewBinding implements Unbinder {
    public HnGuildSearchActivity target;

    public HnGuildSearchActivity_ViewBinding(HnGuildSearchActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        // The view with id mLoading fills the field named mLoadLayout, so the id and the field
        // name differ here.
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoadLayout'", HnLoadingLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.mTvSearch, "field 'mTvSearch'", TextView.class);
    }

    @Override
    public void unbind() {
        HnGuildSearchActivity target = this.target;
        // A second call to unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
        target.mEtSearch = null;
        target.mTvSearch = null;
    }
}
