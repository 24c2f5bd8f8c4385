/*
 * Assigns the WebView fragment's loading layout and frame from the root view in the constructor,
 * and nulls them in unbind, which throws if called a second time.
 */
package com.bellenor.live.ui.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

public class HnMostRichFragment_ViewBinding implements Unbinder {
    public HnMostRichFragment target;

    public HnMostRichFragment_ViewBinding(HnMostRichFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or holds a different view type.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HnMostRichFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingLayout = null;
        target.mFrame = null;
    }
}
