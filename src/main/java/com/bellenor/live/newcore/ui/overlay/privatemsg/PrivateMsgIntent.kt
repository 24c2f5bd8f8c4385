/*
 * Defines the closed set of private message intents. Three of them are singletons that take no
 * data. The other eight are data classes that carry their inputs: the room id and home-page flag,
 * a top message bean, a nullable richest-user model, a received message, an event bus bean, a
 * stranger count or a send event.
 */
package com.bellenor.live.newcore.ui.overlay.privatemsg

import com.calnotix.chatui.enity.MessageInfo
import com.seldarel.event.EventBusBean
import com.seldarel.event.HnSendMsgUpdataMsgListEvent
import com.seldarel.model.HnPublicChatTopModel
import com.bellenor.live.ui.chat.model.HnMostRichModel

/**
 * Because the class is sealed, a when expression over these intents can be exhaustive without an
 * else branch.
 */
sealed class PrivateMsgIntent {

    // 初始化
    data class Init(val roomId: String, val canLookUserHome: Boolean) : PrivateMsgIntent()

    // 设置是否可查看用户主页
    data class SetCanLookUserHome(val canLookUserHome: Boolean) : PrivateMsgIntent()

    // 刷新
    object Refresh : PrivateMsgIntent()

    // 置顶消息更新
    data class TopMsgUpdated(val bean: HnPublicChatTopModel.DBean.TopMsgBean) : PrivateMsgIntent()

    // 富豪信息更新
    data class RichUpdated(val model: HnMostRichModel?) : PrivateMsgIntent()

    // 收到私信消息
    data class ReceivePrivateEvent(val event: MessageInfo) : PrivateMsgIntent()

    // 清除未读
    data class ClearUnread(val event: EventBusBean) : PrivateMsgIntent()

    // 更新陌生人数
    data class UpdateStrangerNum(val num: Int) : PrivateMsgIntent()

    // 发送消息成功
    data class SendMsgSuccess(val event: HnSendMsgUpdataMsgListEvent) : PrivateMsgIntent()

    // 重新拉取陌生人数据
    object ReloadStrangerData : PrivateMsgIntent()

    // 删除陌生人私信
    object DeleteStranger : PrivateMsgIntent()
}
