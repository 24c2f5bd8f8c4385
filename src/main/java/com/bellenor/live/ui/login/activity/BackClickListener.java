/*
 * Back-button click handler for HnVerifyCodeDiaActivity: a tap finishes the activity unless the
 * last accepted tap on the same view, stored through ViewExtKt's tag time, was within
 * debounceMillis.
 */
package com.bellenor.live.ui.login.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

public final class BackClickListener implements View.OnClickListener {
    public final View view;
    public final long debounceMillis;
    public final HnVerifyCodeDiaActivity activity;

    @Override
    public final void onClick(View v)
	{
	  // Checkable views skip the time check and act on every tap.
	  long now = System.currentTimeMillis();
		// ignore repeated clicks within the debounce interval
		if(now - ViewExtKt.getTagTime(view) > debounceMillis || view instanceof Checkable)
		{
		  ViewExtKt.setTagTime(view, now);
			activity.finish();
		}
	}

	 public BackClickListener (View view,  long debounceMillis, HnVerifyCodeDiaActivity activity) {
        this.view = view;
        this.debounceMillis = debounceMillis;
        this.activity = activity;
    }
}
