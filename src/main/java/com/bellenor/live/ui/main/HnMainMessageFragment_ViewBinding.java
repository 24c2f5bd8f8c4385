/*
 * Connects HnMainMessageFragment's annotated fields and its onClick handler to views in the
 * inflated layout, and undoes that on unbind. The constructor looks up each required view by id,
 * casts it where a type is needed, and installs debouncing listeners on three clickable views.
 * unbind clears the fragment's fields and those listeners, and may run only once.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;
import com.bellenor.live.room.view.HnMoveLinerLayout;

public class HnMainMessageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that null state to detect a second call.
     */
    public HnMainMessageFragment target;

    /**
     * Kept only so unbind can remove the listeners. mIvAttention has no field on the fragment, so
     * viewIvAttention is its only reference here.
     */
    public View viewIvHotChat;
    public View viewTvNeglect;
    public View viewIvAttention;

    public HnMainMessageFragment_ViewBinding(final HnMainMessageFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing and, for the typed variant, if the view
        // has another type, so the layout and the fields must stay in step.
        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.mTvNeglect, "field 'mTvNeglect' and method 'onClick'");
        target.mTvNeglect = Utils.castView(view, R.id.mTvNeglect, "field 'mTvNeglect'", ImageView.class);
        viewTvNeglect = view;
        // Every tap is sent to the fragment's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvHotChat, "field 'mIvHotChat' and method 'onClick'");
        target.mIvHotChat = Utils.castView(view, R.id.mIvHotChat, "field 'mIvHotChat'", ImageView.class);

        viewIvHotChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'viewStatus'");
        target.mLlMoveView = Utils.findRequiredViewAsType(source, R.id.mLlMoveView, "field 'mLlMoveView'", HnMoveLinerLayout.class);
        // Bound for its click only; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.mIvAttention, "method 'onClick'");
        viewIvAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HnMainMessageFragment target = this.target;
        if (target == null) {
            // A second unbind throws instead of touching fields that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSlidTab = null;
        target.mViewPager = null;
        target.mTvNeglect = null;
        target.mIvHotChat = null;
        target.viewStatus = null;
        target.mLlMoveView = null;
        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the fragment.
        viewTvNeglect.setOnClickListener(null);
        this.viewTvNeglect = null;
        viewIvHotChat.setOnClickListener(null);
        this.viewIvHotChat = null;
        viewIvAttention.setOnClickListener(null);
        this.viewIvAttention = null;
    }

}
