/*
 * Binds HnMessageFragment to its layout. The list, the refresh frame and the notification bar
 * become fragment fields. The notify-open text and the close icon are looked up only as click
 * targets, and both call onViewClicked with the tapped view, so the fragment tells them apart by
 * that view. unbind clears the fields and both listeners and may run only once.
 */
package com.bellenor.live.ui.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnMessageFragment_ViewBinding implements Unbinder {
    public HnMessageFragment target;

    public View viewNotifyOpen;

    public View viewClose;

    public HnMessageFragment_ViewBinding(final HnMessageFragment target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mRlNotify = Utils.findRequiredViewAsType(source, R.id.mRlNotify, "field 'mRlNotify'", LinearLayout.class);
        // No fragment field is set for this view, so viewNotifyOpen is the only reference kept,
        // and unbind needs it.
        view = Utils.findRequiredView(source, R.id.mTvNotifyOpen, "method 'onViewClicked'");
        viewNotifyOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HnMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mRlNotify = null;

        // Both click targets are detached here because their listeners hold the fragment.
        viewNotifyOpen.setOnClickListener(null);
        viewNotifyOpen = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
