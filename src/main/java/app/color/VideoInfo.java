/*
 * Immutable pair of a media file and an md5 string. Both are null-checked at construction, and
 * equals, hashCode and toString all use both fields.
 */
package app.color;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class VideoInfo {
   public final File file;
   public final String md5;

   public VideoInfo(File file, String md5) {
      Intrinsics.checkNotNullParameter(file, "file");
      Intrinsics.checkNotNullParameter(md5, "md5");
      this.file = file;
      this.md5 = md5;
   }

   public final File getFile() {
      return this.file;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VideoInfo)) {
         return false;
      } else {
         VideoInfo info = (VideoInfo)other;
         if (!Intrinsics.areEqual(this.file, info.file)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.md5, info.md5);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines both fields the same way equals compares them, so equal instances hash alike:
      // file hash × 31 + md5 hash.
      return this.file.hashCode() * 31 + this.md5.hashCode();
   }

   @Override
   public String toString() {
      return "VideoInfo(file=" + this.file + ", md5=" + this.md5 + ")";
   }
}
