/*
 * Opens HnGuildActivity with an empty string when the rank screen's guild subtitle is tapped,
 * dropping taps that arrive within delayMillis of the last accepted one on the same view.
 */
package com.bellenor.live.ui.guild.activity;

import android.view.View;
import android.widget.Checkable;

import app.color.ViewExtKt;

// Ignores clicks that come within delayMillis of the previous one
public final class GuildOpenListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final HnGuildRankActivity activity;

    public GuildOpenListener(View targetView, long delayMillis, HnGuildRankActivity activity) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        boolean shouldInvoke = (now - ViewExtKt.getTagTime(targetView)) > delayMillis || targetView instanceof Checkable;
        if (shouldInvoke) {
            // The stored time moves only on accepted taps, so taps every 500 ms against a 1000 ms
            // window are accepted at 0, 1500 and 3000, not every second tap.
            ViewExtKt.setTagTime(targetView, now);
            HnGuildActivity.Companion.start(activity, "");
        }
    }
}
