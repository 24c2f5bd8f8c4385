/*
 * Switches the rank screen back to its first tab when that tab label is tapped, ignoring repeat
 * taps within the delay window.
 */
package com.bellenor.live.ui.level.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

public final class NowTabClickListener implements View.OnClickListener {

    public final View nowTab;
    public final long delay;
    public final HnWelvoLixRankActivity activity;

    public NowTabClickListener(View view, long delay, HnWelvoLixRankActivity activity) {
        this.nowTab = view;
        this.delay = delay;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the delay
        if (currentTimeMillis - ViewExtKt.getTagTime(this.nowTab) > this.delay || (this.nowTab instanceof Checkable)) {
            ViewExtKt.setTagTime(this.nowTab, currentTimeMillis);
            TextView tvNow = (TextView) this.nowTab;

                // Restyles immediately; the pager's onPageSelected callback repeats this and swaps
                // the scroll container when the page actually changes.
                activity.highlightTab(0);

                activity.getMViewPager().setCurrentItem(0);

        }
    }
}
