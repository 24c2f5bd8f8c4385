/*
 * Wires the activity's three view fields to views found by id in the given root, and releases them
 * again when unbind is called.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnEditUserHomeEffActivity_ViewBinding implements Unbinder {
    public HnEditUserHomeEffActivity target;

    /**
     * Each lookup fails, naming the field in its message, when the id is missing or the view has
     * another type.
     */
    public HnEditUserHomeEffActivity_ViewBinding(HnEditUserHomeEffActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
        target.mRlHint = Utils.findRequiredViewAsType(source, R.id.mRlHint, "field 'mRlHint'", TextView.class);
    }

    @Override
    public void unbind() {
        HnEditUserHomeEffActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's null checks on mSVGAImage keep late callbacks from touching a
        // released view.
        target.mRecycler = null;
        target.mSVGAImage = null;
        target.mRlHint = null;
    }
}
