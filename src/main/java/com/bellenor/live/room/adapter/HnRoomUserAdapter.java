/*
 * Binds audience rows and re-renders all of them when the viewer's managing role changes. convert
 * shows the follow button by follow_flg, and shows managers one status flag.
 */
package com.bellenor.live.room.adapter;

import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.model.HnRoomOnlineUserModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;

/**
 * Audience of the live room. follow_flg: 0 followed, 1 not followed, -1 no follow button. A viewer
 * who manages the room also sees who is muted or blacklisted.
 */
public class HnRoomUserAdapter extends BaseQuickAdapter<HnRoomOnlineUserModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Starts false, so no flags show until setAdminAndOwenr reports a managing role.
     */
    private boolean manager;

    public HnRoomUserAdapter(List<HnRoomOnlineUserModel.DBean.ListBean> data) {
        super(R.layout.adapter_room_user, data);
        addChildClickViewIds(R.id.mIvHead, R.id.mRlClick, R.id.tvFollow);
    }

    public void setAdminAndOwenr(String userRole) {
        boolean next = TtRoomConstans.userIsManage(userRole);
        // Rebinds only on an actual change, so repeated role updates with the same result cost
        // nothing.
        if (next != manager) {
            manager = next;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HnRoomOnlineUserModel.DBean.ListBean item) {
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvHead), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        int follow = item.getFollow_flg();
        helper.setGone(R.id.tvFollow, follow == -1);
        // 0 reads as followed; any other value, including 1, reads as follow, and -1 is hidden
        // above.
        helper.setText(R.id.tvFollow, getContext().getString(follow == 0 ? R.string.followed : R.string.follow));
        String flag = "";
        // Blacklist outranks mute: a user who is both shows only the blacklist flag.
        if (manager && "Y".equals(item.getRoom_black_flg())) {
            flag = getContext().getString(R.string.newcore_audience_black_flag);
        } else if (manager && "Y".equals(item.getRoom_user_chat_forbidden_flg())) {
            flag = getContext().getString(R.string.newcore_audience_muted_flag);
        }
        helper.setText(R.id.mTvFlag, flag);
        // An empty flag hides the view, so non-managers never see it.
        helper.setGone(R.id.mTvFlag, flag.isEmpty());
    }
}
