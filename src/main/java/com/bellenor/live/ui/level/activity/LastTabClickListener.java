/*
 * Switches the rank screen to its second tab when that tab label is tapped, ignoring repeat taps
 * within the delay window.
 */
package com.bellenor.live.ui.level.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

public final class LastTabClickListener implements View.OnClickListener {

    public final View lastTab;
    public final long delay;
    public final HnWelvoLixRankActivity activity;

    public LastTabClickListener(View view, long delay, HnWelvoLixRankActivity activity) {
        this.lastTab = view;
        this.delay = delay;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the delay
        if (currentTimeMillis - ViewExtKt.getTagTime(this.lastTab) > this.delay || (this.lastTab instanceof Checkable)) {
            ViewExtKt.setTagTime(this.lastTab, currentTimeMillis);
            TextView tvLast = (TextView) this.lastTab;

                // Highlights at once for quick feedback. When setCurrentItem then changes the
                // page, onPageSelected highlights again and swaps the scroll container.
                activity.highlightTab(1);

                activity.getMViewPager().setCurrentItem(1);

        }
    }
}
