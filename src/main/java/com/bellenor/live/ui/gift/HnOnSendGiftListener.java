/*
 * Callback contract for gift sends: onSuccess receives the send-success bean, and onWall receives
 * the target room or post id, user details, mic seats, send type, chat flags and the gift event.
 */
package com.bellenor.live.ui.gift;

import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.HnGiftEvent;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import java.util.ArrayList;

public interface HnOnSendGiftListener {
    void onSuccess(HnGiftSendSucceccBean bean);

    void onWall(String roomOrPostId, String userId, String userName, String userAvatar, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat, String sendType, boolean publicChat, boolean inRoom, HnGiftEvent giftEvent);
}
