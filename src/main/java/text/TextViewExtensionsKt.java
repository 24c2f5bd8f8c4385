/*
 * Attaches a drawable to one side of a TextView, sized to a requested width and height or to its
 * intrinsic size. setDrawableResource loads it from a resource id and always places it at the
 * start side.
 */
package text;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class TextViewExtensionsKt {

    public static final void setDrawableResource(TextView textView, int resId, int widthPx, int heightPx) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        setDrawable(textView, drawable, 0, widthPx, heightPx);
    }

    public static final void setDrawable(TextView textView, Drawable drawable, int type, int widthPx, int heightPx) {
        if (drawable == null) {
            return;
        }
        // The explicit size applies only when both width and height are positive; bounds must be
        // set here because setCompoundDrawablesRelative keeps the drawable's own bounds.
        if (widthPx > 0) {
            if (heightPx > 0) {
                drawable.setBounds(0, 0, widthPx, heightPx);
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] compoundDrawables = new Drawable[4];
        // type 0 to 3 selects start, top, end or bottom; any other value clears all four sides.
        compoundDrawables[0] = type == 0 ? drawable : null;
        compoundDrawables[1] = type == 1 ? drawable : null;
        compoundDrawables[2] = type == 2 ? drawable : null;
        compoundDrawables[3] = type == 3 ? drawable : null;

        textView.setCompoundDrawablesRelative(
                compoundDrawables[0],
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]
        );
    }

}
