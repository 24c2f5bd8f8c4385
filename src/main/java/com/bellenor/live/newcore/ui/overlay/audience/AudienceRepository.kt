package com.bellenor.live.newcore.ui.overlay.audience

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.bellenor.live.room.model.HnRoomOnlineUserModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 观众列表数据仓库。
 *
 * 直接对接 `/live/room/roomUserList` 和 `/live/room/roomVipUserList` 两个接口，
 * 返回普通观众和贵宾观众分页数据。
 *
 * 分页规则：
 * - 每页请求 20 条（PAGE_SIZE）。
 * - 若本页返回数量 >= 20，认为服务端可能还有下一页，[AudiencePageResult.hasMore] 为 true。
 * - 若本页返回数量 < 20，认为已是最后一页，[AudiencePageResult.hasMore] 为 false。
 *
 * 数据转换：
 * - 服务端返回 [HnRoomOnlineUserModel]，本仓库透传列表，并把 `room_online_count` 解析为 Int（无法解析时为 null）。
 */
class AudienceRepository {

    /**
     * 加载普通观众列表（第 [page] 页，每页 20 条）。
     *
     * @param roomId 房间 ID。
     * @param page 页码。
     * @return [Result] 包裹的 [AudiencePageResult]，含成员列表、房间在线总数、是否还有下一页。
     */
    suspend fun fetchNormalUsers(roomId: String, page: Int): Result<AudiencePageResult> {
        // Both tabs share requestUsers and differ only in the endpoint path.
        return requestUsers("/live/room/roomUserList", roomId, page)
    }

    /**
     * 加载贵宾观众列表（第 [page] 页，每页 20 条）。
     *
     * @param roomId 房间 ID。
     * @param page 页码。
     * @return [Result] 包裹的 [AudiencePageResult]，含成员列表、房间在线总数、是否还有下一页。
     */
    suspend fun fetchVipUsers(roomId: String, page: Int): Result<AudiencePageResult> {
        return requestUsers("/live/room/roomVipUserList", roomId, page)
    }

    /**
     * 统一的分页请求这两个接口（普通 / VIP），解析响应、判断是否还有下一页。
     *
     * 入参：url 为请求路径（拼到 NetConstant 基址之后），roomId 房间 ID，page 页码。
     * 出参：[Result.success] 包裹 [AudiencePageResult]，含当前页列表、房间在线人数、是否还有下一页；回调 onRequestFailure 时返回 [Result.failure]。
     */
    private suspend fun requestUsers(
        url: String,
        roomId: String,
        page: Int
    ): Result<AudiencePageResult> = suspendCancellableCoroutine { continuation ->
        OkGo.post<HnRoomOnlineUserModel>(NetConstant.setHttpUrl(url))
            .params("room_id", roomId)
            .params("page", page.toString())
            .params("pagesize", PAGE_SIZE.toString())
            .isMultipart(true)
            .execute(object : JsonCallback<HnRoomOnlineUserModel>() {
                override fun onRequestFailure(code: Int, msg: String) {
                    // The server message becomes the exception message; the failure is returned as
                    // a value, so callers never see the coroutine throw.
                    continuation.resume(Result.failure(IllegalStateException(msg)))
                }

                override fun onRequestSuccess(model: HnRoomOnlineUserModel, response: String) {
                    // A missing body or list becomes an empty page, so an empty response still
                    // succeeds with hasMore false.
                    val list = model.d?.list.orEmpty()
                    // A missing or non-numeric count gives null rather than failing the page.
                    val roomOnlineCount = model.d?.room_online_count?.toIntOrNull()
                    continuation.resume(
                        Result.success(
                            AudiencePageResult(
                                users = list,
                                roomOnlineCount = roomOnlineCount,
                                hasMore = list.size >= PAGE_SIZE
                            )
                        )
                    )
                }
            })
    }

    companion object {
        /**
         * Sent as pagesize and also used as the hasMore threshold. A last page of exactly 20 items
         * reports hasMore true, so one more empty page is fetched before paging stops.
         */
        private const val PAGE_SIZE = 20
    }
}
