/*
 * Wires the dialog's views from the inflated layout. The timer and clear-heartbeat text views are
 * assigned to its fields, and all four rows get a debouncing click listener that calls
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners, so the
 * views no longer reference the dialog.
 */
package com.bellenor.live.room.dialog.mic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnRoomHostMicOperateDialog_ViewBinding implements Unbinder {
    private HnRoomHostMicOperateDialog target;
    
    /**
     * Views kept only so unbind can detach their listeners later.
     */
    private View mTvTimerView;
    private View mTvClearHeartbeatView;
    private View mTvDownMicView;
    private View mTvCancelView;
    
    @UiThread
    public HnRoomHostMicOperateDialog_ViewBinding(HnRoomHostMicOperateDialog target, View source) {
        this.target = target;
        
        View view;
        // findRequiredView throws with the given description if the layout lacks the id, so
        // dropping any of these four views from the layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.mTvTimer, "field 'mTvTimer' and method 'onViewClicked'");
        target.mTvTimer = Utils.castView(view, R.id.mTvTimer, "field 'mTvTimer'", TextView.class);
        mTvTimerView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvClearHeartbeat, "field 'mTvClearHeartbeat' and method 'onViewClicked'");
        target.mTvClearHeartbeat = Utils.castView(view, R.id.mTvClearHeartbeat, "field 'mTvClearHeartbeat'", TextView.class);
        mTvClearHeartbeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The down-mic and cancel rows have no field on the dialog, only this click binding.
        view = Utils.findRequiredView(source, R.id.mTvDownMic, "method 'onViewClicked'");
        mTvDownMicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        mTvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    
    @Override
    public void unbind() {
        HnRoomHostMicOperateDialog target = this.target;
        // A second unbind throws, and the dialog only checks for a null binder, so unbind must run
        // exactly once per bind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mTvTimer = null;
        target.mTvClearHeartbeat = null;
        
        mTvTimerView.setOnClickListener(null);
        mTvTimerView = null;
        mTvClearHeartbeatView.setOnClickListener(null);
        mTvClearHeartbeatView = null;
        mTvDownMicView.setOnClickListener(null);
        mTvDownMicView = null;
        mTvCancelView.setOnClickListener(null);
        mTvCancelView = null;
    }
}
