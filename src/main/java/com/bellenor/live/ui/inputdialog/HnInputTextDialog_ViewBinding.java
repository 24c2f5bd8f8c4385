/*
 * Assigns each of the eleven view fields of HnInputTextDialog from the inflated layout by id and
 * type, and clears them again on unbind. ButterKnife.bind in the dialog's onCreateView creates it,
 * and the dialog keeps it as its Unbinder and calls unbind from onDestroyView.
 */
package com.bellenor.live.ui.inputdialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.live.widget.NoScrollViewPager;
import com.teamgame.top.R;

public class HnInputTextDialog_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    public HnInputTextDialog target;

    @UiThread
    public HnInputTextDialog_ViewBinding(HnInputTextDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not the expected
        // type, naming the field in the message.
        target.mRecyclerMsg = Utils.findRequiredViewAsType(source, R.id.mRecyclerMsg, "field 'mRecyclerMsg'", RecyclerView.class);
        target.mRecyclerFast = Utils.findRequiredViewAsType(source, R.id.mRecyclerFast, "field 'mRecyclerFast'", RecyclerView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", RelativeLayout.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
        target.mIvEmoji = Utils.findRequiredViewAsType(source, R.id.mIvEmoji, "field 'mIvEmoji'", ImageView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.mTvSend, "field 'mTvSend'", TextView.class);
        target.mLLInput = Utils.findRequiredViewAsType(source, R.id.mLLInput, "field 'mLLInput'", LinearLayout.class);
        target.mVpFunction = Utils.findRequiredViewAsType(source, R.id.mVpFunction, "field 'mVpFunction'", NoScrollViewPager.class);
        target.mRlBottomContainer = Utils.findRequiredViewAsType(source, R.id.mRlBottomContainer, "field 'mRlBottomContainer'", RelativeLayout.class);
        target.llAllRoom = Utils.findRequiredViewAsType(source, R.id.llAllRoom, "field 'llAllRoom'", LinearLayout.class);
        target.ivAllRoom = Utils.findRequiredViewAsType(source, R.id.ivAllRoom, "field 'ivAllRoom'", ImageView.class);
    }

    @Override
    public void unbind() {
        HnInputTextDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog sees null for each view, so its methods must check before
        // touching them.
        target.mRecyclerMsg = null;
        target.mRecyclerFast = null;
        target.mLlContent = null;
        target.mEtContent = null;
        target.mIvEmoji = null;
        target.mTvSend = null;
        target.mLLInput = null;
        target.mVpFunction = null;
        target.mRlBottomContainer = null;
        target.llAllRoom = null;
        target.ivAllRoom = null;
    }
}
