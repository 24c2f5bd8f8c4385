/*
 * Looks up each required view of HnAboutUsActivity in source and assigns it to the activity's
 * field. The five clickable views (phone, QQ, Wx, email, versions) are also held here, only so
 * unbind can remove their listeners. All five send the clicked view to one onViewClicked, which
 * must tell them apart by view. unbind clears every field the constructor set, and a second unbind
 * throws.
 */
package com.bellenor.live.ui.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hn.library.fresco.FrescoImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teamgame.top.R;

/**
 * Binds the about screen's views when constructed, with the contact rows' and version's clicks
 * going to onViewClicked; unbind releases them.
 */
public class HnAboutUsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it to mark the bindings cleared.
   */
  public HnAboutUsActivity target;

  /**
   * Each of these five holds a view that has a listener to remove in unbind; the other views need
   * no such field.
   */
  public View viewmTvEmail;
  public View viewmTvPhone;
  public View viewmTvWx;
  public View viewmTvVersions;
  public View viewmTvQQ;

  public HnAboutUsActivity_ViewBinding(final HnAboutUsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The layout therefore must contain every id listed here.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.mIvLogo, "field 'mIvLogo'", FrescoImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mIvQcode = Utils.findRequiredViewAsType(source, R.id.mIvQcode, "field 'mIvQcode'", FrescoImageView.class);
    target.mTvQcodeHint = Utils.findRequiredViewAsType(source, R.id.mTvQcodeHint, "field 'mTvQcodeHint'", TextView.class);
    // A view that is both a field and a click source is found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.mTvPhone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    viewmTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvQQ, "field 'mTvQQ' and method 'onViewClicked'");
    target.mTvQQ = Utils.castView(view, R.id.mTvQQ, "field 'mTvQQ'", TextView.class);
    viewmTvQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWx, "field 'mTvWx' and method 'onViewClicked'");
    target.mTvWx = Utils.castView(view, R.id.mTvWx, "field 'mTvWx'", TextView.class);
    viewmTvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as phone, QQ and Wx: one lookup, one cast, one debounced listener.
    view = Utils.findRequiredView(source, R.id.mTvEmail, "field 'mTvEmail' and method 'onViewClicked'");
    target.mTvEmail = Utils.castView(view, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
    viewmTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks are bound by type only and get no view field here.
    target.mTvCopyRight = Utils.findRequiredViewAsType(source, R.id.mTvCopyRight, "field 'mTvCopyRight'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.mTvCompany, "field 'mTvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvVersions, "field 'mTvVersions' and method 'onViewClicked'");
    target.mTvVersions = Utils.castView(view, R.id.mTvVersions, "field 'mTvVersions'", TextView.class);
    viewmTvVersions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The llTest and llTest2 rows and their text views are required like the rest, whether or not
    // the activity shows them.
    target.llTest = Utils.findRequiredViewAsType(source, R.id.llTest, "field 'llTest'", LinearLayout.class);
    target.mTvChangeUrl = Utils.findRequiredViewAsType(source, R.id.mTvChangeUrl, "field 'mTvChangeUrl'", TextView.class);
    target.llTest2 = Utils.findRequiredViewAsType(source, R.id.llTest2, "field 'llTest2'", LinearLayout.class);
    target.mTvLogWindow = Utils.findRequiredViewAsType(source, R.id.mTvLogWindow, "field 'mTvLogWindow'", TextView.class);
    target.mTvTrack = Utils.findRequiredViewAsType(source, R.id.mTvTrack, "field 'mTvTrack'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tvPlatform, "field 'tvPlatform'", TextView.class);
    target.mTvCacheWindow = Utils.findRequiredViewAsType(source, R.id.mTvCacheWindow, "field 'mTvCacheWindow'", TextView.class);
  }

  @Override
  public void unbind() {
    HnAboutUsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no view from this layout after unbind.
    target.mIvLogo = null;
    target.mTvHint = null;
    target.mIvQcode = null;
    target.mTvQcodeHint = null;
    target.mTvPhone = null;
    target.mTvQQ = null;
    target.mTvWx = null;
    target.mTvEmail = null;
    target.mTvCopyRight = null;
    target.mTvCompany = null;
    target.mTvVersions = null;
    target.llTest = null;
    target.mTvChangeUrl = null;
    target.llTest2 = null;
    target.mTvLogWindow = null;
    target.mTvTrack = null;
    target.tvPlatform = null;
    target.mTvCacheWindow = null;

    // Removing each listener drops the anonymous class that holds the activity; each field is then
    // nulled so this object holds no view either.
    viewmTvEmail.setOnClickListener(null);
    viewmTvEmail = null;
    viewmTvPhone.setOnClickListener(null);
    viewmTvPhone = null;
    viewmTvWx.setOnClickListener(null);
    viewmTvWx = null;
    viewmTvVersions.setOnClickListener(null);
    viewmTvVersions = null;
    viewmTvQQ.setOnClickListener(null);
    viewmTvQQ = null;
  }
}
