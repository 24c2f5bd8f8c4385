/*
 * Handles a tap on one cell of an image grid. Padding cells (past the list or holding "empty")
 * open the post's detail screen and raise its watch count; image cells open the full-screen
 * preview, with cells remapped for posts of four images.
 */
package community.adapter;

import android.app.Activity;
import android.view.View;

import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;

public class ImageClickListener implements View.OnClickListener {
    /**
     * Grid that owns the cell; its images, item and outer adapter supply everything the click
     * needs.
     */
    public final ImageGridAdapter gridAdapter;
    public final int position;

    public ImageClickListener(ImageGridAdapter gridAdapter, int position) {
        this.gridAdapter = gridAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (position >= gridAdapter.images.size() || "empty".equals(gridAdapter.images.get(position))) {
            HnCommunityDetailActivity.start((Activity) gridAdapter.adapter.getContext(), gridAdapter.item
                    , gridAdapter.item.getShort_posts_id(), true);
            gridAdapter.item.setShort_posts_watch_num(gridAdapter.item.getShort_posts_watch_num() + 1);
            gridAdapter.notifyItemChanged(gridAdapter.adapter.getData().indexOf(gridAdapter.item));
        } else {
            // With four full images, cell 3 maps to preview index 2 and cell 4 to index 3; other
            // cells keep their position, e.g. a tap on cell 4 opens the fourth image.
            if (gridAdapter.item.getShort_posts_images_list().size() == 4) {
                int clickPosition;
                if (position == 4) {
                    clickPosition = 3;
                } else if (position == 3) {
                    clickPosition = 2;
                } else {
                    clickPosition = position;
                }
                ((CommunityPostAdapter) gridAdapter.adapter).showImagePreview(gridAdapter.item.getShort_posts_images_list(), clickPosition);
            } else {
                ((CommunityPostAdapter) gridAdapter.adapter).showImagePreview(gridAdapter.item.getShort_posts_images_list(), position);
            }
        }
    }
}
