/*
 * Binds room guard rank rows, each pairing a giving user with a receiving user. The top three
 * positions show medal images, while later positions show a number. A level, medal and title strip
 * is drawn for the giver, and the rank score is formatted. Taps on either avatar are registered as
 * child clicks.
 */
package rank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnRoomRankGuardModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import app.util.DensityUtils;
import app.util.LiveLevelIcons;

/**
 * 房间守护榜 adapter
 */
public class RoomRankGuardAdapter extends BaseQuickAdapter<HnRoomRankGuardModel.DBean.RowsBean, BaseViewHolder> {

    public RoomRankGuardAdapter(List<HnRoomRankGuardModel.DBean.RowsBean> data) {
        super(R.layout.adapter_room_rank_guard, data);
        addChildClickViewIds(R.id.mIvHeadLeft, R.id.mIvHeadRight);
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    public void convert(BaseViewHolder holder, HnRoomRankGuardModel.DBean.RowsBean item) {

        // Layout positions 0 to 2 pick the three guard medal images and hide the number. Any other
        // position shows position plus 1, so the fourth row reads 4. Header rows would shift these
        // positions.
        switch (holder.getLayoutPosition()) {
            case 0:
                holder.setVisible(R.id.mIvNum, true);
                holder.setVisible(R.id.mTvNum, false);
                // Each case sets both visibilities, so that a recycled holder does not keep the
                // other case's view.
                holder.setImageResource(R.id.mIvNum, R.drawable.tx_icon_rank_guard_1);
                break;
            case 1:
                holder.setVisible(R.id.mIvNum, true);
                holder.setVisible(R.id.mTvNum, false);
                holder.setImageResource(R.id.mIvNum, R.drawable.tx_icon_rank_guard_2);
                break;
            case 2:
                holder.setVisible(R.id.mIvNum, true);
                holder.setVisible(R.id.mTvNum, false);
                holder.setImageResource(R.id.mIvNum, R.drawable.tx_icon_rank_guard_3);
                break;
            default:
                holder.setVisible(R.id.mIvNum, false);
                holder.setVisible(R.id.mTvNum, true);
                holder.setText(R.id.mTvNum, String.valueOf(holder.getLayoutPosition() + 1));
                break;
        }

        // Charm level is passed as null and only the rich level and nobility source come from the
        // giver, so the strip reflects the giver alone.
        LiveLevelIcons.bindLevelViewsWithFrescoBadges(
                holder.getView(R.id.mIvCharmLv),
                null,
                holder.getView(R.id.mIvRichLv),
                item.getUser().getUser_rich_level(),
                holder.getView(R.id.mIvMedal),
                item.getUser().getUser_nobility_source(),
                holder.getView(R.id.mIvHeadTitle),
                "");
        // Both getUser and getGet_user are dereferenced without checks, so each row needs both
        // users present.
        FrescoLoader.loadThumbnailCrop(holder.getView(R.id.mIvHeadLeft), item.getUser().getUser_avatar());
        FrescoLoader.loadThumbnailCrop(holder.getView(R.id.mIvHeadRight), item.getGet_user().getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser().getUser_nickname());
        holder.setText(R.id.mTvOtherName, item.getGet_user().getUser_nickname());
        // The score is passed through formatNumber with false as the second argument.
        holder.setText(R.id.mTvHint, DensityUtils.formatNumber(item.getRank_score(), false));
    }
}
