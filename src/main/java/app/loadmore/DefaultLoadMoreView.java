package app.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.R;

/**
 * Supplies the layout and the four state views that the load-more adapter switches between.
 */
public class DefaultLoadMoreView extends j3.b_2 {
    @Override
    public View f(ViewGroup parent) {
        // Inflates without attaching, because the adapter adds the view to parent itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @Override
    public View b(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @Override
    public View c(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @Override
    public View d(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @Override
    public View e(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }
}
