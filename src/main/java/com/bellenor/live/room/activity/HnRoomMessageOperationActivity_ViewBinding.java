/*
 * Binds the views of HnRoomMessageOperationActivity from a root view into its public fields and
 * sends clicks on the subtitle, back and search views to its single onViewClicked, which branches
 * on the view id. All binding happens in the constructor. unbind clears the fields and the three
 * listeners, and it may run only once.
 */
package com.bellenor.live.room.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.edit.HnEditText;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnRoomMessageOperationActivity_ViewBinding implements Unbinder {
  private HnRoomMessageOperationActivity target;

  private View viewSubTitle;

  private View viewBack;

  private View viewSearch;

  public HnRoomMessageOperationActivity_ViewBinding(HnRoomMessageOperationActivity target) {
    // Searching the window decor view requires the activity's content view to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HnRoomMessageOperationActivity_ViewBinding(final HnRoomMessageOperationActivity target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
    target.mSVGARoomBg = Utils.findRequiredViewAsType(source, R.id.mSVGARoomBg, "field 'mSVGARoomBg'", SVGAImageView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    // The field name and the layout id differ here (search_et for mEtSearch), so a renamed id must
    // change in both the activity's annotation and this lookup.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEtSearch'", HnEditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    View view = Utils.findRequiredView(source, R.id.mTvSubTitle, "field 'mTvSubTitle' and method 'onViewClicked'");
    target.mTvSubTitle = Utils.castView(view, R.id.mTvSubTitle, "field 'mTvSubTitle'", TextView.class);
    viewSubTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and search have no fields; they are found only so that a listener can be attached now
    // and removed later through viewBack and viewSearch.
    view = Utils.findRequiredView(source, R.id.mIvBtnBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSearch, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnRoomMessageOperationActivity target = this.target;
    // Nulling target right after the check makes any second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mSVGARoomBg = null;
    target.mViewTop = null;
    target.mEtSearch = null;
    target.mRecyclerview = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mTvSubTitle = null;

    // Each listener captures the activity, so it is detached here to stop the views keeping a
    // finished activity reachable.
    viewSubTitle.setOnClickListener(null);
    viewSubTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
