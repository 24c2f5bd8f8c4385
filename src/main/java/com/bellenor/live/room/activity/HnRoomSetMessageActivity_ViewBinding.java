/*
 * Binds the room-settings screen's views into the activity's fields and gives the image view a
 * click handler that calls onViewClicked. The constructor looks up each id under the source view
 * and assigns it to the target. It also keeps the image view in ivImgView so that unbind can
 * detach its listener. unbind may be called only once; it nulls every target field and the
 * listener, and a second call throws.
 */
package com.bellenor.live.room.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.edit.HnEditText;
import com.teamgame.top.R;

public class HnRoomSetMessageActivity_ViewBinding implements Unbinder {
  private HnRoomSetMessageActivity target;

  /**
   * Held so that unbind can remove the click listener set in the constructor. target.mIvImg is
   * nulled before the listener is removed, so the binding needs its own reference.
   */
  private View ivImgView;

  public HnRoomSetMessageActivity_ViewBinding(HnRoomSetMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can capture it. Each required lookup throws,
   * naming the field, if the id is missing from the source view or holds another type.
   */
  public HnRoomSetMessageActivity_ViewBinding(final HnRoomSetMessageActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", HnEditText.class);
    View view;
    // The view is fetched untyped first because it serves two uses: it is cast into mIvImg and it
    // also receives the click listener. The description string names both uses for any error
    // message.
    view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    ivImgView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so rapid repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerBg = Utils.findRequiredViewAsType(source, R.id.mRecyclerBg, "field 'mRecyclerBg'", RecyclerView.class);
    target.mRbPublic = Utils.findRequiredViewAsType(source, R.id.mRbPublic, "field 'mRbPublic'", RadioButton.class);
    target.mRbEncrypt = Utils.findRequiredViewAsType(source, R.id.mRbEncrypt, "field 'mRbEncrypt'", RadioButton.class);
    target.mRgPwd = Utils.findRequiredViewAsType(source, R.id.mRgPwd, "field 'mRgPwd'", RadioGroup.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", HnEditText.class);
    target.mRbRowModel = Utils.findRequiredViewAsType(source, R.id.mRbRowModel, "field 'mRbRowModel'", RadioButton.class);
    target.mRbFreedomModel = Utils.findRequiredViewAsType(source, R.id.mRbFreedomModel, "field 'mRbFreedomModel'", RadioButton.class);
    target.mRgModel = Utils.findRequiredViewAsType(source, R.id.mRgModel, "field 'mRgModel'", RadioGroup.class);
    target.mRbTurnon = Utils.findRequiredViewAsType(source, R.id.mRbTurnon, "field 'mRbTurnon'", RadioButton.class);
    target.mRbTurnoff = Utils.findRequiredViewAsType(source, R.id.mRbTurnoff, "field 'mRbTurnoff'", RadioButton.class);
    target.mRbLeaveModeOff = Utils.findRequiredViewAsType(source, R.id.mRbLeaveModeOff, "field 'mRbLeaveModeOff'", RadioButton.class);
    target.mRbLeaveModeOn = Utils.findRequiredViewAsType(source, R.id.mRbLeaveModeOn, "field 'mRbLeaveModeOn'", RadioButton.class);
    target.mRgState = Utils.findRequiredViewAsType(source, R.id.mRgState, "field 'mRgState'", RadioGroup.class);
    target.mRgLeaveModeState = Utils.findRequiredViewAsType(source, R.id.mRgLeaveModeState, "field 'mRgLeaveModeState'", RadioGroup.class);
    target.mRecyclerTip = Utils.findRequiredViewAsType(source, R.id.mRecyclerTip, "field 'mRecyclerTip'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.mLlPwd, "field 'mLlPwd'", LinearLayout.class);
    target.mLlPwdChose = Utils.findRequiredViewAsType(source, R.id.mLlPwdChose, "field 'mLlPwdChose'", LinearLayout.class);
    target.mLlOpenState = Utils.findRequiredViewAsType(source, R.id.mLlOpenState, "field 'mLlOpenState'", LinearLayout.class);
    target.mRgHeartState = Utils.findRequiredViewAsType(source, R.id.mRgHeartState, "field 'mRgHeartState'", RadioGroup.class);
    target.mRbHeartOpen = Utils.findRequiredViewAsType(source, R.id.mRbHeartOpen, "field 'mRbHeartOpen'", RadioButton.class);
    target.mRbHeartClose = Utils.findRequiredViewAsType(source, R.id.mRbHeartClose, "field 'mRbHeartClose'", RadioButton.class);
    target.mLlMicModel = Utils.findRequiredViewAsType(source, R.id.mLlMicModel, "field 'mLlMicModel'", LinearLayout.class);
    target.mLlOpenHeart = Utils.findRequiredViewAsType(source, R.id.mLlOpenHeart, "field 'mLlOpenHeart'", LinearLayout.class);
    target.mTvImageState = Utils.findRequiredViewAsType(source, R.id.mTvImageState, "field 'mTvImageState'", SuperTextView.class);
    target.mImageStateBg = Utils.findRequiredViewAsType(source, R.id.mImageStateBg, "field 'mImageStateBg'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    HnRoomSetMessageActivity target = this.target;
    // Guards against a second unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so adding a bound view also means
    // adding its null assignment.
    target.mEtName = null;
    target.mIvImg = null;
    target.mRecyclerBg = null;
    target.mRbPublic = null;
    target.mRbEncrypt = null;
    target.mRgPwd = null;
    target.mEtPwd = null;
    target.mRbRowModel = null;
    target.mRbFreedomModel = null;
    target.mRgModel = null;
    target.mRbTurnon = null;
    target.mRbTurnoff = null;
    target.mRbLeaveModeOff = null;
    target.mRbLeaveModeOn = null;
    target.mRgState = null;
    target.mRgLeaveModeState = null;
    target.mRecyclerTip = null;
    target.mLoading = null;
    target.mLlPwd = null;
    target.mLlPwdChose = null;
    target.mLlOpenState = null;
    target.mRgHeartState = null;
    target.mRbHeartOpen = null;
    target.mRbHeartClose = null;
    target.mLlMicModel = null;
    target.mLlOpenHeart = null;
    target.mTvImageState = null;
    target.mImageStateBg = null;

    // Detaching the listener stops the view from holding the anonymous class that captured the
    // activity. This step works through the binding's own reference, because target.mIvImg is
    // already null by this point.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
