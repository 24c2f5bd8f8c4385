/*
 * Lazy provider of the guild name for the edit activity's name field. It takes the launching
 * intent's extra under key, or "" when the entry is missing or not a String.
 */
package com.bellenor.live.ui.guild.activity;

import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class NameParamProvider extends Lambda implements Function0 {
   public final Activity activity;
   public final String key;

   public NameParamProvider(Activity activity, String key) {
      super(0);
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final Object invoke() {
      // The read is deferred to the first getNameParam call, after the activity has its intent.
      Intent intent = this.activity.getIntent();
      Object param = null;
      if (intent != null) {
         Bundle extras = intent.getExtras();
         if (extras != null) {
            param = extras.get(this.key);
         }
      }
      // For example, a name stored as a number is replaced by "" instead of failing the String
      // cast in getNameParam.
      if (!(param instanceof String)) {
         return "";
      }
      return param;
   }
}
