/*
 * Turns a spinner item into the styled text shown in its row.
 */
package app.spinner;

import android.text.Spannable;

public interface TextConverter<T> {
    Spannable convert(T item);
}
