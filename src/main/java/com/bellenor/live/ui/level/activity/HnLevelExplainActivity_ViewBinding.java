/*
 * Butter Knife view binder for the level-explanation fragment. The constructor looks up each
 * annotated view by id in the inflated layout and assigns it to the fragment's field, failing if a
 * view is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.bellenor.live.ui.level.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnLevelExplainActivity_ViewBinding implements Unbinder {
    public HnLevelExplainActivity target;

    public HnLevelExplainActivity_ViewBinding(HnLevelExplainActivity target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HnLevelExplainActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mRecycler = null;
        target.tvTitle = null;
        target.ivTitle = null;
    }
}
