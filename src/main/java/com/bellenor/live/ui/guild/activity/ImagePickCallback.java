/*
 * Receives the image chosen in the picker, shows progress and uploads the file. The upload result
 * goes to the FileUploadUtil listener that the edit activity registers in getInitData.
 */
package com.bellenor.live.ui.guild.activity;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.hn.library.control.FileUploadUtil;
import com.luck.picture.lib.entity.LocalMedia;

import app.picker.OnMediaResultCallback;

public final class ImagePickCallback implements OnMediaResultCallback {
   public final HnGuildEditActivity activity;

   public ImagePickCallback(HnGuildEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(LocalMedia media) {
      Intrinsics.checkNotNullParameter(media, "result");
      // A result with an empty path does nothing, and no progress is shown.
      if (!TextUtils.isEmpty(media.getAvailablePath())) {
         this.activity.showDoing("", null);
         // On success that listener stores the returned key as coverUrl; on either outcome it
         // calls done to end the progress.
         FileUploadUtil.uploadChecked(media.getAvailablePath(), 1);
      }
   }

   @Override
   public void onCancel() {}
}
