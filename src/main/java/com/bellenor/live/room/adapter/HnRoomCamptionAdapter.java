/*
 * Lists users for the room naming feature, each row with an action button whose look follows the
 * user's naming status. Taps on the avatar and on the button reach the screen through the base
 * adapter's child-click callback. The adapter supports load-more paging.
 */
package com.bellenor.live.room.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnRoomCamptionModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import java.util.List;

public class HnRoomCamptionAdapter extends BaseQuickAdapter<HnRoomCamptionModel.DBean.RowBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public HnRoomCamptionAdapter(List<HnRoomCamptionModel.DBean.RowBean> data) {
        super(R.layout.adapter_item_room_camption, data);
        // Registering these ids makes the base adapter route their taps to the child-click
        // listener set by the screen.
        addChildClickViewIds(R.id.mIvUserImg, R.id.mTvFun);
    }

    @Override
    public void convert(BaseViewHolder holder, HnRoomCamptionModel.DBean.RowBean item) {
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvUserImg), item.getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser_nickname());
        SuperTextView button = holder.getView(R.id.mTvFun);
        // Status Y marks the current name holder: the row shows "current", hides the coin and
        // offers a cancel button in the theme colour. Any other value, null included, shows
        // today's score with the coin icon and a set button.
        if ("Y".equals(item.getNaming_status())) {
            holder.setText(R.id.mTvType, "当前");
            holder.setGone(R.id.ivCoin, true);
            button.setText("取消冠名");
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_theme));
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_cancel_camption_bg));
        } else {
            holder.setText(R.id.mTvType, "今天赠 " + item.getRank_score());
            holder.setGone(R.id.ivCoin, false);
            button.setText("设置冠名");
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_camption_bg));
        }
    }
}
