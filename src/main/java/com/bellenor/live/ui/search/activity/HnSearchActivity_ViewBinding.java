/*
 * Binds HnSearchActivity's views and click handlers to an inflated layout, and undoes that
 * binding. The constructor looks up five required views by id and stores them in the activity's
 * fields. It then routes the cancel and delete views through debouncing listeners to the
 * activity's onViewClicked, and keeps those two views so unbind can detach their listeners.
 */
package com.bellenor.live.ui.search.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.edit.HnEditText;
import com.teamgame.top.R;

public class HnSearchActivity_ViewBinding implements Unbinder {
  public HnSearchActivity target;

  public View cancelView;

  public View deleteView;

  /**
   * Each lookup is required, so a layout without any of these ids fails here rather than leaving a
   * null field.
   */
  public HnSearchActivity_ViewBinding(final HnSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
    target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.mFlowTag, "field 'mFlowTag'", RecyclerView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvFind = Utils.findRequiredViewAsType(source, R.id.mTvFind, "field 'mTvFind'", TextView.class);
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.mRlHistory, "field 'mRlHistory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    cancelView = view;
    // Debounced, so rapid repeat taps do not call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDelete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HnSearchActivity target = this.target;
    // unbind works only once; the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mFlowTag = null;
    target.mRecycler = null;
    target.mTvFind = null;
    target.mRlHistory = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
