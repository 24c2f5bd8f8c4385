/*
 * Binds hot-rank rows into a load-more list, each row taking room or user fields according to
 * roomRank and showing its place from its index. setNowRank toggles whether rank changes show, and
 * it redraws all rows only when the value actually changes.
 */
package com.bellenor.live.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnLiveRoomHotRankModel;
import com.teamgame.top.R;

import java.util.ArrayList;

import app.image.FrescoLoader;

/**
 * Hot rank of live rooms, paged. The row of the room being watched is marked; the rank change of
 * each room is shown only for the running period (nowRank).
 */
public class HnLiveRoomFreeGiftRankAdapter extends BaseQuickAdapter<HnLiveRoomHotRankModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    private final String roomId;
    private final boolean roomRank;
    /**
     * True by default, so change badges show until setNowRank(false) is called.
     */
    private boolean nowRank = true;

    /**
     * @param roomRank true: rows show the room (cover and name); false: the user
     */
    public HnLiveRoomFreeGiftRankAdapter(String roomId, boolean roomRank) {
        super(R.layout.adapter_live_room_hot_rank, new ArrayList<>());
        // Null is replaced so the equals call in convert cannot throw.
        this.roomId = roomId == null ? "" : roomId;
        this.roomRank = roomRank;
    }

    public void setNowRank(boolean nowRank) {
        if (this.nowRank != nowRank) {
            this.nowRank = nowRank;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HnLiveRoomHotRankModel.DBean.ListBean item) {
        // getItemPosition is zero-based, so the first row shows 1.
        helper.setText(R.id.mTvNumber, String.valueOf(getItemPosition(item) + 1));
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvHead),
                roomRank ? item.getRoom_cover() : item.getUser_avatar());
        helper.setText(R.id.mTvName, roomRank ? item.getRoom_name() : item.getUser_nickname());
        helper.setText(R.id.mTvPay, roomRank ? item.getRoom_hot_value() : item.getUser_hot_value());
        int change = item.getChange_number();
        // Positive changes get a plus sign: 3 shows "+3" and -2 shows "-2".
        helper.setText(R.id.mTvChange, change > 0 ? "+" + change : String.valueOf(change));
        // Hidden outside the running period, and also when the change is 0.
        helper.setGone(R.id.mTvChange, !nowRank || change == 0);
        helper.getView(R.id.mTvCurrent).setVisibility(roomId.equals(item.getRoom_id()) ? View.VISIBLE : View.GONE);
    }
}
