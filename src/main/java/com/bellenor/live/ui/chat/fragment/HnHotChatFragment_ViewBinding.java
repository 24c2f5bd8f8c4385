/*
 * Connects HnHotChatFragment to its inflated layout. The constructor finds each view id in source,
 * casts it to the declared widget type and stores it in a fragment field, and it wires the top
 * user image to the fragment's onViewClicked. unbind undoes this: it nulls the fragment's fields
 * and removes the click listener, and it may be called only once per binding.
 */
package com.bellenor.live.ui.chat.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnHotChatFragment_ViewBinding implements Unbinder {
    public HnHotChatFragment target;

    /**
     * Kept so unbind can still detach the click listener after the fragment's own field has been
     * cleared.
     */
    public View viewTopUserImg;

    public HnHotChatFragment_ViewBinding(final HnHotChatFragment target, View source) {
        this.target = target;

        View view;
        target.tvTopMsgEmpty = Utils.findRequiredViewAsType(source, R.id.tvTopMsgEmpty, "field 'tvTopMsgEmpty'", TextView.class);
        // The image is both a field and a click target, so it is fetched as a plain View, cast for
        // the field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.mIvTopUserImg, "field 'mIvTopUserImg' and method 'onViewClicked'");
        target.mIvTopUserImg = Utils.castView(view, R.id.mIvTopUserImg, "field 'mIvTopUserImg'", FrescoImageView.class);
        viewTopUserImg = view;
        // The debouncing listener filters rapid repeated taps before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRlTopLeft = Utils.findRequiredViewAsType(source, R.id.mRlTopLeft, "field 'mRlTopLeft'", RelativeLayout.class);
        target.mTvTopUserName = Utils.findRequiredViewAsType(source, R.id.mTvTopUserName, "field 'mTvTopUserName'", TextView.class);
        target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
        target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
        target.llTopUserMsg = Utils.findRequiredViewAsType(source, R.id.llTopUserMsg, "field 'llTopUserMsg'", LinearLayout.class);
        target.mTvTopUserContent = Utils.findRequiredViewAsType(source, R.id.mTvTopUserContent, "field 'mTvTopUserContent'", TextView.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.mTvCountDown, "field 'mTvCountDown'", SuperTextView.class);
        target.llTopMsg = Utils.findRequiredViewAsType(source, R.id.llTopMsg, "field 'llTopMsg'", LinearLayout.class);
        target.mRlTopUser = Utils.findRequiredViewAsType(source, R.id.mRlTopUser, "field 'mRlTopUser'", RelativeLayout.class);
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
        target.ivRob = Utils.findRequiredViewAsType(source, R.id.ivRob, "field 'ivRob'", ImageView.class);
    }

    @Override
    public void unbind() {
        HnHotChatFragment target = this.target;
        // A second unbind stops here instead of going on to clear fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as spent, so any later call fails
        // at the check above.
        this.target = null;

        target.tvTopMsgEmpty = null;
        target.mIvTopUserImg = null;
        target.mRlTopLeft = null;
        target.mTvTopUserName = null;
        target.mIvRichLv = null;
        target.mIvCharmLv = null;
        target.mIvMedal = null;
        target.llTopUserMsg = null;
        target.mTvTopUserContent = null;
        target.mTvCountDown = null;
        target.llTopMsg = null;
        target.mRlTopUser = null;
        target.mFrame = null;
        target.ivRob = null;

        // Removing the listener drops the anonymous class's reference to the fragment, which it
        // captured as the final target.
        viewTopUserImg.setOnClickListener(null);
        viewTopUserImg = null;
    }
}
