/*
 * Looks up the views of HnRoomMessageActivity in a given root view, stores them in the activity's
 * fields, and routes clicks on four of them to the activity's onViewClicked. The constructor does
 * all of the binding at once and unbind reverses it, so the two must be paired. The fields stay
 * valid between the two calls, and a second unbind throws. The clickable views are also kept in
 * private fields, but only so that unbind can remove their listeners.
 */
package com.bellenor.live.room.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnRoomMessageActivity_ViewBinding implements Unbinder {
  private HnRoomMessageActivity target;

  private View viewGift;

  private View viewHostHead;

  private View viewSubTitle;

  private View viewBack;

  public HnRoomMessageActivity_ViewBinding(HnRoomMessageActivity target) {
    // Without an explicit root, the whole window decor view is searched, so the activity's content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HnRoomMessageActivity_ViewBinding(final HnRoomMessageActivity target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted description in its message, when the id is
    // missing from the layout or the view is not of the requested class, so a layout that lacks
    // one of these ids fails here instead of leaving a null field.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
    target.mSVGARoomBg = Utils.findRequiredViewAsType(source, R.id.mSVGARoomBg, "field 'mSVGARoomBg'", SVGAImageView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mIvRoomCover = Utils.findRequiredViewAsType(source, R.id.mIvRoomCover, "field 'mIvRoomCover'", FrescoImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.mTvRoomName, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomID = Utils.findRequiredViewAsType(source, R.id.mTvRoomID, "field 'mTvRoomID'", TextView.class);
    target.mTvRoomNum = Utils.findRequiredViewAsType(source, R.id.mTvRoomNum, "field 'mTvRoomNum'", TextView.class);
    target.mTvRoomCollect = Utils.findRequiredViewAsType(source, R.id.mTvRoomCollect, "field 'mTvRoomCollect'", TextView.class);
    // The view is fetched once and then cast, because the same instance both fills the field and
    // receives the click listener.
    View view = Utils.findRequiredView(source, R.id.mTvRoomGift, "field 'mTvRoomGift' and method 'onViewClicked'");
    target.mTvRoomGift = Utils.castView(view, R.id.mTvRoomGift, "field 'mTvRoomGift'", HnSkinTextView.class);
    viewGift = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRoomHostHead, "field 'mIvRoomHostHead' and method 'onViewClicked'");
    target.mIvRoomHostHead = Utils.castView(view, R.id.mIvRoomHostHead, "field 'mIvRoomHostHead'", FrescoImageView.class);
    viewHostHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerAdmin = Utils.findRequiredViewAsType(source, R.id.mRecyclerAdmin, "field 'mRecyclerAdmin'", RecyclerView.class);
    target.mRecyclerBlack = Utils.findRequiredViewAsType(source, R.id.mRecyclerBlack, "field 'mRecyclerBlack'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvSubTitle, "field 'mTvSubTitle' and method 'onViewClicked'");
    target.mTvSubTitle = Utils.castView(view, R.id.mTvSubTitle, "field 'mTvSubTitle'", AppCompatTextView.class);
    viewSubTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    // The back button has no field in the activity; it is looked up only to attach the click
    // listener, and viewBack keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.mIvBtnBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnRoomMessageActivity target = this.target;
    // Clearing target right after this check makes a second unbind fail with this exception
    // instead of touching the fields of an activity that is already released.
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
    target.mTvRoomGift = null;
    target.mIvRoomHostHead = null;
    target.mRecyclerAdmin = null;
    target.mRecyclerBlack = null;
    target.mTvSubTitle = null;
    target.mLoading = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and the views may outlive it.
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewHostHead.setOnClickListener(null);
    viewHostHead = null;
    viewSubTitle.setOnClickListener(null);
    viewSubTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
