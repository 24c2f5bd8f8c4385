/*
 * Fills each row of the room reward list with a statistics date as the key and that date's coin
 * amount as the value.
 */
package app.guild;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnGuildRoomModel;
import com.teamgame.top.R;

public final class GuildRoomRewardAdapter extends BaseQuickAdapter<HnGuildRoomModel.DBean.RoomDaysCoinListBean, BaseViewHolder> {

    public GuildRoomRewardAdapter() {
        super(R.layout.adapter_guild_room_reward);
    }

    @Override
    public void convert(BaseViewHolder holder, HnGuildRoomModel.DBean.RoomDaysCoinListBean item) {
        holder.setText(R.id.tvKey,item.getStat_date());
        holder.setText(R.id.tvValue,item.getStat_coin());
    }
}
