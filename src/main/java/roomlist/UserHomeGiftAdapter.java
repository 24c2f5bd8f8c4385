/*
 * Binds each gift's logo, name and count into a cell built from the gift layout. LoadMoreModule
 * gives the adapter the library's load-more support for paging.
 */
package roomlist;

import app.image.FrescoLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnUserHomeGiftWallModel;
import com.teamgame.top.R;

import java.util.List;

/**
 * The gift wall's cells on a user's page: each gift with how many the user got; a gift not got yet
 * is drawn faded.
 */
public class UserHomeGiftAdapter extends BaseQuickAdapter<HnUserHomeGiftWallModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public UserHomeGiftAdapter(List<HnUserHomeGiftWallModel.DBean.ListBean> data) {
        super(R.layout.adapter_user_home_gift, data);
    }

    /** The gift cells, without the tab header (the gift wall's fragment reads it to pick its load state). */
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, HnUserHomeGiftWallModel.DBean.ListBean item) {
        FrescoImageView icon = holder.getView(R.id.mIvGift);
        FrescoLoader.loadImageWithHierarchy(icon, item.getGift_logo());
        holder.setText(R.id.mTvGiftName, item.getGift_name());
        // The count is shown as given with an x prefix: "12" becomes "x12".
        holder.setText(R.id.mTvGiftNum, "x" + item.getGift_number());
        // Only the exact string "0" fades the cell to 40%; null or any other text stays opaque.
        // Alpha is set on every bind, so recycled cells are reset.
        holder.itemView.setAlpha("0".equals(item.getGift_number()) ? 0.4f : 1f);
    }
}
