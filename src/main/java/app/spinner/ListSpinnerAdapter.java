/*
 * Spinner adapter backed by a List, with the TextConverter typed to the element type.
 */
package app.spinner;

import android.content.Context;

import com.hn.library.view.nicespinner.SpinnerTextGravity;

import java.util.List;

public class ListSpinnerAdapter<T> extends BaseSpinnerAdapter<T> {
    public final List<T> items;

    public ListSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector, TextConverter<T> textConverter, SpinnerTextGravity textGravity) {
        super(context, textColor, backgroundSelector, textConverter, textGravity);
        this.items = items;
    }

    @Override
    public T getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Both branches read items at position itself, so hiddenIndex does not change which element is
     * returned.
     */
    @Override
    public T getItem(int position) {
        if (position >= hiddenIndex) {
            return items.get(position);
        } else {
            return items.get(position);
        }
    }

    /**
     * Counts every element, including the one at hiddenIndex.
     */
    @Override
    public int getCount() {
        return items.size();
    }
}
