/*
 * Lists room background choices and highlights one selected position with a green frame. An entry
 * with id "-1" is an upload slot. Without an http URL it shows the upload icon and is never
 * highlighted; with one it shows that image and can be highlighted. Every other entry shows its
 * image and name. Changing the selection redraws the whole list.
 */
package com.bellenor.live.room.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnRoomSetMessageModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import java.util.List;

public class HnRoomBackgroundAdapter extends BaseQuickAdapter<HnRoomSetMessageModel.DBean.RoomBackgroundListBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected; any other value is a position in the adapter's data.
     */
    private int mSelectPos = -1;

    public HnRoomBackgroundAdapter(List<HnRoomSetMessageModel.DBean.RoomBackgroundListBean> data) {
        super(R.layout.adapter_set_room_message_bg, data);
    }

    @Override
    public void convert(BaseViewHolder holder, HnRoomSetMessageModel.DBean.RoomBackgroundListBean item) {
        if ("-1".equals(item.getRoom_background_id())) {
            holder.setVisible(R.id.mTvName, false);
            // An empty or non-http URL counts as not uploaded. The placeholder icon and white
            // frame are then shown even when this position is the selected one.
            if (TextUtils.isEmpty(item.getRoom_background_url()) || !item.getRoom_background_url().startsWith("http")) {
                FrescoLoader.loadResourceImage((FrescoImageView) holder.getView(R.id.mIvImg), R.drawable.icon_room_upload_bg);
                holder.setBackgroundResource(R.id.mRlClick, R.drawable.shape_white_6);
            } else {
                FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvImg), item.getRoom_background_url());
                if (mSelectPos == holder.getLayoutPosition()) {
                    holder.setBackgroundResource(R.id.mRlClick, R.drawable.shape_green_6);
                } else {
                    holder.setBackgroundResource(R.id.mRlClick, R.drawable.shape_white_6);
                }
            }
        } else {
            FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvImg), item.getRoom_background_url());
            holder.setText(R.id.mTvName, item.getRoom_background_name());
            holder.setVisible(R.id.mTvName, true);
            if (mSelectPos == holder.getLayoutPosition()) {
                holder.setBackgroundResource(R.id.mRlClick, R.drawable.shape_green_6);
            } else {
                holder.setBackgroundResource(R.id.mRlClick, R.drawable.shape_white_6);
            }
        }
    }

    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        // Rebinds every row, because both the previously selected row and the new one need their
        // frame changed.
        notifyDataSetChanged();
    }

    public boolean haveSelect() {
        // Returns false for -1. Otherwise mSelectPos must index the current data. A selected entry
        // with an empty URL, such as an upload slot with nothing uploaded, counts as no selection.
        return mSelectPos >= 0 && !TextUtils.isEmpty(getData().get(mSelectPos).getRoom_background_url());
    }

    public int getSelectPos() {
        return mSelectPos;
    }
}
