/*
 * Outcome of sending a public room message: success with an optional response model, or failure
 * with a code.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg

import com.bellenor.live.room.model.TtRoomSendMessageModel

sealed class SendRoomPubMessageResult {
    data class Success(val model: TtRoomSendMessageModel?) : SendRoomPubMessageResult()

    data class Failure(val code: Int, val message: String?) : SendRoomPubMessageResult()
}
