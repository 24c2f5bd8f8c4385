/*
 * Inputs to the message-sending flow: shut-up changes, opening the sheet with hint text and a
 * reply flag, fast-chat items from room details, and a text submission flagged as expression or
 * not.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg

import com.bellenor.live.room.model.TtEnterRoomMessageModel

sealed class SendMsgIntent {
    data class ShutUpChanged(val shutUp: Boolean) : SendMsgIntent()
    data class PrepareSheetOpen(
        val hintText: String,
        val isReplyUser: Boolean,
    ) : SendMsgIntent()
    data class RoomDetailFastChats(val items: List<TtEnterRoomMessageModel.DBean.FastChatBean>) :
        SendMsgIntent()
    data class SubmitMessage(val text: String, val expression: Boolean) : SendMsgIntent()
}
