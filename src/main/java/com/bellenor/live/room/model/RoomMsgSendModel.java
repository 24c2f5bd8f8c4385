/*
 * Wraps one HnRoomPublicChatBean so a room message can be passed on as a single object; setBean
 * replaces the wrapped bean.
 */
package com.bellenor.live.room.model;

import com.bellenor.live.room.entity.HnRoomPublicChatBean;

/*房间消息弹幕发送*/

public class RoomMsgSendModel {

    private HnRoomPublicChatBean bean;

    public RoomMsgSendModel(HnRoomPublicChatBean bean) {
        this.bean = bean;
    }

    public HnRoomPublicChatBean getBean() {
        return bean;
    }

    public void setBean(HnRoomPublicChatBean bean) {
        this.bean = bean;
    }


}
