package com.bellenor.live.ui.guild.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

/**
 * Sends the edited guild data, ignoring repeat taps within delayMillis.
 */
public final class SaveClickListener implements View.OnClickListener {
   public final long delayMillis;
   public final HnGuildEditActivity unit;
   public final View view;

   @Override
   public final void onClick(View v) {
      long currentClickTime = System.currentTimeMillis();
      // Ignores repeated clicks within delayMillis
      if (currentClickTime - ViewExtKt.getTagTime(this.view) > this.delayMillis || this.view instanceof Checkable) {
         ViewExtKt.setTagTime(this.view, currentClickTime);
         this.unit.showDoing("", null);
         // Sends the current name, cover and sign text. The cover is "" if it was cleared.
         // Progress is shown before the call and dismissed by SaveResultCallback.
         this.unit.getBiz().updateGuild(this.unit.getNameView().getText().toString(),
                 this.unit.coverUrl, this.unit.getSignView().getText().toString(),
                 new SaveResultCallback(this.unit));
      }
   }

   public SaveClickListener(View view, long delayMillis, HnGuildEditActivity unit) {
      this.view = view;
      this.delayMillis = delayMillis;
      this.unit = unit;
   }
}
