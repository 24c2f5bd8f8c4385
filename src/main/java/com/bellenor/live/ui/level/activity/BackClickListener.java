/*
 * Closes the rank activity when the back icon is tapped, ignoring repeat taps that come within the
 * delay after the last accepted one.
 */
package com.bellenor.live.ui.level.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

public final class BackClickListener implements View.OnClickListener {

    public final View backView;
    public final long delay;
    public final HnWelvoLixRankActivity activity;


    public BackClickListener(View view, long delay, HnWelvoLixRankActivity activity) {
        this.backView = view;
        this.delay = delay;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the delay
        if (currentTimeMillis - ViewExtKt.getTagTime(this.backView) > this.delay || (this.backView instanceof Checkable)) {
            ViewExtKt.setTagTime(this.backView, currentTimeMillis);
            ImageView ivBack = (ImageView) this.backView;

                // Calls finish on the activity passed to the constructor, not on the clicked
                // view's context.
                activity.finish();

        }
    }
}
