/*
 * Connects HnLiveRoomMessageActivity's annotated view fields and its onViewClicked handler to
 * views in its layout, and disconnects them in unbind. The constructor looks up each id in the
 * source view and sets the activity's fields. Clicks on the host avatar and the back button are
 * sent to onViewClicked. unbind clears the fields and listeners and can run only once.
 */
package com.bellenor.live.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnLiveRoomMessageActivity_ViewBinding implements Unbinder {
  private HnLiveRoomMessageActivity target;

  private View mIvRoomHostHeadView;

  private View mIvBtnBackView;

  public HnLiveRoomMessageActivity_ViewBinding(HnLiveRoomMessageActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HnLiveRoomMessageActivity_ViewBinding(final HnLiveRoomMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", FrescoImageView.class);
    target.mSVGARoomBg = Utils.findRequiredViewAsType(source, R.id.mSVGARoomBg, "field 'mSVGARoomBg'", SVGAImageView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mIvRoomCover = Utils.findRequiredViewAsType(source, R.id.mIvRoomCover, "field 'mIvRoomCover'", FrescoImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.mTvRoomName, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomID = Utils.findRequiredViewAsType(source, R.id.mTvRoomID, "field 'mTvRoomID'", TextView.class);
    target.mTvRoomNum = Utils.findRequiredViewAsType(source, R.id.mTvRoomNum, "field 'mTvRoomNum'", TextView.class);
    target.mTvRoomCollect = Utils.findRequiredViewAsType(source, R.id.mTvRoomCollect, "field 'mTvRoomCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvRoomHostHead, "field 'mIvRoomHostHead' and method 'onViewClicked'");
    target.mIvRoomHostHead = Utils.castView(view, R.id.mIvRoomHostHead, "field 'mIvRoomHostHead'", FrescoImageView.class);
    mIvRoomHostHeadView = view;
    // The debouncing listener drops rapid repeat clicks and then passes the view to onViewClicked,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerAdmin = Utils.findRequiredViewAsType(source, R.id.mRecyclerAdmin, "field 'mRecyclerAdmin'", RecyclerView.class);
    target.mRecyclerBlack = Utils.findRequiredViewAsType(source, R.id.mRecyclerBlack, "field 'mRecyclerBlack'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    // The back button has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mIvBtnBack, "method 'onViewClicked'");
    mIvBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnLiveRoomMessageActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mSVGARoomBg = null;
    target.mViewTop = null;
    target.mIvRoomCover = null;
    target.mTvRoomName = null;
    target.mTvRoomID = null;
    target.mTvRoomNum = null;
    target.mTvRoomCollect = null;
    target.mIvRoomHostHead = null;
    target.mRecyclerAdmin = null;
    target.mRecyclerBlack = null;
    target.mLoading = null;

    // Removing the listeners means the views no longer hold the activity through the click
    // callbacks.
    mIvRoomHostHeadView.setOnClickListener(null);
    mIvRoomHostHeadView = null;
    mIvBtnBackView.setOnClickListener(null);
    mIvBtnBackView = null;
  }
}
