/*
 * Reads share attribution from the clipboard by taking the first clip item's text, trimming it,
 * and looking up a "t" parameter as the source key and an "a" parameter as the invite code.
 * getAttribution stores the first result read through an Activity in a shared static field. Later
 * calls with any context then return that result without touching the clipboard. Each parameter is
 * looked up first by parsing the text as a URI, then by a regex over the raw text.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;

public final class ShareAttributionReader {
   public static final ShareAttributionReader INSTANCE = new ShareAttributionReader();
   /**
    * Volatile so that a value written by one thread is visible to others; only getAttribution
    * assigns it.
    */
   public static volatile ShareAttribution cached;

   /**
    * readAttribution never returns null, so even an all-null result from an empty clipboard is
    * cached and returned from then on. Non-Activity contexts get a fresh all-null result and leave
    * the cache unset.
    */
   public static final ShareAttribution getAttribution(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ShareAttribution it = cached;
      if (it != null) {
         return it;
      } else if (context instanceof Activity) {
         ShareAttribution freshAttribution = INSTANCE.readAttribution(context);
         cached = freshAttribution;
         StringBuilder builder = new StringBuilder();
         builder.append("readAttribution cached sourceKey=");
         builder.append(freshAttribution.getSourceKey());
         builder.append(" invite=");
         builder.append(freshAttribution.getInviteCode());
         return freshAttribution;
      } else {
         return new ShareAttribution(null, null);
      }
   }

   public final ShareAttribution readAttribution(Context context) {
      String text = this.readClipboardText(context);
      // A clipboard with nothing usable yields an attribution with both fields null rather than
      // null itself.
      return text == null ? new ShareAttribution(null, null) : this.parseAttribution(text);
   }

   public final ShareAttribution parseAttribution(String text) {
      String value = StringsKt.trim(text).toString();
      if (value.length() == 0) {
         return new ShareAttribution(null, null);
      }
      String tSource = findQueryParam(value, "t");
      String aInviteCode = findQueryParam(value, "a");
      return new ShareAttribution(tSource, aInviteCode);
   }

   /**
    * Only the first clip item is read, and its plain text is preferred. When that is blank,
    * coerceToText is tried. An absent service, an empty clip or any exception gives null.
    */
   public final String readClipboardText(Context context) {
      Object service = context.getSystemService("clipboard");
      ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
      if (clipboard == null) {
         return null;
      }
      try {
         if (!clipboard.hasPrimaryClip()) {
            return null;
         }
         ClipData clipData = clipboard.getPrimaryClip();
         if (clipData == null) {
            return null;
         }
         if (clipData.getItemCount() <= 0) {
            return null;
         }
         ClipData.Item item = clipData.getItemAt(0);
         CharSequence seq = item.getText();
         String direct = seq == null ? null : StringsKt.trim(seq.toString()).toString();
         if (direct == null)
            direct = "";

         if (direct.length() > 0) {
            StringBuilder directLog = new StringBuilder();
            directLog.append("clipboard raw=");
            directLog.append(direct);
            return direct;
         }

         // Fall back to the item's text coercion, wrapped as a Kotlin Result
         Object coercedResult;
         try {
            // A throwing coerceToText is captured as a Result.Failure instead of propagating.
            coercedResult = StringsKt.trim(item.coerceToText(context).toString()).toString();
         } catch (Throwable throwable) {
            coercedResult = ResultKt.createFailure(throwable);
         }

         // A failure maps to an empty string, which makes the method return null.
         String coerced = (String) (!(coercedResult instanceof Result.Failure) ? coercedResult : "");
         if (coerced.length() > 0) {
            StringBuilder coercedLog = new StringBuilder();
            coercedLog.append("clipboard raw=");
            coercedLog.append(coerced);
            return coerced;
         }
         return null;
      } catch (Exception e) {
         StringBuilder errorLog = new StringBuilder();
         errorLog.append("clipboard read error ");
         errorLog.append(e.getMessage());
         return null;
      }
   }

   /**
    * A non-blank URI value wins. Otherwise the regex matches name= at the start or after ? or &,
    * capturing up to the next & or #. Example: "hi?t=ab" parses as a URI whose only parameter is
    * "hi?t", so only the regex finds "ab". Blank captures give null.
    */
   public final String findQueryParam(String text, String name) {
      String uriValue = this.findUriParam(text, name);
      if (uriValue != null) {
         return uriValue;
      } else {
         MatchResult match = new Regex("(?:^|[?&])" + Regex.Companion.escape(name) + "=([^&#]*)").find(text, 0);
         List<String> groups = match == null ? null : match.getGroupValues();
         if (groups == null) {
            return null;
         } else {
            String group = groups.get(1);
            String matched = group == null ? null : StringsKt.trim(group).toString();
            return matched != null && matched.length() > 0 ? matched : null;
         }
      }
   }

   public final String findUriParam(String text, String name) {
      try {
         Uri uri = StringsKt.contains(text, "://", false)
                 ? Uri.parse(text)
                 : (
                 StringsKt.startsWith(text, "?", false)
                         ? Uri.parse("http://local" + text)
                         : (
                         StringsKt.contains(text, "=", false)
                                 ? Uri.parse("http://local?" + text)
                                 : null
                 )
         );
         if (uri == null) {
            return null;
         }
         String uriValue = uri.getQueryParameter(name);
         if (uriValue == null)
            return null;

         uriValue = StringsKt.trim(uriValue).toString();
         if (uriValue != null && uriValue.length() > 0) {
            return uriValue;
         }
      } catch (Exception e) {
         return null;
      }

      return null;
   }
}
