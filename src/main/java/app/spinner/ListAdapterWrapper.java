/*
 * Adapts an existing ListAdapter to the spinner base class while leaving out the entry at
 * hiddenIndex.
 */
package app.spinner;

import android.content.Context;
import android.widget.ListAdapter;

import com.hn.library.view.nicespinner.SpinnerTextGravity;

public class ListAdapterWrapper extends BaseSpinnerAdapter {
    public final ListAdapter adapter;

    public ListAdapterWrapper(Context context, ListAdapter adapter, int textColor, int backgroundSelector, TextConverter textConverter, SpinnerTextGravity textGravity) {
        super(context, textColor, backgroundSelector, textConverter, textGravity);
        this.adapter = adapter;
    }

    @Override
    public Object getItemAt(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getCount() {
        // One fewer than the wrapped adapter, since the hidden entry is not shown.
        return adapter.getCount() - 1;
    }

    /**
     * Positions at or past hiddenIndex shift up by one. With hiddenIndex 2, positions 0 and 1 map
     * to 0 and 1 and position 2 maps to 3; with the default 0, every position shifts and the first
     * entry is dropped.
     */
    @Override
    public Object getItem(int position) {
        if (position >= hiddenIndex) {
            return adapter.getItem(position + 1);
        } else {
            return adapter.getItem(position);
        }
    }
}
