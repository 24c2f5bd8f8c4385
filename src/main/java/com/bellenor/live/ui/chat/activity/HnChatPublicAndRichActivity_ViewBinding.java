/*
 * Connects the fields and click handler of HnChatPublicAndRichActivity to its layout views, as
 * ButterKnife bindings do: the constructor looks up and assigns views and listeners, and unbind
 * releases them.
 */
package com.bellenor.live.ui.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnChatPublicAndRichActivity_ViewBinding implements Unbinder {
  public HnChatPublicAndRichActivity target;

  public View ivQuestionView;

  public View ivBackView;

  public HnChatPublicAndRichActivity_ViewBinding(final HnChatPublicAndRichActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, naming the field or method
    // from the description string.
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivQuestion, "field 'ivQuestion' and method 'onClick'");
    target.ivQuestion = Utils.castView(view, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    ivQuestionView = view;
    // Both clickable views go to the activity's single onClick, which switches on the view id; the
    // debouncing listener drops repeat taps that arrive before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnChatPublicAndRichActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
    target.ivQuestion = null;

    // Clearing the listeners drops their references to the activity, which they hold through the
    // final target parameter.
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
