/*
 * Binds each URL string into the cell's image view through FrescoLoader, and uses a local drawable
 * for the add tile.
 */
package roomlist;

import app.image.FrescoLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

/**
 * The album row of the profile editor: image URLs, with "-1" drawn as the add-photo tile.
 */
public class UserHomeAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserHomeAlbumAdapter() {
        super(R.layout.adapter_upload_mine_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        FrescoImageView photo = holder.getView(R.id.mIvPhoto);
        // Comparing as "-1".equals sends a null URL to the image-loading branch.
        if ("-1".equals(url)) {
            FrescoLoader.loadResourceImage(photo, R.drawable.icon_album_photo_add);
        } else {
            FrescoLoader.loadImageWithHierarchy(photo, url);
        }
        // The three overlay views are hidden on every bind, so a recycled cell never shows them.
        holder.setGone(R.id.mViewBg, true);
        holder.setGone(R.id.mTvState, true);
        holder.setGone(R.id.mIvSelect, true);
    }
}
