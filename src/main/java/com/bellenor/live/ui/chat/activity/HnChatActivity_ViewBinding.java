/*
 * Connects HnChatActivity's view fields to the views in its layout and routes clicks to its
 * onViewClicked handler. The constructor looks up each view by id in source, casts it to the
 * field's type, and installs a debouncing click listener on the follow icon, user avatar, report
 * icon and back icon. Those four views are also kept here so that unbind can detach them. unbind
 * may be called once after construction and clears both the activity's fields and the listeners.
 */
package com.bellenor.live.ui.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.ExpandView;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public HnChatActivity target;

  public View followView;

  public View userHeadView;

  /**
   * Report and back views have no field on the activity; these references exist only so their
   * listeners can be removed later.
   */
  public View reportView;

  public View backView;

  public HnChatActivity_ViewBinding(final HnChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout has no view with
    // that id, so layout ids and fields must stay in step.
    target.mRlParent = Utils.findRequiredView(source, R.id.mRlParent, "field 'mRlParent'");
    target.mTvOnlineType = Utils.findRequiredViewAsType(source, R.id.mTvOnlineType, "field 'mTvOnlineType'", HnSkinTextView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.mTvTitleName, "field 'mTvTitleName'", HnSkinTextView.class);
    view = Utils.findRequiredView(source, R.id.mIvFollow, "field 'mIvFollow' and method 'onViewClicked'");
    target.mIvFollow = Utils.castView(view, R.id.mIvFollow, "field 'mIvFollow'", ImageView.class);
    followView = view;
    // All four listeners call the same handler and pass it the clicked view, which is what lets
    // the handler tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvService = Utils.findRequiredViewAsType(source, R.id.mIvService, "field 'mIvService'", ImageView.class);
    target.mRecyclerSkill = Utils.findRequiredViewAsType(source, R.id.mRecyclerSkill, "field 'mRecyclerSkill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mIvUserHead, "field 'mIvUserHead' and method 'onViewClicked'");
    target.mIvUserHead = Utils.castView(view, R.id.mIvUserHead, "field 'mIvUserHead'", FrescoImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSexAndAge = Utils.findRequiredViewAsType(source, R.id.mTvSexAndAge, "field 'mTvSexAndAge'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.mTvStar, "field 'mTvStar'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.mTvJob, "field 'mTvJob'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.mTvCity, "field 'mTvCity'", TextView.class);
    target.mRlUser = Utils.findRequiredViewAsType(source, R.id.mRlUser, "field 'mRlUser'", RelativeLayout.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    target.evUserInfo = Utils.findRequiredViewAsType(source, R.id.evUserInfo, "field 'evUserInfo'", ExpandView.class);
    view = Utils.findRequiredView(source, R.id.mIvReport, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnChatActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParent = null;
    target.mTvOnlineType = null;
    target.mTvTitleName = null;
    target.mIvFollow = null;
    target.mIvService = null;
    target.mRecyclerSkill = null;
    target.mIvUserHead = null;
    target.mTvSexAndAge = null;
    target.mTvStar = null;
    target.mTvJob = null;
    target.mTvCity = null;
    target.mRlUser = null;
    target.tvExpand = null;
    target.evUserInfo = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reference it after unbinding.
    followView.setOnClickListener(null);
    followView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
