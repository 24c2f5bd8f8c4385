/*
 * Binds the FrameLayout field mFrame and the LinearLayout field mLlContent of HnChatPublicFragment
 * by view id. unbind sets both fields and the target back to null and throws IllegalStateException
 * if it is called a second time.
 */
package com.bellenor.live.ui.chat.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnChatPublicFragment_ViewBinding implements Unbinder {
    public HnChatPublicFragment target;

    public HnChatPublicFragment_ViewBinding(HnChatPublicFragment target, View source) {
        this.target = target;

        target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HnChatPublicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mFrame = null;
        target.mLlContent = null;
    }
}
