/*
 * Wires HnUserHomeCommunityFragment's layout into its fields. The constructor looks up each
 * required view under the given source root by id, casts it to the field's type, stores it on the
 * target, and routes clicks on three of the views to target.onBindClick. unbind reverses this: it
 * nulls every field it set and detaches the three click listeners, and it can run only once per
 * binding. The three clickable views are also kept in this object's own fields, because unbind
 * clears the target's fields before it removes the listeners.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.teamgame.top.R;

import pl.droidsonroids.gif.GifImageView;

public class HnUserHomeCommunityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a null here is how a second unbind call
   * is detected.
   */
  public HnUserHomeCommunityFragment target;

  /**
   * inRoomView, communityNumView and publishCommunityView hold the three clickable views so unbind
   * can still reach them to detach their listeners.
   */
  public View inRoomView;

  public View communityNumView;

  public View publishCommunityView;

  public HnUserHomeCommunityFragment_ViewBinding(final HnUserHomeCommunityFragment target,
      View source) {
    this.target = target;

    // A scratch reference reused for each of the three views that need both a field and a click
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is not
    // found under source, so every id bound here must exist in the fragment's layout.
    target.mRvCommunity = Utils.findRequiredViewAsType(source, R.id.mRvCommunity, "field 'mRvCommunity'", RecyclerView.class);
    target.mIvRoomImg = Utils.findRequiredViewAsType(source, R.id.mIvRoomImg, "field 'mIvRoomImg'", FrescoImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.mTvRoomName, "field 'mTvRoomName'", TextView.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.mIvGif, "field 'mIvGif'", GifImageView.class);
    target.mTvRoomNameHint = Utils.findRequiredViewAsType(source, R.id.mTvRoomNameHint, "field 'mTvRoomNameHint'", TextView.class);
    // The view is looked up untyped first so the same View can be cast for the field, saved for
    // unbind and given a listener; the description names the method too, so a lookup error
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.mLlInRoom, "field 'mLlInRoom' and method 'onBindClick'");
    target.mLlInRoom = Utils.castView(view, R.id.mLlInRoom, "field 'mLlInRoom'", RelativeLayout.class);
    inRoomView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one; all three views share onBindClick and pass the clicked view to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTvCancelAccountHint = Utils.findRequiredViewAsType(source, R.id.mTvCancelAccountHint, "field 'mTvCancelAccountHint'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.mTvAge, "field 'mTvAge'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.mTvJob, "field 'mTvJob'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.mTvCity, "field 'mTvCity'", TextView.class);
    target.mTvXZ = Utils.findRequiredViewAsType(source, R.id.mTvXZ, "field 'mTvXZ'", TextView.class);
    target.mTvSkillTitle = Utils.findRequiredViewAsType(source, R.id.mTvSkillTitle, "field 'mTvSkillTitle'", TextView.class);
    target.mRvSkill = Utils.findRequiredViewAsType(source, R.id.mRvSkill, "field 'mRvSkill'", RecyclerView.class);
    target.mTvPlayEach = Utils.findRequiredViewAsType(source, R.id.mTvPlayEach, "field 'mTvPlayEach'", HnSkinCenterTextView.class);
    target.mTvRoomTitle = Utils.findRequiredViewAsType(source, R.id.mTvRoomTitle, "field 'mTvRoomTitle'", TextView.class);
    target.mRvRoom = Utils.findRequiredViewAsType(source, R.id.mRvRoom, "field 'mRvRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvCommunityNum, "field 'mTvCommunityNum' and method 'onBindClick'");
    target.mTvCommunityNum = Utils.castView(view, R.id.mTvCommunityNum, "field 'mTvCommunityNum'", TextView.class);
    communityNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPublishCommunity, "field 'mTvPublishCommunity' and method 'onBindClick'");
    target.mTvPublishCommunity = Utils.castView(view, R.id.mTvPublishCommunity, "field 'mTvPublishCommunity'", HnSkinCenterTextView.class);
    publishCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvComEmptyView = Utils.findRequiredViewAsType(source, R.id.mTvComEmptyView, "field 'mTvComEmptyView'", TextView.class);
  }

  /**
   * Must be called at most once per binding; it clears every reference the constructor created.
   */
  @Override
  public void unbind() {
    HnUserHomeCommunityFragment target = this.target;
    // Clearing this.target straight after this check is what makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommunity = null;
    target.mIvRoomImg = null;
    target.mTvRoomName = null;
    target.mIvGif = null;
    target.mTvRoomNameHint = null;
    target.mLlInRoom = null;
    target.mTvCancelAccountHint = null;
    target.mTvAge = null;
    target.mTvJob = null;
    target.mTvCity = null;
    target.mTvXZ = null;
    target.mTvSkillTitle = null;
    target.mRvSkill = null;
    target.mTvPlayEach = null;
    target.mTvRoomTitle = null;
    target.mRvRoom = null;
    target.mTvCommunityNum = null;
    target.mTvPublishCommunity = null;
    target.mScrollView = null;
    target.mTvComEmptyView = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // holding a reference back to it.
    inRoomView.setOnClickListener(null);
    inRoomView = null;
    communityNumView.setOnClickListener(null);
    communityNumView = null;
    publishCommunityView.setOnClickListener(null);
    publishCommunityView = null;
  }
}
