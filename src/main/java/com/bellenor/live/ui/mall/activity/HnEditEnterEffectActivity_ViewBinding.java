/*
 * ButterKnife-style binder for the activity: the constructor finds mRecycler and mSVGAImage in the
 * source view and assigns them to its fields, failing if either is missing, and unbind sets them
 * back to null.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnEditEnterEffectActivity_ViewBinding implements Unbinder {
    public HnEditEnterEffectActivity target;

    public HnEditEnterEffectActivity_ViewBinding(HnEditEnterEffectActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        HnEditEnterEffectActivity target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mSVGAImage = null;
    }
}
