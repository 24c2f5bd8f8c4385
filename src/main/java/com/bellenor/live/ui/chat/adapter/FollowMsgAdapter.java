/*
 * Binds follow-notification rows from one layout, showing the follower's avatar, nickname and a
 * formatted time; LoadMoreModule lets the hosting list append pages.
 */
package com.bellenor.live.ui.chat.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnFollowMsgModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;
import app.util.TimeUtils;

import java.util.List;

public class FollowMsgAdapter extends BaseQuickAdapter<HnFollowMsgModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    public FollowMsgAdapter(List<HnFollowMsgModel.DBean.ListBean> data) {
        super(R.layout.adapter_follow_msg, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnFollowMsgModel.DBean.ListBean item) {
        FrescoImageView view = helper.getView(R.id.mIvHead);
        FrescoLoader.loadImageWithHierarchy(view,item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());

        // A missing or empty update_time falls back to the current time, passed as whole epoch
        // seconds in a string, e.g. 12345678 ms becomes "12345", the same string form the field
        // itself is formatted from.
        if(!TextUtils.isEmpty(item.getUpdate_time())){
            helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp(item.getUpdate_time()));
        }else {
            helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp("" + System.currentTimeMillis() / 1000));
        }
    }
}
