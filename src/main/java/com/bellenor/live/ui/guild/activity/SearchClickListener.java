/*
 * Opens HnGuildSearchActivity through the rank activity's openActivity when the search field is
 * tapped, ignoring repeat taps that fall within delayMillis of the last accepted tap on
 * targetView.
 */
package com.bellenor.live.ui.guild.activity;

import android.view.View;
import android.widget.Checkable;

import app.color.ViewExtKt;

// Ignores clicks that come within delayMillis of the previous one
public final class SearchClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final HnGuildRankActivity activity;

    public SearchClickListener(View targetView, long delayMillis, HnGuildRankActivity activity) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // Checkable views skip the time check; the comparison is strict, so with a 1000 ms window
        // a tap exactly 1000 ms later is still dropped.
        boolean shouldInvoke = (now - ViewExtKt.getTagTime(targetView)) > delayMillis || targetView instanceof Checkable;
        if (shouldInvoke) {
            ViewExtKt.setTagTime(targetView, now);
            activity.openActivity(HnGuildSearchActivity.class);
        }
    }
}
