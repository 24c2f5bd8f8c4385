/*
 * Handles taps on one cell of a post's image grid. An out-of-range position or an "empty" entry
 * opens the post's detail screen in owner mode only. Any other position opens the full-screen
 * preview of the post's full image list.
 */
package community.adapter;

import android.app.Activity;
import android.view.View;

import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;

public class ImageItemClickListener implements View.OnClickListener {
    public final int position;
    public final ImageGridAdapter parent;

    public ImageItemClickListener(ImageGridAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (position >= parent.images.size() || "empty".equals(parent.images.get(position))) {
            if (CommunityListAdapter.isOwnerMode((CommunityListAdapter) parent.adapter)) {
                HnCommunityDetailActivity.start(((Activity) parent.adapter.getContext()), parent.item, parent.item.getShort_posts_id(), true);
                parent.item.setShort_posts_watch_num(parent.item.getShort_posts_watch_num() + 1);
                parent.notifyItemChanged(parent.adapter.getData().indexOf(parent.item));
            }
            return;
        }
        // For a four-image post, grid positions 3 and 4 map to list indexes 2 and 3, and lower
        // positions pass through unchanged.
        if (parent.item.getShort_posts_images_list().size() == 4) {
            int position2 = position;
            if (position2 == 4) {
                position2 = 3;
            } else if (position2 == 3) {
                position2 = 2;
            }
            ((CommunityListAdapter) parent.adapter).previewImages(parent.item.getShort_posts_images_list(), position2);
        } else {
            ((CommunityListAdapter) parent.adapter).previewImages(parent.item.getShort_posts_images_list(), position);
        }
    }
}
