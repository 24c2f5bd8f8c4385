/*
 * Intents for the bottom control bar: the data-class variants carry incoming values such as the
 * room session, mic, seat, chat, top game config and unread state, while LoadTopGameConfig and
 * ToggleMic are objects that carry no data.
 */
package com.bellenor.live.newcore.ui.module.bottomcontrol

import com.bellenor.live.newcore.domain.RoomSession

sealed class BottomControlIntent {
    data class ApplyRoomSession(val session: RoomSession) : BottomControlIntent()
    /**
     * Carries both mic flags together so that one intent updates them at the same time.
     */
    data class ApplyMicState(val micOpen: Boolean, val micServerOpen: Boolean) : BottomControlIntent()
    data class ApplySeatState(val meIsOnSeat: Boolean, val micPos: Int) : BottomControlIntent()
    data class ApplyChatEnabled(val enabled: Boolean) : BottomControlIntent()
    data class ApplyTopGameConfig(val config: BottomTopGameConfig) : BottomControlIntent()
    object LoadTopGameConfig : BottomControlIntent()
    object ToggleMic : BottomControlIntent()
    data class ApplyPrivateMsgUnread(val hasUnread: Boolean) : BottomControlIntent()
}
