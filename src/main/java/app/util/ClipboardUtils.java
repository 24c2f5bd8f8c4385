/*
 * Puts plain text on the system clipboard under the label "text", then shows a success toast from
 * a string resource.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.teamgame.top.R;

/**
 * Copies a text to the system clipboard and tells the user so.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copyToClipboard(Context context, String text) {
        // A null context or text, or a missing clipboard service, ends the call silently with no
        // toast.
        if (context == null || text == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.showToastText(context.getString(R.string.copy_success));
        }
    }
}
