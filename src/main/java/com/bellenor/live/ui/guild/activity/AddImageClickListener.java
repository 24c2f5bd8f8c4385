/*
 * Click listener for the guild edit screen's add-image button. It throttles taps, then starts the
 * permission and image-picker flow through the activity's checkPermission.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

public final class AddImageClickListener implements View.OnClickListener {
   public final long delayMillis;
   public final HnGuildEditActivity activity;
   public final View view;

   @Override
   public final void onClick(View v) {
      long currentClickTime = System.currentTimeMillis();
      // Ignores repeated clicks within delayMillis
      if (currentClickTime - ViewExtKt.getTagTime(this.view) > this.delayMillis || this.view instanceof Checkable) {
         // Stores this click's time on the view, so the next tap is measured from it. With
         // delayMillis 1000, a tap 600 ms later is dropped.
         ViewExtKt.setTagTime(this.view, currentClickTime);
         this.activity.checkPermission();
      }
   }

   public AddImageClickListener(View view, long delayMillis, HnGuildEditActivity activity) {
      this.view = view;
      this.delayMillis = delayMillis;
      this.activity = activity;
   }
}
