/*
 * Connects HnCommunityCommentActivity to its layout. It finds the comment list, the
 * pull-to-refresh container, the loading layout, the message text, the emoji icon, the send text
 * and the input row, and stores them in the activity's fields. Only the input row gets a click
 * listener, which calls onViewClicked. unbind clears every field, removes that listener and throws
 * if it is called a second time.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnCommunityCommentActivity_ViewBinding implements Unbinder {
    public HnCommunityCommentActivity target;

    public View view;

    public HnCommunityCommentActivity_ViewBinding(final HnCommunityCommentActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing from the layout or the view
        // is of a different type. A layout edit that drops one of these views therefore fails
        // right at bind time.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.mTvMsg, "field 'mTvMsg'", TextView.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.mTvSend, "field 'mTvSend'", TextView.class);
        // The input row is both stored in a field and used as a click source. The same view is
        // also kept in this.view for unbind.
        View view = Utils.findRequiredView(source, R.id.mLLInput, "field 'mLLInput' and method 'onViewClicked'");
        target.mLLInput = Utils.castView(view, R.id.mLLInput, "field 'mLLInput'", LinearLayout.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken before target is nulled, so every field below can still be
        // cleared. The null check makes a repeated call throw.
        HnCommunityCommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mHnLoadingLayout = null;
        target.mTvMsg = null;
        target.ivEmoji = null;
        target.mTvSend = null;
        target.mLLInput = null;

        view.setOnClickListener(null);
        view = null;
    }
}
