/*
 * Fills each recommended-room cell with its room id.
 */
package com.bellenor.live.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;
import com.bellenor.live.live.bean.HnEndLiveCommondModel;

import java.util.List;

/**
 * Grid of rooms recommended when a live ends; each cell names its room, and a tap is handled by
 * the dialog's item click listener.
 */
public class LiveRoomCommondAdapter extends BaseQuickAdapter<HnEndLiveCommondModel.Dataean.RecommendRoomListBean, BaseViewHolder> {
    public LiveRoomCommondAdapter(List<HnEndLiveCommondModel.Dataean.RecommendRoomListBean> data) {
        // Rows are the RecommendRoomListBean entries of an end_live message's recommend list.
        super(R.layout.adapter_live_room_commond, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnEndLiveCommondModel.Dataean.RecommendRoomListBean item) {
        // The room id is what the cell shows as its name; the entry's user id is not shown.
        holder.setText(R.id.mTvName, item.getRoom_id());
    }
}
