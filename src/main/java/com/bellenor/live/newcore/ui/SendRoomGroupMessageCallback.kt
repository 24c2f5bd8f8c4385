/*
 * Logs the outcome of sending a room group message, tagged with its type, and on failure also logs
 * the code and description.
 */
package com.bellenor.live.newcore.ui

import app.im.PrivateMsgSender
import torvania.ImLog
import torvania.ImStep

internal class SendRoomGroupMessageCallback(
    private val type: String,
    private val activity: NewLiveRoomActivity,
) : PrivateMsgSender.RoomMessageCallback {
    override fun onSuccess(messageId: String, timeMs: Long) {
        ImLog.debug(ImStep.LIVE, "sendGroupMessage success type=$type")
    }

    override fun onFailure(tlvCode: Int, message: String) {
        ImLog.warn(ImStep.LIVE, "sendGroupMessage failed type=$type code=$tlvCode desc=$message")
        // A failed send triggers a reconnect of room messaging.
        activity.binding.liveCoreView.reconnectRoomMessage()
    }
}
