package com.bellenor.live.ui.gift;

import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.HnGiftEvent;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import java.util.ArrayList;

/**
 * Callback for a gift send. onWall carries what the gift wall needs to show.
 */
public interface HnOnSendGiftListener {
    void onSuccess(HnGiftSendSucceccBean bean);

    void onWall(String type, String title, String url, String title_gift_logo, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> userInfos, String id, boolean show, boolean first, HnGiftEvent event);
}
