/*
 * Feeds a room session into the more and send-gift overlays and the room event bus, and applies
 * later telegram and notice edits by patching the session the bus holds. applySession runs the
 * join callback first, normalizes the notice word once, gives that value to the overlay and its
 * bound config, retargets the gift overlay to the host, then publishes seat and mic state. The
 * notice word goes through the same normalizer on both paths, and the telegram URL is trimmed in
 * both the config and the patch.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.newcore.LiveRoomNoticeDefaultsKt.normalizedLiveRoomNoticeWord
import com.bellenor.live.newcore.ui.overlay.more.MoreOverlayConfig
import com.bellenor.live.newcore.ui.overlay.more.MoreOverlayView
import com.bellenor.live.newcore.ui.overlay.sendgift.SendGiftOverlayView

class RoomHostCoordinator(
    private val roomId: String,
    private val roomEventBus: RoomEventBus,
    private val moreOverlayView: MoreOverlayView,
    private val sendGiftOverlayView: SendGiftOverlayView,
    private val onJoinPushReady: () -> Unit,
    private val mineMicServerOpenProvider: () -> Boolean,
) {
    /**
     * Takes the notice word already normalized by the caller, not from the session, so the config
     * matches the word the overlay was just given.
     */
    private fun buildMoreOverlayConfig(
        session: RoomSession,
        roomNoticeWord: String,
    ): MoreOverlayConfig =
        MoreOverlayConfig(
            roomId = roomId,
            isOnLive = session.roomOnLive,
            isAdmin = session.isAdmin,
            meIsHost = session.meIsHost,
            meIsOnSeat = session.meIsOnSeat,
            micPos = session.micPos,
            userRole = session.userRole,
            roomNoticeWord = roomNoticeWord,
            roomTelegramUrl = session.roomTelegramUrl.trim(),
            roomCategory = session.roomCategory,
        )

    fun applySession(session: RoomSession) {
        onJoinPushReady()
        val noticeNorm = normalizedLiveRoomNoticeWord(session.roomNoticeWord)
        moreOverlayView.updateRoomNoticeWord(noticeNorm)
        moreOverlayView.bindConfig(buildMoreOverlayConfig(session, noticeNorm))
        // The gift overlay defaults its target to the room host, without forcing the update over a chosen target.
        sendGiftOverlayView.bindTargetUser(
            userId = session.hostUserId,
            userName = session.hostNickname,
            userAvatar = session.hostAvatar,
            forceUpdate = false,
        )
        roomEventBus.publish(
            DomainEvent.MineSeatStateChanged(
                meIsOnSeat = session.meIsOnSeat,
                micPos = session.micPos,
            ),
        )
        // micOpen is always true in this event; the server flag is read from the provider at each
        // call.
        roomEventBus.publish(
            DomainEvent.MineMicStateChanged(
                micOpen = true,
                micServerOpen = mineMicServerOpenProvider(),
            ),
        )
    }

    fun applyTelegramUpdated(telegramUrl: String) {
        val trimmed = telegramUrl.trim()
        // Only the bus session is patched here; no overlay is called directly.
        roomEventBus.patchRoomSession { it.copy(roomTelegramUrl = trimmed) }
    }

    fun applyNoticeUpdated(
        title: String,
        word: String,
    ) {
        val normalized = normalizedLiveRoomNoticeWord(word)
        roomEventBus.patchRoomSession {
            it.copy(
                roomNoticeTitle = title,
                roomNoticeWord = normalized,
            )
        }
        moreOverlayView.updateRoomNoticeWord(normalized)
    }
}
