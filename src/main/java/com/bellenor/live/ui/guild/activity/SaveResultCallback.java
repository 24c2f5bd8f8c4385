/*
 * Handles the guild update reply for the edit activity. Either outcome ends the progress dialog;
 * on success it also posts a refresh event and closes the screen.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.StringLogKt;

import app.sticky.EventChannel;

import com.hn.library.base.RequestCallback;

public final class SaveResultCallback implements RequestCallback {
   public final HnGuildEditActivity activity;

   public SaveResultCallback(HnGuildEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void requestFail(String endpoint, int badCode, String badMsg) {
      // Skips all UI work once the activity is finishing.
      if (this.activity.isFinishing()) {
         return;
      }
      this.activity.done();
      // A null message is simply dropped; the progress has already ended.
      if (badMsg != null) {
         StringLogKt.toResultState(badMsg);
      }
   }

   @Override
   public void requestSuccess(String endpoint, String tag, Object rawData) {
      if (this.activity.isFinishing()) {
         return;
      }
      this.activity.done();
      // Posts "0" on the "GUILD_REFRESH" channel before finish, so listeners on that channel can
      // react to the saved change.
      EventChannel.instance.with("GUILD_REFRESH").post("0");
      this.activity.finish();
   }

   @Override
   public void requesting() {}
}
