/*
 * One-shot outcomes of sending a public message for the UI to act on: closing input or overlay,
 * toast or failure text, an entity to pass on, and a shut-up abort.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg

import com.bellenor.live.room.entity.HnRoomImMsgEntity

sealed class SendMsgEffect {
    object HideImeAndClearInput : SendMsgEffect()
    object CloseInputOverlay : SendMsgEffect()
    data class ToastShort(val message: String) : SendMsgEffect()
    data class ShowFailTip(val message: String) : SendMsgEffect()
    data class PropagateRoomIm(val entity: HnRoomImMsgEntity) : SendMsgEffect()
    object SendAbortedByShutUp : SendMsgEffect()
}
