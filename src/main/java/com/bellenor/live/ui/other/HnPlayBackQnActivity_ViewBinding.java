/*
 * Binds the playback activity's views and click handlers: the constructor looks up each view by
 * id, throwing if a required one is missing, stores five views on the target and routes the play,
 * close and download buttons to target.onClick. unbind reverses this and can run only once per
 * binding.
 */
package com.bellenor.live.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.teamgame.top.R;

public class HnPlayBackQnActivity_ViewBinding implements Unbinder {
  public HnPlayBackQnActivity target;

  /**
   * The click sources are kept so unbind can remove the listeners installed on them.
   */
  public View playView;

  public View closeView;

  public View downView;

  public HnPlayBackQnActivity_ViewBinding(final HnPlayBackQnActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoViewQn, "field 'mVideoView'", VideoView.class);
    // This view is both the mIvPlay field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
    playView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loadingPb, "field 'loadingPb'", ProgressBar.class);
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressCircle.class);
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDown, "method 'onClick'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnPlayBackQnActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled on the activity so it no longer holds them after unbinding.
    target.mVideoView = null;
    target.mIvPlay = null;
    target.mIvImg = null;
    target.loadingPb = null;
    target.mProgressCircle = null;

    playView.setOnClickListener(null);
    playView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    downView.setOnClickListener(null);
    downView = null;
  }
}
