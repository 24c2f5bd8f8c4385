/*
 * Connects HnRoomUserMsgDialog's view fields to views found in the given source layout, and sends
 * clicks from six views to its onViewClicked with the clicked view. Every lookup is required, so a
 * missing id or a wrong view type stops construction with an exception. unbind sets every bound
 * field back to null, removes the click listeners and may be called only once.
 */
package com.bellenor.live.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class HnRoomUserMsgDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; a null value means the bindings were already cleared.
   */
  private HnRoomUserMsgDialog target;

  /**
   * These six references exist only so unbind can remove their click listeners; the report view
   * also has no field on the dialog.
   */
  private View viewIvImg;

  private View viewTvFollow;

  private View viewTvAtUser;

  private View viewTvChat;

  private View viewTvBlindSelect;

  private View viewTvReport;

  /**
   * Marked to run on the UI thread, because it touches views and sets listeners.
   */
  @UiThread
  public HnRoomUserMsgDialog_ViewBinding(HnRoomUserMsgDialog target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: the view is found once, cast
    // for the field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onViewClicked'");
    // Fails with an exception naming mIvImg if the view is not a FrescoImageView.
    target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    viewIvImg = view;
    // Each listener forwards the clicked view, so the single onViewClicked learns which of the six
    // views was tapped; the debouncing listener drops repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields that take no clicks are found and typed in one step by findRequiredViewAsType.
    target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", HnHeadWearContainerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", HnSkinTextView.class);
    target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
    target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvFollow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.mTvFollow, "field 'mTvFollow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAtUser, "field 'mTvAtUser' and method 'onViewClicked'");
    target.mTvAtUser = Utils.castView(view, R.id.mTvAtUser, "field 'mTvAtUser'", TextView.class);
    viewTvAtUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast.
    target.mViewAt = Utils.findRequiredView(source, R.id.mViewAt, "field 'mViewAt'");
    view = Utils.findRequiredView(source, R.id.mTvChat, "field 'mTvChat' and method 'onViewClicked'");
    target.mTvChat = Utils.castView(view, R.id.mTvChat, "field 'mTvChat'", TextView.class);
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewChat = Utils.findRequiredView(source, R.id.mViewChat, "field 'mViewChat'");
    view = Utils.findRequiredView(source, R.id.mTvBlindSelect, "field 'mTvBlindSelect' and method 'onViewClicked'");
    target.mTvBlindSelect = Utils.castView(view, R.id.mTvBlindSelect, "field 'mTvBlindSelect'", RoundButton.class);
    viewTvBlindSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // The report view is bound for clicks only, and the dialog gets no field for it.
    view = Utils.findRequiredView(source, R.id.mTvReport, "method 'onViewClicked'");
    viewTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the dialog reference first, then the fields, then the listeners, so a repeated call
   * fails at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    HnRoomUserMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields set in the constructor are reset to null, so the dialog holds no views after
    // unbinding.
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

    // Listeners are removed from the stored views, which also drops their references to the
    // dialog.
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvAtUser.setOnClickListener(null);
    viewTvAtUser = null;
    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
    viewTvBlindSelect.setOnClickListener(null);
    viewTvBlindSelect = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
  }
}
