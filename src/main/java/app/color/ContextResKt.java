/*
 * Thin Context extensions that resolve a color or drawable resource id through ContextCompat,
 * which hides the lookup differences between API levels.
 */
package app.color;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ContextResKt {
    /**
     * ContextCompat.getColor for the id: a packed color int.
     */
    public static final int getColorOf(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getColor(context, colorRes);
    }


    /**
     * Returns whatever ContextCompat.getDrawable yields for the id, unchanged and without a null
     * check.
     */
    public static final Drawable getDrawableOf(Context context, int drawableRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
