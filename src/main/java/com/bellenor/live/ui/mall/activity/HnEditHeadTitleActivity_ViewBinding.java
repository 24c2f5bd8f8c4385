/*
 * Assigns the activity's two bound views from the inflated layout; unbind nulls them again and
 * throws if it is called a second time.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnEditHeadTitleActivity_ViewBinding implements Unbinder {
    public HnEditHeadTitleActivity target;

    public HnEditHeadTitleActivity_ViewBinding(HnEditHeadTitleActivity target, View source) {
        this.target = target;

        // Both views are required, so the layout must contain these ids or binding fails.
        target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", FrescoImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HnEditHeadTitleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvHeadWear = null;
        target.mRecycler = null;

    }
}
