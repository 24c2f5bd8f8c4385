/*
 * Builds every row as a BaseViewHolder2 from the layout resource id passed in as viewType, and
 * forwards binding to onBindView. The click and long-click handlers are attached once per holder
 * and read the listener fields and the adapter position at tap time, so listeners may be set or
 * replaced at any time.
 */
package com.hn.library.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.base.LayoutRecyclerAdapter;
import app.ui.base.LayoutViewHolder;

/**
 * Adapter whose rows are the layout getLayoutID(position) gives, bound by onBindView; a tap on
 * a row goes to the OnItemClickListener, a long press to the OnItemLongClickListener.
 */
public abstract class SimpleRecyclerAdapter extends LayoutRecyclerAdapter {
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public abstract void onBindView(BaseViewHolder2 holder, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated as a layout resource id. The view is not attached to the parent
        // here because RecyclerView adds it itself.
        final BaseViewHolder2 holder = new BaseViewHolder2(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // Reading the position at tap time reflects inserts and moves since binding. A row
            // being removed gives NO_POSITION (-1), which is skipped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemLongClickListener == null || position < 0) {
                // Returning false leaves the long press unconsumed, so the tap can still count as
                // a click.
                return false;
            }
            onItemLongClickListener.onItemLongClick(position, v);
            return true;
        });
        return holder;
    }

    @Override
    public void bindHolder(LayoutViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder only ever creates BaseViewHolder2.
        onBindView((BaseViewHolder2) holder, pos);
    }
}
