/*
 * Reads seats from a list the panels mutate. isCheck is read only on bind, so a toggle shows up
 * only after a notify call such as selectAllMic.
 */
package com.bellenor.live.room.adapter;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;

/**
 * The seated users a gift panel can send to: each seat's avatar and number, marked while checked
 * (RoomSeatBean.isCheck, which the panels toggle).
 */
public class HnRoomMicGiftAdapter extends BaseQuickAdapter<TtEnterRoomMessageModel.DBean.RoomSeatBean, BaseViewHolder> {

    public HnRoomMicGiftAdapter(List<TtEnterRoomMessageModel.DBean.RoomSeatBean> data) {
        super(R.layout.adapter_room_mic_gift, data);
    }

    /** Redraws the seats after the panel checked or cleared them all (or one). */
    public void selectAllMic(boolean selectAll) {
        // Rebinds every row, since any number of seats may have changed.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder holder, TtEnterRoomMessageModel.DBean.RoomSeatBean item) {
        FrescoLoader.loadBlurImage((FrescoImageView) holder.getView(R.id.mIvHead), item.getUser_avatar());
        holder.setText(R.id.mTvSeat, item.getRoom_seat_number());
        // Both avatar and seat number take the selected state, so the checked look comes from how
        // the layout styles selected views.
        holder.getView(R.id.mIvHead).setSelected(item.isCheck());
        holder.getView(R.id.mTvSeat).setSelected(item.isCheck());
    }
}
