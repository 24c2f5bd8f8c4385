/*
 * Connects HnFeedbackActivity to its layout: four required views are looked up in the source view
 * and stored in the target's fields. The commit button is wired to onViewClicked through a
 * debouncing listener. unbind clears those fields and the button's listener. It works once; a
 * second call throws IllegalStateException.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.group.KeyboardLayout;
import com.teamgame.top.R;

public class HnFeedbackActivity_ViewBinding implements Unbinder {
  public HnFeedbackActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  public View commitView;

  @UiThread
  public HnFeedbackActivity_ViewBinding(final HnFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.mEtReason, "field 'mEtReason'", EditText.class);
    target.mImageRecycler = Utils.findRequiredViewAsType(source, R.id.mImageRecycler, "field 'mImageRecycler'", RecyclerView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.mKeyBoard, "field 'mKeyBoard'", KeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvCommit, "method 'onViewClicked'");
    commitView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a single
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnFeedbackActivity target = this.target;
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReason = null;
    target.mImageRecycler = null;
    target.mEtPhone = null;
    target.mKeyBoard = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
