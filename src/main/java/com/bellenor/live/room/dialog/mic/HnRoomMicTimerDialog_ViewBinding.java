/*
 * This ButterKnife-style binding assigns the timer dialog's recycler and loading layout from the
 * inflated view and routes the cancel view's clicks to onViewClicked. unbind undoes all of this.
 */
package com.bellenor.live.room.dialog.mic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.teamgame.top.R;

public class HnRoomMicTimerDialog_ViewBinding implements Unbinder {
    private HnRoomMicTimerDialog target;

    private View mTvCancelView;

    /**
     * Each findRequired lookup throws if its id is missing from the layout or the view has the
     * wrong type, so a layout change fails at bind time.
     */
    public HnRoomMicTimerDialog_ViewBinding(final HnRoomMicTimerDialog target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", HnMeaRecyclerView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        mTvCancelView = view;
        // The debouncing listener drops clicks that follow one another too quickly, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HnRoomMicTimerDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.mLoadLayout = null;

        // The click listener is removed so the detached view no longer holds the dialog.
        mTvCancelView.setOnClickListener(null);
        mTvCancelView = null;
    }
}
