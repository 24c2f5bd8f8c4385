/*
 * Binds the publish screen's views into fields of HnCommunityPublishActivity and sends clicks on
 * eight of them to that activity's single onViewClicked handler. The constructor looks up each
 * required view by id in the inflated source view. Views that back a field are cast to the field's
 * type. Every clickable view is also kept in a field of this object so unbind can detach its
 * listener later. unbind must run at most once: it nulls the target's view fields, removes each
 * listener and drops the kept references, and a second call throws.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnCommunityPublishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared, and unbind
   * checks for it.
   */
  public HnCommunityPublishActivity target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can remove its listener. The
   * cancel, mood and video-delete views have no field on the target and are reachable only through
   * these fields.
   */
  public View ivEmojiView;

  public View ivImageView;

  public View llMoodView;

  public View ivVideoView;

  public View rlVideoView;

  public View tvCancelView;

  public View tvSureView;

  public View ivVideoDeleteView;

  public HnCommunityPublishActivity_ViewBinding(final HnCommunityPublishActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that includes the quoted description when the id is
    // absent or the view has the wrong type. The layout must therefore contain every one of these
    // ids.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // The view is looked up once and then used twice: it is cast into the target's field and it
    // receives the click listener. This is why the description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.mIvImage, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.mIvImage, "field 'mIvImage'", TextView.class);
    ivImageView = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view forwards its clicks
    // to the same onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvVideo, "field 'mIvVideo' and method 'onViewClicked'");
    target.mIvVideo = Utils.castView(view, R.id.mIvVideo, "field 'mIvVideo'", TextView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMoodText = Utils.findRequiredViewAsType(source, R.id.mTvMoodText, "field 'mTvMoodText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvEmoji, "field 'mIvEmoji' and method 'onViewClicked'");
    target.mIvEmoji = Utils.castView(view, R.id.mIvEmoji, "field 'mIvEmoji'", TextView.class);
    ivEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMoodIcon = Utils.findRequiredViewAsType(source, R.id.mMoodIcon, "field 'mMoodIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRlVideo, "field 'mRlVideo' and method 'onViewClicked'");
    target.mRlVideo = Utils.castView(view, R.id.mRlVideo, "field 'mRlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.mIvVideoImage, "field 'mIvVideoImage'", FrescoImageView.class);
    target.mLlEmoji = Utils.findRequiredViewAsType(source, R.id.mLlEmoji, "field 'mLlEmoji'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.mTvSure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.mTvSure, "field 'mTvSure'", SuperTextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerTip = Utils.findRequiredViewAsType(source, R.id.mRecyclerTip, "field 'mRecyclerTip'", RecyclerView.class);
    // The cancel button is only wired for clicks. It has no field on the target, so its lookup
    // uses the plain required-view form without a cast.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlMood, "method 'onViewClicked'");
    llMoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvVideoDelete, "method 'onViewClicked'");
    ivVideoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before anything is cleared. A
    // repeated call then fails at the null check instead of clearing fields twice.
    HnCommunityPublishActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtContent = null;
    target.mTvNum = null;
    target.mRecycler = null;
    target.mIvImage = null;
    target.mIvVideo = null;
    target.mTvMoodText = null;
    target.mIvEmoji = null;
    target.mMoodIcon = null;
    target.mRlVideo = null;
    target.mIvVideoImage = null;
    target.mLlEmoji = null;
    target.mScrollView = null;
    target.mTvSure = null;
    target.mRecyclerTip = null;

    // Setting each listener to null removes the anonymous listener, which holds the activity, from
    // the view. After that the views no longer keep the activity reachable.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llMoodView.setOnClickListener(null);
    llMoodView = null;
    ivVideoDeleteView.setOnClickListener(null);
    ivVideoDeleteView = null;
  }
}
