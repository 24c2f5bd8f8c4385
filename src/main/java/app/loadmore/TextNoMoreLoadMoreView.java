/*
 * Load-more footer from view_load_more_none_text for BaseLoadMoreView. Unlike the other footers,
 * the complete state maps to load_more_load_end_view2, so the layout keeps separate views for
 * complete and end.
 */
package app.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.R;

public final class TextNoMoreLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // The footer is inflated with the parent's layout params but stays unattached.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more_none_text, parent, false);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        // The complete state takes the second end view instead of a complete view.
        return holder.findView(R.id.load_more_load_end_view2);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

}
