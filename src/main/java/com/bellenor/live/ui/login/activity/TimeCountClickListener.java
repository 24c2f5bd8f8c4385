/*
 * Resend-code click handler: after the same debounce on the view's stored tap time, it asks
 * HnVerifyCodeDiaActivity to send a new SMS code to its phone number, but only once the activity's
 * countdown has reached zero.
 */
package com.bellenor.live.ui.login.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

public final class TimeCountClickListener implements View.OnClickListener{
    public final View view;
    public final long debounceMillis;
    public final HnVerifyCodeDiaActivity activity;

    public TimeCountClickListener (View view,  long debounceMillis, HnVerifyCodeDiaActivity activity) {
        this.view = view;
        this.debounceMillis = debounceMillis;
        this.activity = activity;
    }

	@Override
	public final void onClick(View v)
	{

			long now = System.currentTimeMillis();
		// ignore repeated clicks within the debounce interval
		if(now - ViewExtKt.getTagTime(view) > debounceMillis || view instanceof Checkable){
		  // The tap time is stored even when the countdown blocks the request, so taps during the
		  // countdown also restart the debounce window.
		  ViewExtKt.setTagTime(view, now);
			// a new code can only be requested once the countdown has ended
			if(activity.countDownSeconds <= 0L) {
				HnVerifyCodeDiaActivity current = activity;
				String phone = current.getPhoneNum();
				current.requestVerifyCode(phone);
			}
		}
	}
}
