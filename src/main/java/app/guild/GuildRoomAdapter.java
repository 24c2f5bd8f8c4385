/*
 * Binds guild room entries to list rows. Each row loads the room cover into the head image and
 * shows the room name plus an "ID:" label with the room number.
 */
package app.guild;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGuildDetailModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

public final class GuildRoomAdapter extends BaseQuickAdapter<HnGuildDetailModel.DBean.OrganizationRoomListBean, BaseViewHolder> {

    public GuildRoomAdapter() {
        super(R.layout.adapter_guild_room);
    }

    @Override
    public void convert(BaseViewHolder holder, HnGuildDetailModel.DBean.OrganizationRoomListBean item) {
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvHead),item.getRoom_cover());
        holder.setText(R.id.tvname, item.getRoom_name());
        holder.setText(R.id.tvId,"ID:"+item.getRoom_number());
        // The lock view shows only when the auth flag is exactly Y; any other value, including
        // null, hides it.
        holder.setGone(R.id.mRlSuo,!"Y".equals(item.getRoom_auth_flg()));
    }
}
