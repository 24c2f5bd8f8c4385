/*
 * Declares the closed set of top-bar intents: each data subclass carries values to apply, and one
 * payload-free object stands for the close click.
 */
package com.bellenor.live.newcore.ui.module.topbar

import com.bellenor.live.newcore.domain.RoomSession

sealed class TopBarIntent {
    data class ApplyRoomSession(val session: RoomSession) : TopBarIntent()
    /**
     * The count is nullable, so a sync may deliver the top-three list without one.
     */
    data class AudienceSynced(
        val rawTop3: List<String>,
        val serverOnlineCount: Int?
    ) : TopBarIntent()
    data class ApplyHotRank(val text: String) : TopBarIntent()
    data class ApplyContribution(val text: String) : TopBarIntent()
    data class ApplyCollectFlg(val flg: String) : TopBarIntent()
    data class ApplyNotice(val title: String, val word: String) : TopBarIntent()
    data class ApplyRoomOnlineCount(val count: Int) : TopBarIntent()
    data class ApplyHostAvatarFrame(
        val frameId: String,
        val frameSource: String,
        val frameSvga: String
    ) : TopBarIntent()
    object ClickCloseRoom : TopBarIntent()
}
