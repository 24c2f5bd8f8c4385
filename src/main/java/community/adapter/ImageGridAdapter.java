/*
 * Feeds one post's images into a three-column grid, padding the cell count up to a full last row.
 * Padding cells and "empty" entries become invisible cells. Each cell gets a click listener chosen
 * by the class of the outer adapter.
 */
package community.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnCommunityListModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

public class ImageGridAdapter extends SimpleRecyclerAdapter {
    /** The feed adapter of the row: CommunityPostAdapter (user pages) or CommunityListAdapter (the feed). */
    public final BaseQuickAdapter<HnCommunityListModel.DBean.ItemsBean, ?> adapter;
    /**
     * Image urls read as String when bound; entries equal to "empty" become invisible cells.
     */
    public final List images;
    public final HnCommunityListModel.DBean.ItemsBean item;

    public ImageGridAdapter(BaseQuickAdapter<HnCommunityListModel.DBean.ItemsBean, ?> adapter, List images, HnCommunityListModel.DBean.ItemsBean item) {
        this.adapter = adapter;
        this.images = images;
        this.item = item;
    }

    @Override
    public int getItemCount() {
        // One or two images pad to 3 cells, four or five to 6, seven or eight to 9; any other size
        // is used as is. Example: 5 images make 6 cells, and cell 5 is invisible.
        if (images.size() == 1 || images.size() == 2) {
            return 3;
        } else if (images.size() == 4 || images.size() == 5) {
            return 6;
        } else if (images.size() == 7 || images.size() == 8) {
            return 9;
        } else {
            return images.size();
        }
    }

    @Override
    public void onBindView(BaseViewHolder2 viewHolder2, int position) {
        if (position >= images.size() || "empty".equals(images.get(position))) {
            viewHolder2.getView(R.id.mIvImageItem).setVisibility(View.INVISIBLE);
        } else {
            viewHolder2.getView(R.id.mIvImageItem).setVisibility(View.VISIBLE);
            FrescoLoader.loadImageWithHierarchy((FrescoImageView) viewHolder2.getView(R.id.mIvImageItem), (String) images.get(position));
        }
        // Padding cells also get a listener, so a tap on an invisible cell still reaches the click
        // handler.
        viewHolder2.getView(R.id.mRlChild).setOnClickListener(adapter instanceof CommunityListAdapter
                ? new ImageItemClickListener(this, position) : new ImageClickListener(this, position));
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.bbs_adapter_community_item_image;
    }
}
