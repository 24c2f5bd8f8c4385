/*
 * Wraps the live room top bar's OkGo POST requests in suspend functions, using suspendCoroutine so
 * the caller waits until a JsonCallback method resumes it. Each shown callback resumes exactly
 * once. Ending a live stream and leaving a room return a Result, and failures become an
 * IllegalStateException that carries the server message or a localized fallback. The audience
 * fetch runs two requests in order, VIP users first and then regular users, and passes both lists
 * to RoomAudienceTop3Helper together with a parsed online count.
 */
package com.bellenor.live.newcore.ui.module.topbar

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnRoomExitModel
import com.teamgame.top.R
import com.bellenor.live.live.bean.HnLiveRoomEndModel
import com.bellenor.live.room.helper.RoomAudienceTop3Helper
import com.bellenor.live.room.model.HnRoomOnlineUserModel
import app.util.AppUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TopBarRepository {

    /**
     * 主播结束直播。
     */
    suspend fun endLive(): Result<HnLiveRoomEndModel.DBean?> = suspendCoroutine { continuation ->
        OkGo.post<HnLiveRoomEndModel>(NetConstant.setHttpUrl("/room/live/end"))
            .isMultipart(true)
            .execute(object : JsonCallback<HnLiveRoomEndModel?>() {
                // A null msg falls back to the localized end-live failure text, so the failure
                // always carries a non-null message.
                override fun onRequestFailure(code: Int, msg: String?) {
                    continuation.resume(
                        Result.failure(
                            IllegalStateException(
                                msg ?: AppUtils.getStringById(R.string.newcore_end_live_failed)
                            )
                        )
                    )
                }

                override fun onRequestSuccess(t: HnLiveRoomEndModel?, msg: String?) {
                    // A null model or a null d still resumes as a success, holding null.
                    continuation.resume(Result.success(t?.d))
                }
            })
    }

    /**
     * 拉取并拼装观众栏 top3 头像数据。
     * 这里先查 VIP 用户列表，再补查普通用户列表，最后交给 helper 生成 top3 头像列表。
     */
    suspend fun fetchAudienceTop3(scId: String): AudienceTop3FetchResult {
        // A blank id returns no avatars and a null count without sending any request.
        if (scId.isBlank()) {
            return AudienceTop3FetchResult(emptyList(), null)
        }

        // Only the VIP callback fills this list, and the regular-user callbacks read it. The
        // second request starts only after the first continuation resumes, so the list is complete
        // when it is read.
        val vipUsers = mutableListOf<HnRoomOnlineUserModel.DBean.ListBean>()

        // Only page 1 with up to 100 users is requested. A VIP failure resumes with Unit, so it
        // leaves the list empty and does not stop the fetch.
        suspendCoroutine<Unit> { vipContinuation ->
            OkGo.post<HnRoomOnlineUserModel>(NetConstant.setHttpUrl("/live/room/roomVipUserList"))
                .params("room_id", scId)
                .params("page", "1")
                .params("pagesize", "100")
                .isMultipart(true)
                .execute(object : JsonCallback<HnRoomOnlineUserModel?>() {
                    override fun onRequestFailure(code: Int, msg: String?) {
                        vipContinuation.resume(Unit)
                    }

                    override fun onRequestSuccess(t: HnRoomOnlineUserModel?, msg: String?) {
                        // A null model, d or list adds nothing.
                        t?.d?.list?.let(vipUsers::addAll)
                        vipContinuation.resume(Unit)
                    }
                })
        }

        return suspendCoroutine { continuation ->
            OkGo.post<HnRoomOnlineUserModel>(NetConstant.setHttpUrl("/live/room/roomUserList"))
                .params("room_id", scId)
                .params("page", "1")
                .params("pagesize", "100")
                .isMultipart(true)
                .execute(object : JsonCallback<HnRoomOnlineUserModel?>() {
                    override fun onRequestFailure(code: Int, msg: String?) {
                        // When the regular list fails, avatars are still built from the VIP users
                        // alone, and no online count is reported.
                        val fallbackAvatarUrls = RoomAudienceTop3Helper.buildTop3AvatarUrls(vipUsers, null)
                        continuation.resume(
                            AudienceTop3FetchResult(
                                top3AvatarUrls = fallbackAvatarUrls,
                                serverOnlineCount = null
                            )
                        )
                    }

                    override fun onRequestSuccess(t: HnRoomOnlineUserModel?, msg: String?) {
                        val userList = t?.d?.list
                        // toIntOrNull turns "37" into 37 but turns an empty or non-numeric value
                        // into null instead of throwing.
                        val onlineCount = t?.d?.room_online_count?.toIntOrNull()
                        continuation.resume(
                            AudienceTop3FetchResult(
                                top3AvatarUrls = RoomAudienceTop3Helper.buildTop3AvatarUrls(vipUsers, userList),
                                serverOnlineCount = onlineCount
                            )
                        )
                    }
                })
        }
    }

    /**
     * 离开直播间。
     * 房间 id 为空时走用户资料的 leaveRoom 接口，否则走直播间 leave 接口。
     */
    suspend fun leaveRoom(roomId: String): Result<Unit> = suspendCoroutine { continuation ->
        val url = if (roomId.isBlank()) {
            // The blank roomId is still sent as room_id to this endpoint.
            NetConstant.setHttpUrl("/user/profile/leaveRoom")
        } else {
            NetConstant.setHttpUrl("/live/room/leave")
        }

        OkGo.post<HnRoomExitModel>(url)
            .params("room_id", roomId)
            .isMultipart(true)
            .execute(object : com.hn.library.okgocallback.JsonCallback<HnRoomExitModel?>() {
                // With a null msg, the code is formatted into the localized template, so a 500
                // failure reports 500 in its text.
                override fun onRequestFailure(code: Int, msg: String?) {
                    continuation.resume(
                        Result.failure(
                            IllegalStateException(
                                msg ?: String.format(
                                    AppUtils.getStringById(R.string.newcore_topbar_leave_room_failed),
                                    code
                                )
                            )
                        )
                    )
                }

                override fun onRequestSuccess(t: HnRoomExitModel?, msg: String?) {
                    // The response body is ignored, and any success callback counts as leaving the
                    // room.
                    continuation.resume(Result.success(Unit))
                }
            })
    }
}
