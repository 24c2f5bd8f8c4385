/*
 * Wires the edit-bubble screen's views into the activity's public fields and clears them again.
 * The constructor looks up ten views under source by id and checked type; unbind nulls the same
 * ten fields and drops the target, so it may be called only once.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnEditBubbleActivity_ViewBinding  implements Unbinder {
    public HnEditBubbleActivity target;

    public HnEditBubbleActivity_ViewBinding(HnEditBubbleActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in its message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.mTvState, "field 'mTvState'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.mFlContent, "field 'mFlContent'", FrameLayout.class);
        target.mIvLeftTop = Utils.findRequiredViewAsType(source, R.id.mIvLeftTop, "field 'mIvLeftTop'", FrescoImageView.class);
        target.mIvRightTop = Utils.findRequiredViewAsType(source, R.id.mIvRightTop, "field 'mIvRightTop'", FrescoImageView.class);
        target.mIvLeftBottom = Utils.findRequiredViewAsType(source, R.id.mIvLeftBottom, "field 'mIvLeftBottom'", FrescoImageView.class);
        target.mIvRightBottom = Utils.findRequiredViewAsType(source, R.id.mIvRightBottom, "field 'mIvRightBottom'", FrescoImageView.class);
        target.mIvBigLeftBottom = Utils.findRequiredViewAsType(source, R.id.mIvBigLeftBottom, "field 'mIvBigLeftBottom'", FrescoImageView.class);
        target.mIvBigRightBottom = Utils.findRequiredViewAsType(source, R.id.mIvBigRightBottom, "field 'mIvBigRightBottom'", FrescoImageView.class);
    }

    @Override
    public void unbind() {
        HnEditBubbleActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {throw new IllegalStateException("Bindings already cleared."); }
        // Clearing target before the fields makes any later unbind fail at once.
        this.target = null;

        // Nulling the fields drops the activity's references to these views.
        target.mRecycler = null;
        target.mTvState = null;
        target.mTvContent = null;
        target.mFlContent = null;
        target.mIvLeftTop = null;
        target.mIvRightTop = null;
        target.mIvLeftBottom = null;
        target.mIvRightBottom = null;
        target.mIvBigLeftBottom = null;
        target.mIvBigRightBottom = null;
    }
}
