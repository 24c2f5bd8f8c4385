/*
 * Attaches HnSearchResultActivity's views in the constructor and detaches them in unbind. Each
 * required view is looked up in source and stored in the activity's field. The two clickable views
 * are also kept in searchView and cancelView so unbind can remove their listeners. unbind may run
 * once; a second call throws.
 */
package com.bellenor.live.ui.search.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.edit.HnEditText;
import com.teamgame.top.R;

/**
 * Binds the search result page's views and its cancel and search clicks (what ButterKnife's
 * processor makes from the annotations of HnSearchResultActivity).
 */
public class HnSearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, and that is how a repeated unbind is detected.
     */
    public HnSearchResultActivity target;

    public View cancelView;

    public View searchView;

    public HnSearchResultActivity_ViewBinding(final HnSearchResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source. The description string only appears
        // in that error message.
        view = Utils.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onViewSearch'");
        target.mTvSearch = Utils.castView(view, R.id.mTvSearch, "field 'mTvSearch'", TextView.class);
        searchView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call to onViewSearch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewSearch();
            }
        });
        target.mLlClick = Utils.findRequiredViewAsType(source, R.id.mLlClick, "field 'mLlClick'", LinearLayout.class);
        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
        // mTvCancel has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HnSearchResultActivity target = this.target;
        // Reading target into a local first lets the fields be cleared through it after
        // this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSearch = null;
        target.mLlClick = null;
        target.mSlidTab = null;
        target.mViewPager = null;
        target.mEtSearch = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reach it.
        searchView.setOnClickListener(null);
        searchView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
