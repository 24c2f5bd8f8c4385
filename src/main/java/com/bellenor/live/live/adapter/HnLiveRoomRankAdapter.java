/*
 * Binds each contributor's avatar, nickname and score into the live room's rank list, numbering
 * rows by position.
 */
package com.bellenor.live.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnRankModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;

/**
 * Contribution rank of the live room: the whole list, first row ranked 1.
 */
public class HnLiveRoomRankAdapter extends BaseQuickAdapter<HnRankModel.DBean.RankBean, BaseViewHolder> {

    public HnLiveRoomRankAdapter(List<HnRankModel.DBean.RankBean> data) {
        super(R.layout.adapter_live_room_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnRankModel.DBean.RankBean item) {
        // getItemPosition is zero-based, so +1 makes the first contributor rank 1.
        helper.setText(R.id.mTvNumber, String.valueOf(getItemPosition(item) + 1));
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvHead), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // The score is turned into text with String.valueOf before it is shown.
        helper.setText(R.id.mTvPay, String.valueOf(item.getRank_score()));
    }
}
