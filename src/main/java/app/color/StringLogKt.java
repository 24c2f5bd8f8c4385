/*
 * String extensions: one logs a string prefixed with a tag, and the other maps a string to a
 * result holder, showing non-empty text as a toast.
 */
package app.color;

import app.util.Logger;
import app.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 字符串的日志与结果状态扩展
 */
public final class StringLogKt{
    public static final void logWithTag(String str, String tag) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Passes an empty tag to Logger and puts the real tag before the text with one space
        // between them, so tag "net" and text "ok" log "net ok".
        Logger.d("", tag + ' ' + str);
    }
    
    /**
     * 空字符串返回 NullHolder，否则弹出该文本的 toast 并返回 Success
     */
    public static final BaseHolder<Unit> toResultState(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Only length zero counts as empty; a string of spaces is still toasted and gives Success.
        if (str.length() == 0) {
            return NullHolder.INSTANCE;

        } else {
            ToastUtils.showToastText(str);
            return new Success<>(Unit.INSTANCE);

        }
    }


}
