/*
 * Load-more footer built from view_no_load_more, plugged into BaseLoadMoreView. It looks up the
 * same state view ids as the default footer, so the layout has to define a view for each of
 * loading, complete, end and fail.
 */
package app.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.R;

public class NoLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        // The view is inflated against the parent for layout params but is not attached to it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_load_more, parent, false);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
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
