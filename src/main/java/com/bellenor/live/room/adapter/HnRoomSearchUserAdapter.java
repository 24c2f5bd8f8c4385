/*
 * Serves either the admin list or the black list, chosen once in the constructor. The button label
 * mirrors the row's current flag, so after a toggle that row must be rebound to show the new
 * label.
 */
package com.bellenor.live.room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnUserListModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;

/**
 * Search results of the room's admin and black lists: avatar, nickname and one action button,
 * which toggles the admin flag in admin mode and the black flag otherwise. The button's taps are
 * child clicks.
 */
public class HnRoomSearchUserAdapter extends BaseQuickAdapter<HnUserListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Fixed per adapter: true labels the button for admin changes, false for blacklist changes.
     */
    private final boolean isAdmin;

    public HnRoomSearchUserAdapter(List<HnUserListModel.DBean.ListBean> data, boolean isAdmin) {
        super(R.layout.adapter_room_search_user, data);
        this.isAdmin = isAdmin;
        addChildClickViewIds(R.id.mTvOperation);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnUserListModel.DBean.ListBean item) {
        FrescoLoader.loadBlurImage((FrescoImageView) holder.getView(R.id.mIvImg), item.getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser_nickname());
        if (isAdmin) {
            // Only the exact value "Y" counts as set. Null or any other value shows the "set"
            // label.
            holder.setText(R.id.mTvOperation, "Y".equals(item.getIs_admin()) ? R.string.room_admin_cancel : R.string.room_admin_set);
        } else {
            holder.setText(R.id.mTvOperation, "Y".equals(item.getIs_black()) ? R.string.room_black_cancel : R.string.room_black_set);
        }
    }
}
