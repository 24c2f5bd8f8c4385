/*
 * Closes the guild rank screen when its back button is tapped, keeping a per-view timestamp
 * through ViewExtKt so that quick repeat taps are dropped.
 */
package com.bellenor.live.ui.guild.activity;

import android.view.View;
import android.widget.Checkable;

import app.color.ViewExtKt;

// Ignores clicks that come within delayMillis of the previous one
public final class CloseClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final HnGuildRankActivity activity;

    public CloseClickListener(View targetView, long delayMillis, HnGuildRankActivity activity) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // A Checkable target always passes; otherwise with delayMillis 1000 and the last accepted
        // tap at 5000, a tap at 5800 is dropped and one at 6001 finishes the activity.
        boolean shouldInvoke = (now - ViewExtKt.getTagTime(targetView)) > delayMillis || targetView instanceof Checkable;
        if (shouldInvoke) {
            ViewExtKt.setTagTime(targetView, now);
            activity.finish();
        }
    }
}
