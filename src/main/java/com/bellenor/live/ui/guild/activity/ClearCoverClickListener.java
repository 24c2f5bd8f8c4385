/*
 * Throttled click listener that removes the guild cover in the edit activity. It blanks both the
 * stored cover value and the displayed image.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

import app.image.FrescoLoader;

public final class ClearCoverClickListener implements View.OnClickListener {
   public final long delayMillis;
   public final HnGuildEditActivity activity;
   public final View view;

   @Override
   public final void onClick(View v) {
      long currentClickTime = System.currentTimeMillis();
      // Ignores repeated clicks within delayMillis
      if (currentClickTime - ViewExtKt.getTagTime(this.view) > this.delayMillis || this.view instanceof Checkable) {
         ViewExtKt.setTagTime(this.view, currentClickTime);
         // An empty coverUrl is what SaveClickListener then sends as the cover to updateGuild,
         // unless a new upload replaces it first.
         this.activity.coverUrl = "";
         // Loading "" into the head view replaces the picture that was shown.
         FrescoLoader.loadImageWithHierarchy(this.activity.getHeadImageView(), "");
      }
   }

   public ClearCoverClickListener(View view, long delayMillis, HnGuildEditActivity activity) {
      this.view = view;
      this.delayMillis = delayMillis;
      this.activity = activity;
   }
}
