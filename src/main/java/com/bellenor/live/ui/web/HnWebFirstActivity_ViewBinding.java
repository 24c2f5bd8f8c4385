/*
 * Connects each @BindView field of HnWebFirstActivity to its view in the inflated layout and
 * releases those links on unbind. The constructor looks up each required view in source by the
 * same resource ids that the activity's annotations use, checks it against the field's type and
 * stores it in the target. unbind nulls the same fields once.
 */
package com.bellenor.live.ui.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

import pl.droidsonroids.gif.GifImageView;

public class HnWebFirstActivity_ViewBinding implements Unbinder {
  public HnWebFirstActivity target;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is missing from activity_hn_web_page,
   * and the quoted field description is used in that error. mFrame must be present before the
   * activity's initView adds the WebView to it.
   */
  public HnWebFirstActivity_ViewBinding(HnWebFirstActivity target, View source) {
    this.target = target;

    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.bar_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mIvBackClose = Utils.findRequiredViewAsType(source, R.id.mIvBackClose, "field 'mIvBackClose'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", Toolbar.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", GifImageView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
  }

  /**
   * Clearing this.target first makes a second unbind call throw instead of nulling the fields
   * again. After unbind, ivLoading is null, which showLoadingGif checks for.
   */
  @Override
  public void unbind() {
    HnWebFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mIvBackClose = null;
    target.mTitleBar = null;
    target.ivLoading = null;
    target.llEmptyView = null;
  }
}
