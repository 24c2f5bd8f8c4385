/*
 * Binds a photo grid where an item with an empty image id becomes an add tile and every other item
 * shows its photo with an audit overlay. The public selectMode flag, changed through
 * setSelectMode, decides whether the select marker shows on photo tiles, and each item's isSelect
 * value drives that marker's selected state. Taps on the marker reach the child-click listener.
 */
package adapters;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.image.FrescoLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnMinePhotoAlbunModel;
import com.teamgame.top.R;

import java.util.List;

public class PhotoAlbumAdapter extends BaseQuickAdapter<HnMinePhotoAlbunModel.DBean.ListBean, BaseViewHolder> {
    /**
     * Public and writable directly; assigning it without setSelectMode leaves bound rows unchanged
     * until they are rebound.
     */
    public boolean selectMode = false;

    public PhotoAlbumAdapter(List<HnMinePhotoAlbunModel.DBean.ListBean> photoAlbumListBeans) {
        super(R.layout.adapter_upload_mine_album, photoAlbumListBeans);
        addChildClickViewIds(R.id.mIvSelect);

    }

    @Override
    public void convert(BaseViewHolder holder, HnMinePhotoAlbunModel.DBean.ListBean photoAlbumListBean) {
        // The add tile hides the state and select views, so a recycled row does not
        // keep those views from a photo.
        if (TextUtils.isEmpty(photoAlbumListBean.getUser_image_id())) {
            FrescoLoader.loadResourceImage((FrescoImageView) holder.getView(R.id.mIvPhoto), R.drawable.icon_album_photo_add);
            holder.setGone(R.id.mViewBg, true);
            holder.setGone(R.id.mTvState, true);
            holder.setGone(R.id.mIvSelect, true);
        } else {
            FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvPhoto), photoAlbumListBean.getUser_image_url());

            // Only C (under review) and N (rejected) show the tinted background and state label;
            // any other flag hides both. The flag must be non-null, since a switch on a null
            // String throws NullPointerException.
            switch (photoAlbumListBean.getUser_image_check_flg()) {
                case "C"://审核中
                    holder.setBackgroundColor(R.id.mViewBg, ContextCompat.getColor(getContext(), R.color.message_auditing_tra));
                    holder.setBackgroundColor(R.id.mTvState, ContextCompat.getColor(getContext(), R.color.message_auditing));
                    holder.setGone(R.id.mViewBg, false);
                    holder.setGone(R.id.mTvState, false);
                    holder.setText(R.id.mTvState, getContext().getString(R.string.under_review));
                    break;
                case "N"://审核不通过
                    holder.setBackgroundColor(R.id.mViewBg, ContextCompat.getColor(getContext(), R.color.message_audit_nopass_tra));
                    holder.setBackgroundColor(R.id.mTvState, ContextCompat.getColor(getContext(), R.color.message_audit_nopass));
                    holder.setGone(R.id.mViewBg, false);
                    holder.setGone(R.id.mTvState, false);
                    holder.setText(R.id.mTvState, getContext().getString(R.string.photo_item_status_rejected));
                    break;
                default:
                    holder.setGone(R.id.mViewBg, true);
                    holder.setGone(R.id.mTvState, true);
                    break;
            }
            // Visibility and selected state are set on every bind so a recycled tile never keeps
            // the previous item's marker.
            holder.setGone(R.id.mIvSelect, !selectMode);
            holder.getView(R.id.mIvSelect).setSelected(photoAlbumListBean.isSelect());
        }

    }

    public void setSelectMode(boolean isSelectMode) {
        this.selectMode = isSelectMode;
        // Rebinds all rows because every photo tile reads selectMode during convert.
        notifyDataSetChanged();

    }
}
