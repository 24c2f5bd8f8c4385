/*
 * Clears the member search box when the cancel view is tapped, accepting at most one tap per
 * delayMillis on that view unless the view is Checkable.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

public final class SearchClearListener implements View.OnClickListener {

  public SearchClearListener(View clickView, long delayMillis, HnGuildMemberActivity activity) {
    this.clickView = clickView;
    this.delayMillis = delayMillis;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    long currentTime = System.currentTimeMillis();
    long lastClickTime = ViewExtKt.getTagTime(clickView);
    if (currentTime - lastClickTime > delayMillis || clickView instanceof Checkable) {
      ViewExtKt.setTagTime(clickView, currentTime);
      // Setting empty text lets the activity's debounced text-change subscription restore the full
      // member list.
      activity.getSearchEditText().setText("");
    }
  }

  public final View clickView;
  public final long delayMillis;
  public final HnGuildMemberActivity activity;
}
