/*
 * Dismisses the preview dialog when its root view is tapped, but drops taps that come within
 * debounceTime milliseconds of the last accepted one. The last accepted time is read from and
 * written to the clicked view through the ViewExtKt tag-time helpers.
 */
package app.gift.dialog;

import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import app.color.ViewExtKt;

/**
 * Dismisses the dialog on click, ignoring repeat taps within the debounce
 * interval; checkable views are never debounced.
 */
public final class ClickDebounceListener implements View.OnClickListener {
    public final View clickedView;
    public final long debounceTime;
    public final MallPreviewDialog dialog;

    public ClickDebounceListener(View view, long debounceTime, MallPreviewDialog mallPreviewDialog) {
        clickedView = view;
        this.debounceTime = debounceTime;
        dialog = mallPreviewDialog;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Checkable views skip the interval test. With debounceTime 1000, a tap 1500 ms after the
        // last accepted one passes, and a tap after 800 ms is dropped.
        if (currentTime - ViewExtKt.getTagTime(clickedView) > debounceTime || (clickedView instanceof Checkable)) {
            ViewExtKt.setTagTime(clickedView, currentTime);
            RelativeLayout layout = (RelativeLayout) clickedView;
            dialog.dismissAllowingStateLoss();
        }
    }
}
