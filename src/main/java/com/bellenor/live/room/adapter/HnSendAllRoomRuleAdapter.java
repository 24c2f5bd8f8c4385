/*
 * Binds the description entries of the broadcast config to rows. BaseQuickAdapter inflates
 * adapter_send_all_room_rule for each row and calls convert with that row's entry, which fills
 * mTvTitle and mTvContent. The list comes in through BaseQuickAdapter's own setters, since the
 * constructor takes none.
 */
package com.bellenor.live.room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnBroadCastConfigModel;
import com.teamgame.top.R;

/**
 * Rows of the broadcast rule dialog: each server description entry as a title over its text.
 */
public class HnSendAllRoomRuleAdapter extends BaseQuickAdapter<HnBroadCastConfigModel.DBean.DescBean, BaseViewHolder> {
    public HnSendAllRoomRuleAdapter() {
        super(R.layout.adapter_send_all_room_rule);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnBroadCastConfigModel.DBean.DescBean item) {
        holder.setText(R.id.mTvTitle, item.getTitle());
        holder.setText(R.id.mTvContent, item.getContent());
    }
}
