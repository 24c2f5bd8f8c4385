/*
 * Base adapter where each position's layout resource id also serves as its view type.
 * onCreateViewHolder can therefore inflate viewType directly, and subclasses only supply the
 * layout per position and the binding.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutRecyclerAdapter extends RecyclerView.Adapter<LayoutViewHolder> {
    public int layoutId;


    @Override
    public LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LayoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    public abstract int getLayoutID(int pos);

    public abstract void bindHolder(LayoutViewHolder holder, int pos);


    @Override
    public void onBindViewHolder(LayoutViewHolder holder, int position) {
        // Subclasses receive the holder's adapter position rather than the position argument.
        bindHolder(holder, holder.getAdapterPosition());
    }

    @Override
    public int getItemViewType(int position) {
        // layoutId only records the most recently requested layout, not state for each position.
        this.layoutId = getLayoutID(position);
        return this.layoutId;
    }


}
