/*
 * Binds the message-category header rows: the badge comes from each entry's count, and the label
 * and icon come from the entry's position in the list.
 */
package com.bellenor.live.ui.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.bean.HnMessageHeadBean;
import com.teamgame.top.R;

import java.util.List;

public class MessageHeadAdapter extends BaseQuickAdapter<HnMessageHeadBean, BaseViewHolder> {

    public MessageHeadAdapter(List<HnMessageHeadBean> data) {
        super(R.layout.adapter_message_head, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnMessageHeadBean item) {
        // Badge thresholds: a count below 1 is hidden and its text reset to "0", above 99 shows
        // "•••", otherwise the number, e.g. 7 shows "7" and 100 shows "•••".
        if(item.getNum()<1){
            helper.setText(R.id.mTvNum,"0");
            helper.setGone(R.id.mTvNum,true);
        }else if(item.getNum()>99){
            helper.setText(R.id.mTvNum,"•••");
            helper.setGone(R.id.mTvNum,false);
        }else{
            helper.setText(R.id.mTvNum,""+item.getNum());
            helper.setGone(R.id.mTvNum,false);
        }

        // Positions 0 to 3 map to notice, system, interaction and order; rows from position 4 on
        // get no label or icon here. indexOf uses equality, so equal entries all take the first
        // one's label.
        switch (getData().indexOf(item)) {
            case 0:
                helper.setText(R.id.mTvMsg, R.string.notice_message);
                helper.setImageResource(R.id.mIvIcon, R.drawable.icon_msg_notice);
                break;
            case 1:
                helper.setText(R.id.mTvMsg, R.string.system_message);
                helper.setImageResource(R.id.mIvIcon, R.drawable.icon_msg_sys);
                break;
            case 2:
                helper.setText(R.id.mTvMsg, R.string.interaction_message);
                helper.setImageResource(R.id.mIvIcon, R.drawable.icon_msg_interaction);
                break;
            case 3:
                helper.setText(R.id.mTvMsg, R.string.order_message);
                helper.setImageResource(R.id.mIvIcon, R.drawable.icon_message_order);
                break;
        }
    }
}
