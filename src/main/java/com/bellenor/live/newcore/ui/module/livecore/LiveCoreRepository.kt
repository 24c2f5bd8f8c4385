/*
 * Turns live-room API replies into values the UI can use. fetchRoomDetail maps a room detail reply
 * into a RoomDetailSnapshot wrapped in a Result. startLive checks its input, sends a
 * StartLiveRequest and maps the reply into a StartLiveResult that carries a LiveCoreRtcSession.
 * Both calls go through the LiveRoomApi passed to the constructor, which is RealLiveRoomApi unless
 * another one is given. Failures come back as values, not exceptions: a failed Result or
 * StartLiveResult.Fail, with string-resource messages when the server gives none.
 */
package com.bellenor.live.newcore.ui.module.livecore

import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import app.util.HnUiUtils

class LiveCoreRepository(
    private val api: LiveRoomApi = RealLiveRoomApi()
) {

    /**
     * A blank roomId fails at once and the API is never called. Inside runCatching, any exception
     * from the API, including the RoomDetailFetchException thrown below, becomes Result.failure.
     */
    suspend fun fetchRoomDetail(roomId: String, anchorUserId: String = ""): Result<RoomDetailSnapshot> {
        if (roomId.isBlank()) {
            return Result.failure(IllegalArgumentException("roomId is empty"))
        }
        return runCatching {
            val response = api.fetchRoomDetail(roomId = roomId, anchorUserId = anchorUserId)
            val roomDetail = response.room
            // A reply that says success but has no room is still a failure. It carries the server
            // code and message, or the resource string when the message is blank.
            if (!response.success || roomDetail == null) {
                throw RoomDetailFetchException(
                    response.code,
                    response.message.ifBlank {
                        HnUiUtils.getString(R.string.newcore_live_core_fetch_room_failed)
                    }
                )
            }
            val owner = roomDetail.room_owner_info
            // A null user id becomes "", so the seat and host checks compare against an empty
            // string.
            val selfUid = HnUserControl.getInstance().userId.orEmpty()
            val selfRole = roomDetail.user_role_flg.orEmpty()
            // Takes the first seat whose user_id is the current user and parses its number. A seat
            // number of "3" gives micPos 3 and meIsOnSeat true. No matching seat, a null number or
            // a non-numeric one such as "abc" gives -1.
            val onSeat = roomDetail.room_seat?.firstOrNull { seat ->
                seat?.user_id == selfUid
            }?.room_seat_number?.toIntOrNull() ?: -1
            // Every null string becomes "". The avatar frame id and the scroll rich level default
            // to "0". onLive is true only for exactly "Y". isAdmin covers the admin, owner and
            // super_admin roles. Null entries in fast_chat are dropped.
            RoomDetailSnapshot(
                roomId = roomDetail.room_id.orEmpty(),
                roomNumber = roomDetail.room_number.orEmpty(),
                roomName = roomDetail.room_name.orEmpty(),
                roomCover = roomDetail.room_cover.orEmpty(),
                rtcToken = roomDetail.agora_rtc_token.orEmpty(),
                hostUserId = owner?.user_id.orEmpty(),
                hostNickname = owner?.user_nickname.orEmpty(),
                hostAvatar = owner?.user_avatar.orEmpty(),
                hostAvatarFrameId = owner?.user_avatar_frame.orEmpty().ifBlank { "0" },
                hostFrameSource = owner?.user_frame_source.orEmpty(),
                onLive = roomDetail.on_live_flg == "Y",
                systemNotice = roomDetail.system_notice.orEmpty(),
                msgShow = roomDetail.msg_show.orEmpty(),
                roomWelcomeWord = roomDetail.room_welcome_word.orEmpty(),
                roomLiveModel = roomDetail.room_live_model.orEmpty(),
                roomCategory = roomDetail.room_category.orEmpty(),
                roomNoticeTitle = roomDetail.room_notice_title.orEmpty(),
                roomNoticeWord = roomDetail.room_notice_word.orEmpty(),
                roomTelegramUrl = roomDetail.room_telegram_url.orEmpty().trim(),
                roomBackgroundUrl = roomDetail.room_background_url.orEmpty(),
                roomBackgroundSource = roomDetail.room_background_source.orEmpty(),
                roomBackgroundId = roomDetail.room_background.toString(),
                userRole = selfRole,
                isAdmin = selfRole == "admin" || selfRole == "owner" || selfRole == "super_admin",
                meIsHost = owner?.user_id.orEmpty() == selfUid,
                meIsOnSeat = onSeat >= 0,
                micPos = onSeat,
                roomOnlineCount = roomDetail.room_online_count,
                collectFlg = roomDetail.collect_flg.orEmpty(),
                roomTotalCoin = LiveCoreRepositoryKt.contributionDisplay(roomDetail),
                hotRankDisplay = roomDetail.roomHotInfoValue.orEmpty(),
                liveDurationSec = roomDetail.live_duration,
                fastChatBeans = roomDetail.fast_chat?.let { fast ->
                    fast.filterNotNull()
                } ?: emptyList(),
                enterRoomScrollRichLevel = roomDetail.user_enter_room_scroll_rich_level
                    .orEmpty()
                    .ifBlank { "0" },
                share = roomDetail.share
            )
        }
    }

    suspend fun startLive(input: StartLiveInput): StartLiveResult {
        // Blank ids are checked before trimming, and roomId is checked first, so it is the one
        // reported when both are blank.
        if (input.roomId.isBlank()) {
            return StartLiveResult.Fail(HnUiUtils.getString(R.string.newcore_live_core_room_id_empty))
        }
        if (input.anchorUserId.isBlank()) {
            return StartLiveResult.Fail(HnUiUtils.getString(R.string.newcore_live_core_anchor_id_empty))
        }
        val request = StartLiveRequest(
            roomId = input.roomId.trim(),
            anchorUserId = input.anchorUserId.trim(),
            title = input.title.trim(),
            coverUrl = input.coverUrl.trim(),
            roomBackgroundId = input.roomBackgroundId.trim(),
            roomNoticeWord = input.roomNoticeWord.trim(),
            source = "newcore",
            rtcToken = input.rtcToken.trim(),
            rtcUid = input.rtcUid
        )
        // Any Throwable from the API becomes Fail with its message, or the network-error string
        // when the message is null.
        val response = try {
            api.startLive(request)
        } catch (throwable: Throwable) {
            return StartLiveResult.Fail(
                reason = throwable.message ?: HnUiUtils.getString(R.string.newcore_live_core_network_error)
            )
        }

        if (!response.success) {
            return StartLiveResult.Fail(
                reason = response.message.ifBlank {
                    HnUiUtils.getString(R.string.newcore_live_core_start_live_failed)
                },
                code = response.code
            )
        }

        val channelId = response.channelId.orEmpty()
        // A success reply without a channel id still counts as a failure, because the session
        // cannot be built without one.
        if (channelId.isBlank()) {
            return StartLiveResult.Fail(
                reason = HnUiUtils.getString(R.string.newcore_live_core_start_missing_channel),
                code = response.code
            )
        }

        // Server values win. A blank token or a null uid falls back to the request: a reply
        // rtcToken of "" uses request.rtcToken.
        val finalRtcToken = response.rtcToken.orEmpty().ifBlank { request.rtcToken }
        val finalRtcUid = response.rtcUid ?: request.rtcUid
        // hostRtcUid is always the uid that was requested, so it differs from rtcUid when the
        // server assigns another one.
        val session = LiveCoreRtcSession(
            channelId = channelId,
            rtcToken = finalRtcToken,
            rtcUid = finalRtcUid,
            liveId = response.liveId.orEmpty(),
            hostRtcUid = request.rtcUid
        )
        return StartLiveResult.Success(session)
    }
}
