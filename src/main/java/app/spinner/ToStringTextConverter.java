/*
 * Shows any item by its toString, wrapped in a SpannableString; a null item throws
 * NullPointerException.
 */
package app.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class ToStringTextConverter implements TextConverter {
    @Override
    public Spannable convert(Object item) {
        return new SpannableString(item.toString());
    }
}
