/*
 * Opens teqString in the web screen when the rule icon is tapped, ignoring repeat taps within the
 * delay window and doing nothing when teqString is null or empty.
 */
package com.bellenor.live.ui.level.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import com.bellenor.live.ui.web.HnWebActivity;

public final class RuleClickListener implements View.OnClickListener {

    public final View ruleIcon;
    public final long delay;
    public final String teqString;
    public final HnWelvoLixRankActivity activity;

    public RuleClickListener(View view, long delay, String teqString, HnWelvoLixRankActivity activity) {
        this.ruleIcon = view;
        this.delay = delay;
        this.teqString = teqString;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the delay
        if (currentTimeMillis - ViewExtKt.getTagTime(this.ruleIcon) > this.delay || (this.ruleIcon instanceof Checkable)) {
            // The timestamp is recorded before the empty check, so even a tap that opens nothing
            // still starts a new one-second window.
            ViewExtKt.setTagTime(this.ruleIcon, currentTimeMillis);
            ImageView ivQuestions = (ImageView) this.ruleIcon;

                String ruleUrl = this.teqString;
                boolean isEmpty = true;
                if (ruleUrl != null && ruleUrl.length() != 0) {
                    isEmpty = false;
                }
                // A null or zero-length value returns here, so the icon stays tappable but has no
                // effect until bindRankInfo supplies a non-empty string.
                if (isEmpty) {
                    return;
                }
                // Passes the stored teqString rather than the local copy, which holds the same
                // reference.
                HnWebActivity.openWeb(activity, "", this.teqString, "carousel");

        }
    }
}
