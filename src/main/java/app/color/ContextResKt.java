package app.color;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ContextResKt {
    /**
     * Despite its name this returns ContextCompat.getColor for the id, a packed color int, not a
     * pixel size.
     */
    public static final int getDimenPx(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getColor(context, i);
    }


    public static final Drawable getDrawableOf(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // May return null when the resource has no drawable.
        return ContextCompat.getDrawable(context, i);
    }
}
