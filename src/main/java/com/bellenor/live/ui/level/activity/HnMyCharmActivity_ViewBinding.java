/*
 * Butter Knife binder for the charm-level fragment. The constructor finds each view by id in the
 * inflated layout and stores it in the matching public field. Typed lookups fail if a view is
 * missing or has another class, while the two plain View fields only need the id to exist. unbind
 * sets every field back to null, so the fragment holds no views after its layout is gone.
 */
package com.bellenor.live.ui.level.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

public class HnMyCharmActivity_ViewBinding implements Unbinder {
    public HnMyCharmActivity target;

    public HnMyCharmActivity_ViewBinding(HnMyCharmActivity target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mIvLvLeft = Utils.findRequiredViewAsType(source, R.id.mIvLvLeft, "field 'mIvLvLeft'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
        target.mIvLvRight = Utils.findRequiredViewAsType(source, R.id.mIvLvRight, "field 'mIvLvRight'", ImageView.class);
        target.mTvNeed = Utils.findRequiredViewAsType(source, R.id.mTvNeed, "field 'mTvNeed'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
        // mIvLevel is a required view here, so it is non-null whenever binding succeeds.
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.mIvLevel, "field 'mIvLevel'", ImageView.class);
        target.layoutLevelCard = Utils.findRequiredView(source, R.id.layoutLevelCard, "field 'layoutLevelCard'");
        target.layoutProfileHeader = Utils.findRequiredView(source, R.id.layoutProfileHeader, "field 'layoutProfileHeader'");
    }

    @Override
    public void unbind() {
        HnMyCharmActivity target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mIvLvLeft = null;
        target.mSeekBar = null;
        target.mIvLvRight = null;
        target.mTvNeed = null;
        target.mIvImg = null;
        target.mRecycler = null;
        target.mLoading = null;
        target.mIvLevel = null;
        target.layoutLevelCard = null;
        target.layoutProfileHeader = null;
    }
}
