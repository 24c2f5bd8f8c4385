/*
 * Sealed set of inputs for the stranger-message overlay, covering setup, paging, row taps and
 * edits, and incoming or sent message events.
 */
package com.bellenor.live.newcore.ui.overlay.strangermsg

import com.calnotix.chatui.enity.MessageInfo
import com.seldarel.event.HnSendMsgUpdataMsgListEvent
import com.seldarel.model.HnMessageListDataModel

sealed class StrangerMsgIntent {
    data class Init(val roomId: String) : StrangerMsgIntent()
    data class SetCanLookUserHome(val canLookUserHome: Boolean) : StrangerMsgIntent()
    /**
     * bootstrapRows defaults to an empty list, so Open can be sent without preloaded rows.
     */
    data class Open(
        val bootstrapRows: List<HnMessageListDataModel.DBean.UserDialogBean> = emptyList(),
    ) : StrangerMsgIntent()

    object Refresh : StrangerMsgIntent()
    object LoadMore : StrangerMsgIntent()
    /**
     * Taps carry only a position, while ClearUnread and RemoveDialog also carry the userId.
     */
    data class ClickRow(val position: Int) : StrangerMsgIntent()
    data class ClickAvatar(val position: Int) : StrangerMsgIntent()
    data class ClearUnread(val userId: String, val position: Int) : StrangerMsgIntent()
    data class RemoveDialog(val userId: String, val position: Int) : StrangerMsgIntent()

    // 事件驱动
    data class ReceivePrivateEvent(val event: MessageInfo) : StrangerMsgIntent()
    data class SendMsgSuccess(val event: HnSendMsgUpdataMsgListEvent) : StrangerMsgIntent()
}
