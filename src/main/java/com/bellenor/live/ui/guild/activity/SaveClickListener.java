/*
 * Throttled click listener for the save button. It sends the edited name, the current cover value
 * and the description to HnGuildBiz.updateGuild, and SaveResultCallback handles the reply.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

public final class SaveClickListener implements View.OnClickListener {
   public final long delayMillis;
   public final HnGuildEditActivity activity;
   public final View view;

   @Override
   public final void onClick(View v) {
      long currentClickTime = System.currentTimeMillis();
      // Ignores repeated clicks within delayMillis
      if (currentClickTime - ViewExtKt.getTagTime(this.view) > this.delayMillis || this.view instanceof Checkable) {
         ViewExtKt.setTagTime(this.view, currentClickTime);
         // The progress shown here is ended by SaveResultCallback calling done on success or
         // failure, unless the activity is already finishing.
         this.activity.showDoing("", null);
         // The text is read at click time. coverUrl may be the intent's value, an uploaded key, or
         // "" after clearing.
         this.activity.getBiz().updateGuild(this.activity.getNameView().getText().toString(),
                 this.activity.coverUrl, this.activity.getSignView().getText().toString(),
                 new SaveResultCallback(this.activity));
      }
   }

   public SaveClickListener(View view, long delayMillis, HnGuildEditActivity activity) {
      this.view = view;
      this.delayMillis = delayMillis;
      this.activity = activity;
   }
}
