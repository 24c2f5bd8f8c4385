/*
 * Holder that caches child views by id in a SparseArray, so repeated lookups of an id that was
 * found skip findViewById.
 */
package app.ui.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public final SparseArray<View> viewCache = new SparseArray<>();


    public LayoutViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public void setText(int id, CharSequence value) {

        TextView view = getView(id);
        // A missing id yields null, which this check skips instead of throwing.
        if (view instanceof TextView) {
            view.setText(value);
        }
    }

    public <T extends View> T getView(int id) {
        //noinspection unchecked
        T view = (T) viewCache.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            // A lookup that finds nothing stores null, so the search runs again on the next call
            // for that id.
            viewCache.put(id, view);
        }
        return view;
    }

}
