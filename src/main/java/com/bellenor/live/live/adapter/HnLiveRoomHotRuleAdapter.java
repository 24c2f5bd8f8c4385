/*
 * Shows each heat rule's title over its content in a plain list.
 */
package com.bellenor.live.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnLiveRoomHotRankModel;
import com.teamgame.top.R;

/**
 * Rows of the live room's heat rule dialog: each rule as a title over its text.
 */
public class HnLiveRoomHotRuleAdapter extends BaseQuickAdapter<HnLiveRoomHotRankModel.DBean.RuleBean, BaseViewHolder> {
    public HnLiveRoomHotRuleAdapter() {
        // No data is given here, so the rules must be supplied to the adapter afterwards.
        super(R.layout.adapter_send_all_room_rule);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnLiveRoomHotRankModel.DBean.RuleBean item) {
        holder.setText(R.id.mTvTitle, item.getTitle());
        holder.setText(R.id.mTvContent, item.getContent());
    }
}
