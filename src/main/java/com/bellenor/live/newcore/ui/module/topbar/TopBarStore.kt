/*
 * Reduces top-bar intents into immutable copies of TopBarState held by the base store, and turns
 * the close-room click into a one-shot effect instead of a state change. ApplyRoomSession rebuilds
 * most fields at once and resets the audience pile and sync flag, while the other intents patch a
 * few fields each. Each intent that changes roomOnlineCount passes its result through
 * withAudienceLabel, so the count text follows the number. When the viewer is the host, missing
 * avatar-frame data is filled from the locally loaded user.
 */
package com.bellenor.live.newcore.ui.module.topbar

import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.newcore.LiveRoomNoticeDefaultsKt.normalizedLiveRoomNoticeWord
import avatarframe.AvatarFrameUtils
import app.util.AppUtils

/**
 * 顶部条 MVI Store（仅做 State 持有与 Effect 分发）。
 */
class TopBarStore(private val roomId: String) :
    BaseModuleStore<TopBarIntent, TopBarState, TopBarEffect>(TopBarState(roomId = roomId)) {

    /**
     * 主播头像框：房间数据缺失时，若自己是主播则回退到本地登录用户的头像框。
     * 返回 (frameId, frameSource, frameSvga)。
     */
    private fun resolveHostAvatarFrame(s: RoomSession): Triple<String, String, String> {
        // A blank frame id becomes "0", and "0" is what the host fallback below treats as having
        // no frame.
        var frameId = s.hostAvatarFrameId.ifBlank { "0" }
        var frameSource = s.hostFrameSource.orEmpty()
        // Non-hosts keep the room values unchanged and always get an empty svga.
        if (!s.meIsHost) {
            return Triple(frameId, frameSource, "")
        }
        // If no local user info loads, the room values are kept and the svga stays empty.
        val b = HnUserControl.getInstance().loadUserInfo() ?: return Triple(frameId, frameSource, "")
        // Only missing fields are filled: a room frame id of "12" is kept even if the local user
        // has another frame, while "0" takes the local user's id.
        if (frameId == "0") {
            frameId = b.user_avatar_frame.orEmpty().ifBlank { "0" }
        }
        if (frameSource.isBlank()) {
            frameSource = b.user_frame_source.orEmpty()
        }
        // For the host, the svga always comes from the local user, whether frameId came from the
        // room or from the local user.
        val svga: String = AvatarFrameUtils.svgaUrl(b.user_avatar_frame_svga)
        return Triple(frameId, frameSource, svga)
    }

    /**
     * Formats from the given state's roomOnlineCount, so it must wrap the copy that already holds
     * the new count.
     */
    private fun withAudienceLabel(state: TopBarState): TopBarState =
        state.copy(audienceCountText = TopBarAudienceFormat.INSTANCE.formatAudienceCount(state.roomOnlineCount))

    override fun reduce(intent: TopBarIntent) {
        when (intent) {
            is TopBarIntent.ApplyRoomSession -> {
                val s = intent.session
                val (frameId, frameSource, frameSvga) = resolveHostAvatarFrame(s)
                // A blank total coin value is shown as "0".
                val totalCoin = s.roomTotalCoin.ifBlank { "0" }
                val hot = s.hotRankDisplay.ifBlank {
                    AppUtils.getStringById(R.string.rank_not_on_board)
                }
                // The pile is cleared and audienceSynced is false until an AudienceSynced intent
                // fills them for the new session.
                setState(
                    withAudienceLabel(
                        currentState.copy(
                            roomId = roomId,
                            hostUserId = s.hostUserId,
                            hostNickname = s.hostNickname,
                            hostAvatar = s.hostAvatar,
                            hostAvatarFrameId = frameId,
                            hostFrameSource = frameSource,
                            hostFrameSvga = frameSvga,
                            roomNumber = s.roomNumber,
                            roomOnLive = s.roomOnLive,
                            meIsHost = s.meIsHost,
                            isAdmin = s.isAdmin,
                            roomNoticeTitle = s.roomNoticeTitle,
                            roomNoticeWord = normalizedLiveRoomNoticeWord(s.roomNoticeWord),
                            collectFlg = s.collectFlg,
                            roomOnlineCount = s.roomOnlineCount,
                            pileAvatarUrls = emptyList(),
                            audienceSynced = false,
                            contributionText = totalCoin,
                            hotRankText = hot,
                            liveDurationSecBase = s.liveDurationSec
                        )
                    )
                )
            }
            is TopBarIntent.AudienceSynced -> {
                // A null server count keeps the current count, and the pile is rebuilt from
                // rawTop3.
                setState(
                    withAudienceLabel(
                        currentState.copy(
                            roomOnlineCount = intent.serverOnlineCount ?: currentState.roomOnlineCount,
                            pileAvatarUrls = TopBarAudienceFormat.INSTANCE.pileUrlsFromTop3(intent.rawTop3),
                            audienceSynced = true
                        )
                    )
                )
            }
            is TopBarIntent.ApplyHotRank -> {
                // Uses the same not-on-board fallback as ApplyRoomSession when the text is blank.
                setState(
                    currentState.copy(
                        hotRankText = intent.text.ifBlank {
                            AppUtils.getStringById(R.string.rank_not_on_board)
                        }
                    )
                )
            }
            is TopBarIntent.ApplyContribution -> {
                // Unlike ApplyRoomSession, a blank text here is stored as is, with no "0"
                // fallback.
                setState(currentState.copy(contributionText = intent.text))
            }
            is TopBarIntent.ApplyCollectFlg -> {
                setState(currentState.copy(collectFlg = intent.flg))
            }
            is TopBarIntent.ApplyNotice -> {
                setState(
                    currentState.copy(
                        roomNoticeTitle = intent.title,
                        roomNoticeWord = normalizedLiveRoomNoticeWord(intent.word)
                    )
                )
            }
            is TopBarIntent.ApplyRoomOnlineCount -> {
                // Negative counts are clamped before formatting, so -3 is stored and shown as 0.
                setState(withAudienceLabel(currentState.copy(roomOnlineCount = intent.count.coerceAtLeast(0))))
            }
            is TopBarIntent.ApplyHostAvatarFrame -> {
                // Ignored unless an earlier session has set meIsHost; a blank id is stored as "0",
                // while source and svga are taken as given.
                if (!currentState.meIsHost) return
                setState(
                    currentState.copy(
                        hostAvatarFrameId = intent.frameId.ifBlank { "0" },
                        hostFrameSource = intent.frameSource,
                        hostFrameSvga = intent.frameSvga
                    )
                )
            }
            // Leaves the state untouched and only emits the close request.
            TopBarIntent.ClickCloseRoom -> {
                emitEffect(TopBarEffect.RequestCloseRoom.INSTANCE)
            }
        }
    }
}
