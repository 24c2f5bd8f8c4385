/*
 * Finds or fetches gift MP4 files in a local cache directory and hands them to a completion
 * callback. loadGift first removes side files, or the whole cached entry when forceRefresh is set.
 * It then accepts a cached file only if validateMp4Header returns null; otherwise it deletes the
 * file and passes the URL to downloadGift. downloadGift registers a download task that writes into
 * the same cache directory, and when it finishes it runs suffix and header checks before calling
 * complete or error. Each step can report a tag and a detail string to the optional
 * StringPairCallback, and the file probes turn I/O failures into text or false instead of
 * throwing.
 */
package app.color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.IOUtils;
import com.seldarel.bean.HnGiftDownBean;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.ArraysKt;

import app.util.Logger;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import download.DownloadTaskManager;

import downloadlistener.DownloadCallback;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoCacheKt {
   /**
    * Forwarding alias for readHeaderHex; the download callback in downloadGift calls the file
    * probes through these alias names.
    */
   public static final String describeHeader(File file) {
      return readHeaderHex(file);
   }

   /**
    * Forwarding alias for describeFileContent, which reads the file twice.
    */
   public static final String describeFile(File file) {
      return describeFileContent(file);
   }

   /**
    * Forwarding alias for validateMp4Header, so it likewise returns null when the file passes.
    */
   public static final String validateMp4(File file) {
      return validateMp4Header(file);
   }

   /**
    * The download manager's folder plus a "video" subfolder. loadGift creates it before any
    * lookup, and downloadGift sets it as the task folder.
    */
   public static final String cacheDir() {
      return DownloadTaskManager.getInstance().getFolder() + File.separator + "video";
   }

   public static final File cacheFile(String giftSourceUrl) {
      Intrinsics.checkNotNullParameter(giftSourceUrl, "giftSourceUrl");
      String separator = File.separator;
      Intrinsics.checkNotNullExpressionValue(separator, "separator");
      int index = giftSourceUrl.lastIndexOf(separator);
      String mp4Name = giftSourceUrl.substring(index);
      Intrinsics.checkNotNullExpressionValue(mp4Name, "this as java.lang.String).substring(startIndex)");
      return new File(cacheDir(), mp4Name);
   }

   /**
    * Builds the path of a side file from the same last URL segment that cacheFile uses.
    */
   public static final File legacySecretFile(String giftSourceUrl) {
      String separator = File.separator;
      Intrinsics.checkNotNullExpressionValue(separator, "separator");
      int index = giftSourceUrl.lastIndexOf(separator);
      String mp4Name = giftSourceUrl.substring(index);
      Intrinsics.checkNotNullExpressionValue(mp4Name, "this as java.lang.String).substring(startIndex)");
      // Drops the extension at the last dot, e.g. "/a.mp4" becomes "/a" and then dir/a_v. A
      // segment without a dot makes lastIndexOf return -1, and substring(0, -1) throws.
      String giftId = mp4Name.substring(0, mp4Name.lastIndexOf("."));
      Intrinsics.checkNotNullExpressionValue(giftId, "this as java.lang.String…ing(startIndex, endIndex)");
      String key = giftId + "_v";
      return new File(cacheDir(), key);
   }

   /**
    * Only the main side file is checked for existence and reported. Its ".temp" and ".1" siblings
    * are deleted unconditionally, and File.delete returns false when nothing is there.
    */
   public static final void clearLegacySecret(String giftSourceUrl, StringPairCallback listener) {
      File secret = legacySecretFile(giftSourceUrl);
      if (secret.exists()) {
         if (listener != null) {
            listener.onResult("legacy_secret_removed", "path=" + secret.getAbsolutePath());
         }

         // Any exception from a delete is wrapped and dropped, so the caller's lookup continues.
         try {
            Result.Companion companion = Result.Companion;
            secret.delete();
         } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(e);
         }
      }

      try {
         Result.Companion companion = Result.Companion;
         new File(secret.getAbsolutePath() + ".temp").delete();
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         ResultKt.createFailure(e);
      }

      try {
         Result.Companion companion = Result.Companion;
         new File(secret.getAbsolutePath() + ".1").delete();
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         ResultKt.createFailure(e);
      }

   }

   /**
    * Streams the whole file through MD5 and returns lowercase hex. If opening, reading or closing
    * fails, it returns "md5_failed:" plus the exception message.
    */
   public static final String md5Of(File file) {
      Object result;
      done: {
         Throwable failure;
         failed: {
            MessageDigest digest;
            FileInputStream stream;
            try {
               Result.Companion companion = Result.Companion;
               digest = MessageDigest.getInstance("MD5");
               stream = new FileInputStream(file);
            } catch (Throwable e) {
               failure = e;
               break failed;
            }

            try {
               byte[] buffer = new byte[8192];
               // read returns -1 at end of stream, which ends the loop. Only the first num bytes
               // of each 8192-byte chunk go into the digest.
               for (int num = stream.read(buffer); num > 0; num = stream.read(buffer)) {
                  digest.update(buffer, 0, num);
               }
            } catch (Throwable e) {
               // The rethrown read error is caught by the catch just below. So failure holds
               // either that error or one from closing, and the stream gets closed on both the
               // success and the error path.
               try {
                  CloseableKt.closeFinally(stream, e);
                  throw e;
               } catch (Throwable closeError) {
                  failure = closeError;
                  break failed;
               }
            }

            try {
               CloseableKt.closeFinally(stream, (Throwable)null);
               byte[] bytes = digest.digest();
               Intrinsics.checkNotNullExpressionValue(bytes, "digest.digest()");
               // Empty separator, prefix and postfix, and limit -1 (no truncation). The 16 MD5
               // bytes therefore always yield 32 hex characters.
               result = ArraysKt.joinToString(bytes, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
               break done;
            } catch (Throwable e) {
               failure = e;
            }
         }

         Result.Companion companion = Result.Companion;
         result = ResultKt.createFailure(failure);
      }

      // Only a Result.Failure carries an exception. A null message becomes "", giving just
      // "md5_failed:".
      Throwable point = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
      if (point != null) {
         String message = point.getMessage();
         if (message == null) {
            message = "";
         }

         result = "md5_failed:" + message;
      }

      return (String)result;
   }

   /**
    * Builds a diagnostic line from the first bytes: up to 16 bytes as spaced hex, plus bytes 4–7
    * as "box" and bytes 8–11 as "brand", decoded as US-ASCII.
    */
   public static final String readHeaderHex(File file) {
      Object result;
      done: {
         Throwable failure;
         failed: {
            FileInputStream stream;
            try {
               Result.Companion companion = Result.Companion;
               stream = new FileInputStream(file);
            } catch (Throwable e) {
               failure = e;
               break failed;
            }

            String text;
            try {
               byte[] buffer = new byte[16];
               // A single read call, so a long file may still return fewer than 16 bytes. A result
               // of 0 or -1, as for an empty file, yields "header=empty".
               int num = stream.read(buffer);
               if (num <= 0) {
                  text = "header=empty";
               } else {
                  StringBuilder builder = new StringBuilder();
                  for (int i = 0; i < num; i++) {
                     StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                     String hex = String.format("%02x", Arrays.copyOf(new Object[]{buffer[i]}, 1));
                     Intrinsics.checkNotNullExpressionValue(hex, "format(format, *args)");
                     builder.append(hex);
                     // A space goes only between bytes, so the bytes 0x00, 0x1f, 0xff give "00 1f
                     // ff".
                     if (i != num - 1) {
                        builder.append(" ");
                     }
                  }

                  String hex = builder.toString();
                  Intrinsics.checkNotNullExpressionValue(hex, "StringBuilder().apply(builderAction).toString()");
                  // Each field needs enough bytes. With num = 10, box comes from bytes 4–7, but
                  // brand needs 12 bytes and reads "unknown".
                  text = "headerHex=" + hex + " box=" + (num >= 8 ? new String(buffer, 4, 4, Charsets.US_ASCII) : "unknown") + " brand=" + (num >= 12 ? new String(buffer, 8, 4, Charsets.US_ASCII) : "unknown");
               }
            } catch (Throwable e) {
               try {
                  CloseableKt.closeFinally(stream, e);
                  throw e;
               } catch (Throwable closeError) {
                  failure = closeError;
                  break failed;
               }
            }

            try {
               CloseableKt.closeFinally(stream, (Throwable)null);
               result = text;
               break done;
            } catch (Throwable e) {
               failure = e;
            }
         }

         Result.Companion companion = Result.Companion;
         result = ResultKt.createFailure(failure);
      }

      Throwable point = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
      if (point != null) {
         String message = point.getMessage();
         if (message == null) {
            message = "";
         }

         // Every failure, including a file that cannot be opened, becomes this reason text instead
         // of an exception.
         result = "header=read_failed reason=" + message;
      }

      return (String)result;
   }

   /**
    * Streams the file in 8192-byte chunks and keeps matched across reads, so a match may span two
    * chunks.
    */
   public static final boolean containsBytes(File file, byte[] needle) {
      Object result;
      done: {
         Throwable failure;
         failed: {
            FileInputStream stream;
            try {
               Result.Companion companion = Result.Companion;
               stream = new FileInputStream(file);
            } catch (Throwable e) {
               failure = e;
               break failed;
            }

            boolean found;
            try {
               byte[] chunk = new byte[8192];
               int num = stream.read(chunk);
               found = false;
               int matched = 0;
               // Streams the file and tracks how many leading bytes of the needle have matched so far.
               search:
               for (; num > 0; num = stream.read(chunk)) {
                  for (int i = 0; i < num; i++) {
                     // On a mismatch the counter restarts at 1 if the byte equals the needle's
                     // first byte, otherwise at 0. For needle bytes x y z and input x x y, the
                     // second x resets matched to 1, and y then raises it to 2.
                     if (chunk[i] == needle[matched]) {
                        matched++;
                        if (matched == needle.length) {
                           found = true;
                           break search;
                        }
                     } else if (chunk[i] == needle[0]) {
                        matched = 1;
                     } else {
                        matched = 0;
                     }
                  }
               }
            } catch (Throwable e) {
               try {
                  CloseableKt.closeFinally(stream, e);
                  throw e;
               } catch (Throwable closeError) {
                  failure = closeError;
                  break failed;
               }
            }

            try {
               CloseableKt.closeFinally(stream, (Throwable)null);
               result = found;
               break done;
            } catch (Throwable e) {
               failure = e;
            }
         }

         Result.Companion companion = Result.Companion;
         result = ResultKt.createFailure(failure);
      }

      // Any failure gives false, including an empty needle on a non-empty file (needle[0] throws).
      // So false can mean either no match or an unreadable file.
      Boolean fallback = Boolean.FALSE;
      Object value = (result instanceof Result.Failure) ? fallback : result;
      return (Boolean)value;
   }

   /**
    * Returns null for a usable MP4 and a short reason string otherwise, and every caller treats
    * null as valid. The checks run in order: existence, then size, then header.
    */
   public static final String validateMp4Header(File file) {
      if (!file.exists()) {
         return "file_not_exists";
      }

      long size = file.length();
      // The file is not opened for these cases, e.g. a 500-byte file returns "file_too_small
      // size=500".
      if (size <= 0L) {
         return "file_empty";
      } else if (size < 1024L) {
         return "file_too_small size=" + size;
      }

      byte[] header = new byte[12];
      Object result;
      done: {
         Throwable failure;
         failed: {
            FileInputStream stream;
            try {
               Result.Companion companion = Result.Companion;
               stream = new FileInputStream(file);
            } catch (Throwable e) {
               failure = e;
               break failed;
            }

            int read;
            try {
               // The byte count, not the buffer, becomes the Result value; header keeps the bytes
               // for the checks below.
               read = stream.read(header);
            } catch (Throwable e) {
               try {
                  CloseableKt.closeFinally(stream, e);
                  throw e;
               } catch (Throwable closeError) {
                  failure = closeError;
                  break failed;
               }
            }

            try {
               CloseableKt.closeFinally(stream, (Throwable)null);
               result = read;
               break done;
            } catch (Throwable e) {
               failure = e;
            }
         }

         Result.Companion companion = Result.Companion;
         result = ResultKt.createFailure(failure);
      }

      Throwable err = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
      if (err == null) {
         int read = ((Number)result).intValue();
         // At least 8 bytes must arrive to reach the box-type bytes. Bytes 8–11 are read but not
         // checked.
         if (read < 8) {
            return "header_too_short bytes=" + read;
         }

         // Bytes 4..7 of an MP4 file hold the "ftyp" box type.
         if (!(header[4] == 102 && header[5] == 116 && header[6] == 121 && header[7] == 112)) {
            return "invalid_mp4_header box=" + new String(header, 4, 4, Charsets.US_ASCII);
         }

         return null;
      }

      String message = err.getMessage();
      String reason;
      if (message == null) {
         reason = "";
      } else {
         reason = message;
      }

      // Open and read failures end here, with the exception message or an empty reason.
      return "file_read_error reason=" + reason;
   }

   /**
    * Reads the file once for MD5 and once for the byte search, giving e.g. "md5=<32 hex>
    * hasVapc=true". If reading fails, the parts become "md5_failed:..." and false.
    */
   public static final String describeFileContent(File file) {
      return "md5=" + md5Of(file) + " hasVapc=" + containsBytes(file, new byte[]{118, 97, 112, 99});
   }

   /**
    * complete receives a VideoInfo with the cached or downloaded file and an empty md5. error is
    * called when no valid file is obtained. On a cache hit, complete runs before this method
    * returns; otherwise the outcome comes through downloadGift's callbacks.
    */
   public static final void loadGift(String giftSourceUrl, Function1<? super VideoInfo, Unit> complete, Function0<Unit> error, StringPairCallback listener, boolean forceRefresh) {
      Intrinsics.checkNotNullParameter(giftSourceUrl, "giftSourceUrl");
      Intrinsics.checkNotNullParameter(complete, "complete");
      Intrinsics.checkNotNullParameter(error, "error");
      if (listener != null) {
         listener.onResult("lookup", "url=" + giftSourceUrl + " forceRefresh=" + forceRefresh);
      }

      // The cache directory has to exist before files are looked up or downloaded into it.
      IOUtils.createFolder(cacheDir());
      // forceRefresh also deletes the cached MP4, so the check below misses and a download
      // follows. Without it, only the side files are removed.
      if (forceRefresh) {
         invalidateCache(giftSourceUrl, listener);
      } else {
         clearLegacySecret(giftSourceUrl, listener);
      }

      File file = cacheFile(giftSourceUrl);
      // An empty file is neither validated nor deleted here; it goes straight to a download.
      if (file.exists() && file.length() > 0L) {
         String invalideReason = validateMp4Header(file);
         if (invalideReason == null) {
            if (listener != null) {
               // These diagnostics open the file three more times (header, MD5 and byte search)
               // before playback is reported.
               listener.onResult("hit_plain", "path=" + file.getAbsolutePath() + " size=" + file.length() + " " + readHeaderHex(file) + " " + describeFileContent(file));
            }

            if (listener != null) {
               listener.onResult("ready", "play=" + file.getAbsolutePath());
            }

            complete.invoke(new VideoInfo(file, ""));
            return;
         }

         if (listener != null) {
            listener.onResult("cache_invalid", "reason=" + invalideReason + " path=" + file.getAbsolutePath() + " size=" + file.length());
         }

         // The invalid file is deleted before the download starts. A failed delete is ignored, and
         // the download still starts.
         try {
            Result.Companion companion = Result.Companion;
            file.delete();
         } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(e);
         }
      }

      if (listener != null) {
         listener.onResult("miss", "action=download");
      }

      Logger.log("VAPLoadUtil", "mp4 cache miss, download: " + giftSourceUrl);
      // The URL fills both constructor arguments of HnGiftDownBean.
      downloadGift(new HnGiftDownBean(giftSourceUrl, giftSourceUrl), complete, error, listener, forceRefresh);
   }

   /**
    * Default-argument bridge: bit 8 of mask replaces listener with null, and bit 16 replaces
    * forceRefresh with false. No other bits are checked, e.g. mask 24 calls loadGift(url,
    * complete, error, null, false).
    */
   public static void loadGift$default(String giftSourceUrl, Function1 complete, Function0 error, StringPairCallback listener, boolean forceRefresh, int mask, Object handler) {
      if ((mask & 8) != 0) {
         listener = null;
      }

      if ((mask & 16) != 0) {
         forceRefresh = false;
      }

      loadGift(giftSourceUrl, complete, error, listener, forceRefresh);
   }

   /**
    * Clears the side files first, then deletes the cached MP4 if it exists. "cache_invalidated" is
    * reported only when that file existed.
    */
   public static final void invalidateCache(String giftSourceUrl, StringPairCallback listener) {
      Intrinsics.checkNotNullParameter(giftSourceUrl, "giftSourceUrl");
      clearLegacySecret(giftSourceUrl, listener);
      File file = cacheFile(giftSourceUrl);
      if (file.exists()) {
         if (listener != null) {
            listener.onResult("cache_invalidated", "path=" + file.getAbsolutePath());
         }

         try {
            Result.Companion companion = Result.Companion;
            file.delete();
         } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(e);
         }
      }

   }

   /**
    * Needs a bean with a non-empty URL. Otherwise it reports "empty_url" and calls error at once,
    * without creating a task.
    */
   public static final void downloadGift(HnGiftDownBean giftBean, Function1<? super VideoInfo, Unit> complete, Function0<Unit> error, StringPairCallback listener, boolean forceRefresh) {
      if (giftBean != null && !TextUtils.isEmpty((CharSequence)giftBean.getGiftSourceUrl())) {
         final String taskKey;
         // With forceRefresh the key gets "#" plus System.nanoTime(), e.g. "g1#123456789" instead
         // of "g1". So getOrCreateTask receives a key that differs from the plain gift id used
         // otherwise.
         if (forceRefresh) {
            taskKey = giftBean.getGiftId() + "#" + System.nanoTime();
         } else {
            taskKey = giftBean.getGiftId();
         }

         if (listener != null) {
            listener.onResult("download_start", "url=" + giftBean.getGiftSourceUrl() + " tag=" + taskKey);
         }

         try {
            // The task writes into cacheDir(), the same directory cacheFile looks in, and carries
            // the bean as extra data. It is saved and has the callback registered before start().
            DownloadTaskManager.getOrCreateTask(taskKey, OkGo.get(giftBean.getGiftSourceUrl())).folder(cacheDir()).priority(1).extra(giftBean).save().register(new DownloadCallback(taskKey) {
               // onStart and onProgress only null-check their argument.
               @Override
               public void onStart(Progress progress) {
                  Intrinsics.checkNotNullParameter(progress, "progress");
               }

               @Override
               public void onProgress(Progress progress) {
                  Intrinsics.checkNotNullParameter(progress, "progress");
               }

               // Runs two checks in order, the suffix and then the header. Each failure deletes
               // the file, reports download_fail and calls error. A file reaches complete only
               // after passing both checks.
               @Override
               @SuppressLint({"CheckResult"})
               public void onFinish(File file, Progress progress) {
                  Intrinsics.checkNotNullParameter(file, "file");
                  Intrinsics.checkNotNullParameter(progress, "progress");

                  try {
                     String absolutePath = file.getAbsolutePath();
                     Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                     // The suffix check ignores case, so "A.MP4" passes.
                     if (!StringsKt.endsWith(absolutePath, ".mp4", true)) {
                        if (listener != null) {
                           listener.onResult("download_fail", "reason=not_mp4_suffix path=" + file.getAbsolutePath());
                        }

                        try {
                           Result.Companion companion = Result.Companion;
                           file.delete();
                        } catch (Throwable e) {
                           Result.Companion companion = Result.Companion;
                           ResultKt.createFailure(e);
                        }

                        error.invoke();
                        return;
                     }

                     String invalideReason = VideoCacheKt.validateMp4(file);
                     if (invalideReason != null) {
                        if (listener != null) {
                           listener.onResult("download_fail", "reason=" + invalideReason + " path=" + file.getAbsolutePath() + " size=" + file.length() + " " + VideoCacheKt.describeHeader(file) + " " + VideoCacheKt.describeFile(file));
                        }

                        try {
                           Result.Companion companion = Result.Companion;
                           file.delete();
                        } catch (Throwable e) {
                           Result.Companion companion = Result.Companion;
                           ResultKt.createFailure(e);
                        }

                        error.invoke();
                        return;
                     }

                     if (listener != null) {
                        listener.onResult("download_ok", "path=" + file.getAbsolutePath() + " size=" + file.length() + " " + VideoCacheKt.describeHeader(file) + " " + VideoCacheKt.describeFile(file));
                     }

                     Logger.log("VAPLoadUtil", "礼物id:" + giftBean.getGiftId() + ",mp4文件加载完成：" + file.getAbsolutePath());
                     if (listener != null) {
                        listener.onResult("ready", "play=" + file.getAbsolutePath());
                     }

                     complete.invoke(new VideoInfo(file, ""));
                  } catch (Exception e) {
                     e.printStackTrace();
                     if (listener != null) {
                        String message = e.getMessage();
                        String reason;
                        if (message == null) {
                           reason = "";
                        } else {
                           reason = message;
                        }

                        listener.onResult("download_fail", "reason=" + reason);
                     }

                     error.invoke();
                  }

               }

               // Reports the download exception's message, or an empty reason when it has none,
               // then logs and calls error.
               @Override
               public void onError(Progress progress) {
                  Intrinsics.checkNotNullParameter(progress, "progress");
                  if (listener != null) {
                     Throwable exception = progress.exception;
                     String message;
                     if (exception != null) {
                        message = exception.getMessage();
                     } else {
                        message = null;
                     }

                     listener.onResult("download_fail", "reason=" + (message == null ? "" : message));
                  }

                  Logger.log("VAPLoadUtil", "礼物id:" + giftBean.getGiftId() + " 下载失败:" + progress.exception.getMessage());
                  error.invoke();
               }
            }).start();
         } catch (Exception e) {
            // Failures while building, registering or starting the task are reported and logged,
            // then error is called.
            if (listener != null) {
               String message = e.getMessage();
               String reason;
               if (message == null) {
                  reason = "";
               } else {
                  reason = message;
               }

               listener.onResult("download_fail", "reason=" + reason);
            }

            Logger.log("VAPLoadUtil", "下载出现异常：" + e.getMessage());
            error.invoke();
         }

      } else {
         if (listener != null) {
            listener.onResult("download_fail", "reason=empty_url");
         }

         error.invoke();
      }
   }
}
