/*
 * Binds a HnLiveRoomUserMsgDialog to its inflated layout. The constructor finds each required view
 * by id in the given source view, casts it to the target field's type and stores it on the dialog.
 * Six views also get a debounced click listener that forwards to the dialog's onViewClicked, and
 * those six are kept in this object's own fields. unbind may run only once after the constructor:
 * it nulls every view field on the dialog and then detaches the six listeners, and a second call
 * throws.
 */
package com.bellenor.live.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnMeaHorizontalRecyclerView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.roundbutton.RoundButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnLiveRoomUserMsgDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here marks the bindings as
   * already released.
   */
  private HnLiveRoomUserMsgDialog target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; mTvReport has no
   * dialog field, so its entry is its only reference.
   */
  private View mIvImgView;

  private View mTvFollowView;

  private View mTvAtUserView;

  private View mTvChatView;

  private View mTvBlindSelectView;

  private View mTvReportView;

  public HnLiveRoomUserMsgDialog_ViewBinding(HnLiveRoomUserMsgDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string goes
    // into that error. castView then checks the view against the field's type.
    view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    mIvImgView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // so rapid taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same onViewClicked, so the dialog must tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and cast, throwing if the view is missing or of the
    // wrong type.
    target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", HnHeadWearContainerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", HnSkinTextView.class);
    target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
    target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvFollow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.mTvFollow, "field 'mTvFollow'", TextView.class);
    mTvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAtUser, "field 'mTvAtUser' and method 'onViewClicked'");
    target.mTvAtUser = Utils.castView(view, R.id.mTvAtUser, "field 'mTvAtUser'", TextView.class);
    mTvAtUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, with no cast and no click listener.
    target.mViewAt = Utils.findRequiredView(source, R.id.mViewAt, "field 'mViewAt'");
    view = Utils.findRequiredView(source, R.id.mTvChat, "field 'mTvChat' and method 'onViewClicked'");
    target.mTvChat = Utils.castView(view, R.id.mTvChat, "field 'mTvChat'", TextView.class);
    mTvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewChat = Utils.findRequiredView(source, R.id.mViewChat, "field 'mViewChat'");
    view = Utils.findRequiredView(source, R.id.mTvBlindSelect, "field 'mTvBlindSelect' and method 'onViewClicked'");
    target.mTvBlindSelect = Utils.castView(view, R.id.mTvBlindSelect, "field 'mTvBlindSelect'", RoundButton.class);
    mTvBlindSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", HnSkinTextView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
    target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mIvHeadTitle, "field 'mIvHeadTitle'", FrescoImageView.class);
    target.mSVGAFull = Utils.findRequiredViewAsType(source, R.id.mSVGAFull, "field 'mSVGAFull'", SVGAImageView.class);
    target.vFull = Utils.findRequiredView(source, R.id.vFull, "field 'vFull'");
    target.mContributionLevel = Utils.findRequiredViewAsType(source, R.id.mContributionLevel, "field 'mContributionLevel'", HnMeaHorizontalRecyclerView.class);
    target.mRlLabor = Utils.findRequiredViewAsType(source, R.id.mRlLabor, "field 'mRlLabor'", RelativeLayout.class);
    target.mTvLabor = Utils.findRequiredViewAsType(source, R.id.mTvLabor, "field 'mTvLabor'", TextView.class);
    target.mIvLabor = Utils.findRequiredViewAsType(source, R.id.mIvLabor, "field 'mIvLabor'", FrescoImageView.class);
    // Looked up only for its click handler; no dialog field is assigned, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.mTvReport, "method 'onViewClicked'");
    mTvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnLiveRoomUserMsgDialog target = this.target;
    // Guards against a second unbind: that call finds target already null and throws, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the dialog no longer holds the destroyed layout after
    // unbind.
    target.mIvImg = null;
    target.mIvHeadWear = null;
    target.mTvName = null;
    target.mIvRichLv = null;
    target.mIvCharmLv = null;
    target.mRecycler = null;
    target.mTvFollow = null;
    target.mTvAtUser = null;
    target.mViewAt = null;
    target.mTvChat = null;
    target.mViewChat = null;
    target.mTvBlindSelect = null;
    target.mTvId = null;
    target.mIvMedal = null;
    target.mIvHeadTitle = null;
    target.mSVGAFull = null;
    target.vFull = null;
    target.mContributionLevel = null;
    target.mRlLabor = null;
    target.mTvLabor = null;
    target.mIvLabor = null;

    // Each anonymous listener captures the dialog, so leaving it on a view would keep the dialog
    // reachable from that view.
    mIvImgView.setOnClickListener(null);
    mIvImgView = null;
    mTvFollowView.setOnClickListener(null);
    mTvFollowView = null;
    mTvAtUserView.setOnClickListener(null);
    mTvAtUserView = null;
    mTvChatView.setOnClickListener(null);
    mTvChatView = null;
    mTvBlindSelectView.setOnClickListener(null);
    mTvBlindSelectView = null;
    mTvReportView.setOnClickListener(null);
    mTvReportView = null;
  }
}
