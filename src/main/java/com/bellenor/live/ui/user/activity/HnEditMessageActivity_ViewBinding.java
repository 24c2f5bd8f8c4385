/*
 * Wires HnEditMessageActivity to its layout. The constructor finds each view by id, throwing if an
 * id is missing or of the wrong type, and stores it in the matching target field. It then gives
 * nine views a click handler that forwards to onViewClicked. unbind reverses both steps and may
 * run only once, because target and clickViews are cleared as it goes.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

/**
 * Binds views into HnEditMessageActivity: its @BindView fields, and its @OnClick rows to
 * onViewClicked. Each lookup throws if the layout lacks the id.
 */
public class HnEditMessageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is how a second unbind call is detected.
   */
  public HnEditMessageActivity target;

  /**
   * Holds the views that got a click listener, in the same order as the ids array, so unbind can
   * remove each listener again.
   */
  public View[] clickViews;

  @UiThread
  public HnEditMessageActivity_ViewBinding(final HnEditMessageActivity target, View source) {
    this.target = target;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.mTvBirth, "field 'mTvBirth'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.mTvCity, "field 'mTvCity'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.mTvJob, "field 'mTvJob'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    target.mTvSoundType = Utils.findRequiredViewAsType(source, R.id.mTvSoundType, "field 'mTvSoundType'", TextView.class);
    target.ivHeaderStatus = Utils.findRequiredViewAsType(source, R.id.ivHeaderStatus, "field 'ivHeaderStatus'", ImageView.class);
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rvAlbum, "field 'rvAlbum'", RecyclerView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.llVoice, "field 'llVoice'", LinearLayout.class);
    target.tvVoiceHint = Utils.findRequiredViewAsType(source, R.id.tvVoiceHint, "field 'tvVoiceHint'", TextView.class);
    target.mIvVoicePlay = Utils.findRequiredViewAsType(source, R.id.mIvVoicePlay, "field 'mIvVoicePlay'", ImageView.class);
    target.mTvLong = Utils.findRequiredViewAsType(source, R.id.mTvLong, "field 'mTvLong'", TextView.class);
    target.rlVoiceToEdit = Utils.findRequiredViewAsType(source, R.id.rlVoiceToEdit, "field 'rlVoiceToEdit'", RelativeLayout.class);
    target.ivVoiceWave = Utils.findRequiredViewAsType(source, R.id.ivVoiceWave, "field 'ivVoiceWave'", FrescoImageView.class);
    // mRlHead takes clicks but has no field. Every id here goes to one shared onViewClicked(View),
    // which has to tell the views apart by the id of the view passed in.
    int[] ids = {R.id.mIvHead, R.id.mRlHead, R.id.mTvSex, R.id.mTvCity, R.id.mTvBirth, R.id.mTvJob, R.id.mEtName, R.id.mTvSign, R.id.mTvSoundType};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // Each listener is an anonymous class that holds the final target parameter. That reference
      // lives as long as the view keeps the listener, which is why unbind clears the listeners.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HnEditMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second call throws at the null check and
    // never runs the cleanup twice.
    this.target = null;

    target.mIvHead = null;
    target.mTvSex = null;
    target.mTvBirth = null;
    target.mTvCity = null;
    target.mTvJob = null;
    target.mLoadLayout = null;
    target.mEtName = null;
    target.mTvSign = null;
    target.mTvSoundType = null;
    target.ivHeaderStatus = null;
    target.rvAlbum = null;
    target.llVoice = null;
    target.tvVoiceHint = null;
    target.mIvVoicePlay = null;
    target.mTvLong = null;
    target.rlVoiceToEdit = null;
    target.ivVoiceWave = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity. After this, taps
    // on the bound views do nothing.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
