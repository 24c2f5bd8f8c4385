/*
 * This binding assigns the chat dialog's name text view and routes clicks on the close view to
 * onViewClicked, and unbind reverses both.
 */
package com.bellenor.live.room.dialog.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnRoomMsgChatDialog_ViewBinding implements Unbinder {
    private HnRoomMsgChatDialog target;

    private View mIvCloseView;

    /**
     * If either id is missing from the layout, binding throws here rather than failing later at
     * first use.
     */
    public HnRoomMsgChatDialog_ViewBinding(final HnRoomMsgChatDialog target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", HnSkinTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
        mIvCloseView = view;
        // Debounced, so rapid repeated taps on close reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HnRoomMsgChatDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind hits the exception above.
        this.target = null;

        target.mTvName = null;

        mIvCloseView.setOnClickListener(null);
        mIvCloseView = null;
    }
}
