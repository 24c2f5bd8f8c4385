/*
 * Binds the box-rule dialog's WebView wrapper and loading layout from the inflated layout,
 * throwing if either is missing, and clears both fields on unbind.
 */
package com.bellenor.live.ui.gift.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.HnWebViewWithProgress;
import com.teamgame.top.R;

public class HnBoxRuleDialog_ViewBinding implements Unbinder {
    private HnBoxRuleDialog target;

    public HnBoxRuleDialog_ViewBinding(HnBoxRuleDialog target, View source) {
        this.target = target;

        target.mWebPro = Utils.findRequiredViewAsType(source, R.id.mWebPro, "field 'mWebPro'", HnWebViewWithProgress.class);
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnBoxRuleDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebPro = null;
        target.mHnLoadingLayout = null;
    }
}
