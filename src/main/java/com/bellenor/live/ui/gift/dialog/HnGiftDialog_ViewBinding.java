/*
 * Binds the views of an HnGiftDialog's layout to the dialog's fields and sends clicks on nine of
 * them to the dialog's single onViewClicked handler, using ButterKnife's lookup helpers. The
 * constructor does every lookup at once and fails if a required id is missing or its view has the
 * wrong type. It keeps its own references to the nine clickable views so that unbind can detach
 * their listeners later. unbind works once: it clears every bound field on the dialog, removes the
 * listeners, and a second call throws.
 */
package com.bellenor.live.ui.gift.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnGiftDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and the null check there is how a repeated
   * unbind is detected.
   */
  private HnGiftDialog target;

  /**
   * Each of these nine view fields holds a clickable view apart from the matching field on target,
   * so unbind can still remove the listener after it has nulled the target's fields.
   */
  private View tvMicAllView;

  private View mTvCoinView;

  private View mTvToRechargeView;

  private View mTvSendView;

  private View mTvToSendAllView;

  private View mTvBackpackView;

  private View mLlDoubleHitView;

  private View mRlTopView;

  private View mIvSelectNumView;

  /**
   * source is the root view searched for every id. Lookups run in the order written, so if one
   * view is missing or mistyped, binding stops at that point and the fields assigned before it
   * stay set.
   */
  public HnGiftDialog_ViewBinding(final HnGiftDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the lookup fails. It names
    // both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.tvMicAll, "field 'tvMicAll' and method 'onViewClicked'");
    target.tvMicAll = Utils.castView(view, R.id.tvMicAll, "field 'tvMicAll'", TextView.class);
    tvMicAllView = view;
    // ButterKnife's debouncing uses one flag shared by all such listeners. A tap on any of these
    // views that comes before the main thread next runs is ignored, so fast double taps produce
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine clickable views call this same handler, so the dialog must tell them apart by
        // the id of clickedView.
        target.onViewClicked(clickedView);
      }
    });
    // Views without a handler use findRequiredViewAsType, which finds and casts in one step. No
    // extra reference is kept for them because there is no listener to remove later.
    target.mRecyclerMic = Utils.findRequiredViewAsType(source, R.id.mRecyclerMic, "field 'mRecyclerMic'", RecyclerView.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mTvCoin, "field 'mTvCoin' and method 'onViewClicked'");
    target.mTvCoin = Utils.castView(view, R.id.mTvCoin, "field 'mTvCoin'", HnSkinTextView.class);
    mTvCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvToRecharge, "field 'mTvToRecharge' and method 'onViewClicked'");
    target.mTvToRecharge = Utils.castView(view, R.id.mTvToRecharge, "field 'mTvToRecharge'", TextView.class);
    mTvToRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    mTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view must be an EditText or a subclass in the layout, otherwise the cast fails and
    // binding stops here.
    target.mTvSendNum = Utils.findRequiredViewAsType(source, R.id.mTvSendNum, "field 'mTvSendNum'", EditText.class);
    target.mLlPer = Utils.findRequiredViewAsType(source, R.id.mLlPer, "field 'mLlPer'", LinearLayout.class);
    target.mRlMic = Utils.findRequiredViewAsType(source, R.id.mRlMic, "field 'mRlMic'", RelativeLayout.class);
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.mLlUser, "field 'mLlUser'", LinearLayout.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", FrescoImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvToSendAll, "field 'mTvToSendAll' and method 'onViewClicked'");
    target.mTvToSendAll = Utils.castView(view, R.id.mTvToSendAll, "field 'mTvToSendAll'", TextView.class);
    mTvToSendAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBackpack, "field 'mTvBackpack' and method 'onViewClicked'");
    target.mTvBackpack = Utils.castView(view, R.id.mTvBackpack, "field 'mTvBackpack'", TextView.class);
    mTvBackpackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerBackpack = Utils.findRequiredViewAsType(source, R.id.mRecyclerBackpack, "field 'mRecyclerBackpack'", RecyclerView.class);
    target.mRecyclerBackpackIndicator = Utils.findRequiredViewAsType(source, R.id.mRecyclerBackpackIndicator, "field 'mRecyclerBackpackIndicator'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.mLlDoubleHit, "field 'mLlDoubleHit' and method 'onViewClicked'");
    target.mLlDoubleHit = Utils.castView(view, R.id.mLlDoubleHit, "field 'mLlDoubleHit'", RelativeLayout.class);
    mLlDoubleHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Binds the progress circle. Because binding follows the order written, the ids from here to
    // the end are still looked up only if every earlier view was found.
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressCircle.class);
    view = Utils.findRequiredView(source, R.id.mRlTop, "field 'mRlTop' and method 'onViewClicked'");
    target.mRlTop = Utils.castView(view, R.id.mRlTop, "field 'mRlTop'", RelativeLayout.class);
    mRlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvToScrawl = Utils.findRequiredViewAsType(source, R.id.mTvToScrawl, "field 'mTvToScrawl'", TextView.class);
    target.mTvDoubleHit = Utils.findRequiredViewAsType(source, R.id.mTvDoubleHit, "field 'mTvDoubleHit'", TextView.class);
    target.rlHintRoot = Utils.findRequiredViewAsType(source, R.id.rlHintRoot, "field 'rlHintRoot'", RelativeLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.fivGiftLogo = Utils.findRequiredViewAsType(source, R.id.fivGiftLogo, "field 'fivGiftLogo'", FrescoImageView.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tvHintText, "field 'tvHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvSelectNum, "field 'mIvSelectNum' and method 'onViewClicked'");
    target.mIvSelectNum = Utils.castView(view, R.id.mIvSelectNum, "field 'mIvSelectNum'", ImageView.class);
    mIvSelectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlMicRoot = Utils.findRequiredViewAsType(source, R.id.rlMicRoot, "field 'rlMicRoot'", RelativeLayout.class);
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.mProgressLoading, "field 'mProgressLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HnGiftDialog target = this.target;
    // A second unbind reaches this throw because the first one nulled target. This check is the
    // only guard against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is touched, so any later unbind call fails at the check
    // above and does not clear again.
    this.target = null;

    // Nulling these fields drops the dialog's references to its view tree. Any dialog code that
    // reads them after unbind will see null.
    target.tvMicAll = null;
    target.mRecyclerMic = null;
    target.mSlidTab = null;
    target.mViewPager = null;
    target.mTvCoin = null;
    target.mTvToRecharge = null;
    target.mTvSend = null;
    target.mTvSendNum = null;
    target.mLlPer = null;
    target.mRlMic = null;
    target.mLlUser = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvToSendAll = null;
    target.mTvBackpack = null;
    target.mRecyclerBackpack = null;
    target.mRecyclerBackpackIndicator = null;
    target.mLoadingLayout = null;
    target.mLlDoubleHit = null;
    target.mProgressCircle = null;
    target.mRlTop = null;
    target.mTvToScrawl = null;
    target.mTvDoubleHit = null;
    target.rlHintRoot = null;
    target.tvQuestion = null;
    target.fivGiftLogo = null;
    target.tvHintText = null;
    target.mIvSelectNum = null;
    target.rlMicRoot = null;
    target.mProgressLoading = null;

    // Removing each listener also releases its captured reference to the dialog. After that, the
    // held view reference is dropped as well.
    tvMicAllView.setOnClickListener(null);
    tvMicAllView = null;
    mTvCoinView.setOnClickListener(null);
    mTvCoinView = null;
    mTvToRechargeView.setOnClickListener(null);
    mTvToRechargeView = null;
    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
    mTvToSendAllView.setOnClickListener(null);
    mTvToSendAllView = null;
    mTvBackpackView.setOnClickListener(null);
    mTvBackpackView = null;
    mLlDoubleHitView.setOnClickListener(null);
    mLlDoubleHitView = null;
    mRlTopView.setOnClickListener(null);
    mRlTopView = null;
    mIvSelectNumView.setOnClickListener(null);
    mIvSelectNumView = null;
  }
}
