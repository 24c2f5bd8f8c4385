package app.color;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ContextResKt {
    /**
     * ContextCompat.getColor for the id: a packed color int.
     */
    public static final int getColorOf(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getColor(context, i);
    }


    public static final Drawable getDrawableOf(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // May return null when the resource has no drawable.
        return ContextCompat.getDrawable(context, i);
    }
}
