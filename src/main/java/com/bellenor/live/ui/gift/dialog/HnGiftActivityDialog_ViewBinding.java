/*
 * Binds the gift activity dialog's views from its layout, failing if any required id is missing,
 * and wires the button image to onViewClicked. unbind nulls every field and detaches that click
 * listener.
 */
package com.bellenor.live.ui.gift.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnGiftActivityDialog_ViewBinding implements Unbinder {
    private HnGiftActivityDialog target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View mIvHaveView;

    public HnGiftActivityDialog_ViewBinding(final HnGiftActivityDialog target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mIvItemImg = Utils.findRequiredViewAsType(source, R.id.mIvItemImg, "field 'mIvItemImg'", FrescoImageView.class);
        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.mTvItemName, "field 'mTvItemName'", TextView.class);
        target.mIvAnim = Utils.findRequiredViewAsType(source, R.id.mIvAnim, "field 'mIvAnim'", ImageView.class);
        target.mLlItem = Utils.findRequiredViewAsType(source, R.id.mLlItem, "field 'mLlItem'", RelativeLayout.class);
        View view;
        // The view is found first and then cast, so one lookup serves both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.mIvHave, "field 'mIvHave' and method 'onViewClicked'");
        target.mIvHave = Utils.castView(view, R.id.mIvHave, "field 'mIvHave'", FrescoImageView.class);
        mIvHaveView = view;
        // The debounced listener filters rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.mIvTitle, "field 'mIvTitle'", FrescoImageView.class);
    }

    @Override
    public void unbind() {
        HnGiftActivityDialog target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mIvItemImg = null;
        target.mTvItemName = null;
        target.mIvAnim = null;
        target.mLlItem = null;
        target.mIvHave = null;
        target.mIvTitle = null;

        mIvHaveView.setOnClickListener(null);
        mIvHaveView = null;
    }
}
