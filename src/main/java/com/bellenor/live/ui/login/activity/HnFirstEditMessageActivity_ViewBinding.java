/*
 * Wires the activity's views from a layout root. Each id is looked up, cast to its field's type
 * and stored on the target. Seven clickable views each get a debouncing listener that forwards the
 * click to onViewClicked. The clickable views are also kept in fields of this class, which unbind
 * uses to detach their listeners before it clears them and the target's view fields; unbind may
 * run only once.
 */
package com.bellenor.live.ui.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeView;
import com.teamgame.top.R;

public class HnFirstEditMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  public HnFirstEditMessageActivity target;

  /**
   * Kept only so unbind can remove the click listener, as are the other view fields below.
   */
  public View birthView;

  public View completeView;

  public View selectBoyIconView;

  public View selectBoyTextView;

  public View selectGirlIconView;

  public View selectGirlTextView;

  public View backFinishView;

  public HnFirstEditMessageActivity_ViewBinding(final HnFirstEditMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description when the layout lacks the
    // id, so every listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.mTvBirth, "field 'mTvBirth' and method 'onViewClicked'");
    target.mTvBirth = Utils.castView(view, R.id.mTvBirth, "field 'mTvBirth'", TextView.class);
    birthView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvComplete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.mTvComplete, "field 'mTvComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSelectBoy, "field 'mIvSelectBoy' and method 'onViewClicked'");
    target.mIvSelectBoy = Utils.castView(view, R.id.mIvSelectBoy, "field 'mIvSelectBoy'", ShapeView.class);
    selectBoyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSelectBoy, "field 'mTvSelectBoy' and method 'onViewClicked'");
    target.mTvSelectBoy = Utils.castView(view, R.id.mTvSelectBoy, "field 'mTvSelectBoy'", TextView.class);
    selectBoyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSelectGirl, "field 'mIvSelectGirl' and method 'onViewClicked'");
    target.mIvSelectGirl = Utils.castView(view, R.id.mIvSelectGirl, "field 'mIvSelectGirl'", ShapeView.class);
    selectGirlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBody and ivGirl are bound without listeners; onViewClicked only toggles their selected
    // state to mirror the chosen gender.
    target.ivBody = Utils.findRequiredViewAsType(source, R.id.ivBody, "field 'ivBody'", ImageView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.ivGirl, "field 'ivGirl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTvSelectGirl, "field 'mTvSelectGirl' and method 'onViewClicked'");
    target.mTvSelectGirl = Utils.castView(view, R.id.mTvSelectGirl, "field 'mTvSelectGirl'", TextView.class);
    selectGirlTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field on the activity, so only its listener is set, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ivBackFinish, "method 'onViewClicked'");
    backFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnFirstEditMessageActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they do not outlive the view hierarchy.
    target.mTvBirth = null;
    target.mTvComplete = null;
    target.mIvSelectBoy = null;
    target.mTvSelectBoy = null;
    target.mIvSelectGirl = null;
    target.ivBody = null;
    target.ivGirl = null;
    target.mTvSelectGirl = null;

    // Removes each listener before dropping the reference, so these views no longer call into the
    // activity.
    birthView.setOnClickListener(null);
    birthView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    selectBoyIconView.setOnClickListener(null);
    selectBoyIconView = null;
    selectBoyTextView.setOnClickListener(null);
    selectBoyTextView = null;
    selectGirlIconView.setOnClickListener(null);
    selectGirlIconView = null;
    selectGirlTextView.setOnClickListener(null);
    selectGirlTextView = null;
    backFinishView.setOnClickListener(null);
    backFinishView = null;
  }
}
