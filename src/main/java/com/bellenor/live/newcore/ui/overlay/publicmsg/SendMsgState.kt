/*
 * Immutable UI state for the public-message input: quick-chat entries, reply hint and mode, room
 * id, and the shut-up flag.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg

import com.bellenor.live.room.model.TtEnterRoomMessageModel

data class SendMsgState(
    val fastChatBeans: List<TtEnterRoomMessageModel.DBean.FastChatBean> = emptyList(),
    val hintText: String = "",
    val isReplyUser: Boolean = false,
    val broadcastRoomId: String = "",
    val shutUp: Boolean = false,
)
