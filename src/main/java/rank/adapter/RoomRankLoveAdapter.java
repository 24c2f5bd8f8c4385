/*
 * Binds room gift log rows, each pairing a sending user with a receiving user. Rows show the
 * sender's level and medal strip, both avatars and nicknames, the gift logo and the formatted send
 * time. Unlike the guard list there are no rank numbers. Taps on either avatar are registered as
 * child clicks.
 */
package rank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnRoomRankLoveModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import app.util.LiveLevelIcons;
import app.util.TimeUtils;

/**
 * 房间 love 榜 adapter
 */
public class RoomRankLoveAdapter extends BaseQuickAdapter<HnRoomRankLoveModel.DBean.RowsBean, BaseViewHolder> {

    public RoomRankLoveAdapter(List<HnRoomRankLoveModel.DBean.RowsBean> data) {
        super(R.layout.adapter_room_rank_love, data);
        addChildClickViewIds(R.id.mIvHeadLeft, R.id.mIvHeadRight);
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    public void convert(BaseViewHolder holder, HnRoomRankLoveModel.DBean.RowsBean item) {

        // As in the guard list, the charm level is null and only the sender's rich level and
        // nobility feed the strip.
        LiveLevelIcons.bindLevelViewsWithFrescoBadges(
                holder.getView(R.id.mIvCharmLv),
                null,
                holder.getView(R.id.mIvRichLv),
                item.getUser().getUser_rich_level(),
                holder.getView(R.id.mIvMedal),
                item.getUser().getUser_nobility_source(),
                holder.getView(R.id.mIvHeadTitle),
                "");


        // Both user objects are dereferenced without checks, so each row needs both users present.
        FrescoLoader.loadThumbnailCrop(holder.getView(R.id.mIvHeadLeft), item.getUser().getUser_avatar());
        // The gift logo loads into a sized image view, separate from the two avatars.
        FrescoLoader.loadSizedImage(holder.getView(R.id.mIvGift), item.getGift_log_gift_logo());
        FrescoLoader.loadThumbnailCrop(holder.getView(R.id.mIvHeadRight), item.getGet_user().getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser().getUser_nickname());
        holder.setText(R.id.mTvOtherName, item.getGet_user().getUser_nickname());
        // The gift log's creation timestamp is shown in place of a score.
        holder.setText(R.id.mTvHint, TimeUtils.formatTimestamp(item.getGift_log_create_time()));
    }
}
