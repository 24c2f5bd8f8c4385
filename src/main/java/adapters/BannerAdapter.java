/*
 * Adapts a list of banner items to a RecyclerView. The creator supplies the page layout and a
 * holder that binds its views once when made, then binds its item on every bind. Positions map
 * back to items by modulo the real count, so a looping list of n items shows 3n positions that all
 * point into the same n items, and clicks report the real index.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.recycler.BaseViewHolder2;

import java.util.List;

import holder.BannerHolderCreator;
import listener.OnItemClickListener;
import pageadapter.LoopPageAdapter;

/**
 * The pages of a ConvenientBanner: each page is the creator's layout, bound by its holder to the
 * item of its real index. A looping banner holds its pages three times over, so that its pager
 * (kept in the middle third) can always scroll on either way.
 */
public class BannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> implements LoopPageAdapter {
    private final BannerHolderCreator creator;
    private final List<T> items;
    private final boolean canLoop;
    private OnItemClickListener onItemClickListener;

    public BannerAdapter(BannerHolderCreator creator, List<T> items, boolean canLoop) {
        this.creator = creator;
        this.items = items;
        this.canLoop = canLoop;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because the RecyclerView
        // attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
        BaseViewHolder2 holder = creator.createHolder(itemView);
        holder.bindViews(itemView);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        // For example, 4 looping items give 12 positions, and position 9 binds item 1. Null or
        // empty items make getItemCount 0, so this modulo never runs with a zero count.
        final int realPosition = position % getRealCount();
        holder.bindData(items.get(realPosition));
        // The listener is read at click time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(realPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return canLoop ? getRealCount() * 3 : getRealCount();
    }

    @Override
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isCanLoop() {
        return canLoop;
    }
}
