/*
 * This binding wires the message list dialog's views to its fields: the list, pull-to-refresh
 * frame, loading layout, top-message widgets, flipper and rich-user header and info. It routes
 * clicks on two containers to one onViewClicked(View) method. unbind nulls every field and removes
 * both listeners, and it may run only once.
 */
package com.bellenor.live.room.dialog.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnRoomMsgListDialog_ViewBinding implements Unbinder {
    private HnRoomMsgListDialog target;

    private View topMessageLayoutView;

    private View mLlRichMsgView;

    /**
     * Every lookup is required, so the layout must contain all ten field ids and both click ids
     * with matching types, or construction throws.
     */
    public HnRoomMsgListDialog_ViewBinding(final HnRoomMsgListDialog target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
        target.mIvTopUserHead = Utils.findRequiredViewAsType(source, R.id.mIvTopUserHead, "field 'mIvTopUserHead'", FrescoImageView.class);
        target.mIvTopNoUser = Utils.findRequiredViewAsType(source, R.id.mIvTopNoUser, "field 'mIvTopNoUser'", ImageView.class);
        target.mTvTopUserName = Utils.findRequiredViewAsType(source, R.id.mTvTopUserName, "field 'mTvTopUserName'", TextView.class);
        target.mTvTopUserContent = Utils.findRequiredViewAsType(source, R.id.mTvTopUserContent, "field 'mTvTopUserContent'", TextView.class);
        target.vfMessage = Utils.findRequiredViewAsType(source, R.id.vfMessage, "field 'vfMessage'", ViewFlipper.class);
        // The field name differs from the layout id: ivRichHeader is bound to R.id.ivHeader.
        target.ivRichHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivRichHeader'", FrescoImageView.class);
        target.tvRichInfo = Utils.findRequiredViewAsType(source, R.id.tvRichInfo, "field 'tvRichInfo'", TextView.class);
        View view;
        // The top-message layout and mLlRichMsg share one handler. The clicked view is passed
        // through, so the dialog must tell the two apart by the view's id.
        view = Utils.findRequiredView(source, R.id.topMessageLayout, "method 'onViewClicked'");
        topMessageLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlRichMsg, "method 'onViewClicked'");
        mLlRichMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HnRoomMsgListDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing fields makes a second unbind throw instead of failing
        // on the null click views.
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
        target.mIvTopUserHead = null;
        target.mIvTopNoUser = null;
        target.mTvTopUserName = null;
        target.mTvTopUserContent = null;
        target.vfMessage = null;
        target.ivRichHeader = null;
        target.tvRichInfo = null;

        // The listeners are removed before the view references are dropped, so the detached
        // containers stop calling into the dialog.
        topMessageLayoutView.setOnClickListener(null);
        topMessageLayoutView = null;
        mLlRichMsgView.setOnClickListener(null);
        mLlRichMsgView = null;
    }
}
