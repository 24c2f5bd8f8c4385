package com.bellenor.live.ui.level.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Switches to the "last" tab, page 1, ignoring taps that repeat within the delay.
 */
public final class LastTabClickListener implements View.OnClickListener {

    public final View $this_lastTabClick;
    public final long delay;
    public final HnWelvoLixRankActivity activity;

    public LastTabClickListener(View view, long delay, HnWelvoLixRankActivity activity) {
        this.$this_lastTabClick = view;
        this.delay = delay;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the delay
        if (currentTimeMillis - ViewExtKt.getTagTime(this.$this_lastTabClick) > this.delay || (this.$this_lastTabClick instanceof Checkable)) {
            ViewExtKt.setTagTime(this.$this_lastTabClick, currentTimeMillis);
            TextView tvLast = (TextView) this.$this_lastTabClick;

                // Page 1 has to exist; RankFragmentsInitializer always builds exactly two pages.
                HnWelvoLixRankActivity.highlightTabOf(activity, 1);

                HnWelvoLixRankActivity.getViewPagerOf(activity).setCurrentItem(1);

        }
    }
}
