/*
 * Wraps the asynchronous hot-rank POST in suspendCancellableCoroutine. HotRankCallback resumes it
 * with a Result, so fetchHotRank suspends until the request answers and never throws for server or
 * network errors.
 */
package com.bellenor.live.newcore.ui.overlay.hotrank

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.HnHashMap
import com.lzy.okgo.OkGo
import com.lzy.okgo.request.PostRequest
import com.seldarel.model.HnLiveRoomHotRankModel
import kotlinx.coroutines.suspendCancellableCoroutine

/** 直播间热力榜数据仓库（协程封装 OkGo 异步请求）。 */
class HotRankRepository {

    suspend fun fetchHotRank(
        roomId: String,
        page: Int,
        pageSize: Int,
        lastLogId: String,
        nowRank: Boolean
    ): Result<HnLiveRoomHotRankModel.DBean> = suspendCancellableCoroutine { cont ->
        val request: PostRequest<HnLiveRoomHotRankModel> = OkGo.post<HnLiveRoomHotRankModel>(
            NetConstant.setHttpUrl("/room/live/liveRoomHotRanking")
        )
        val params = HnHashMap().apply {
            put("page", page.toString())
            put("pagesize", pageSize.toString())
            // The cursor is sent only when non-blank, so a first page or refresh omits last_log_id
            // entirely.
            if (lastLogId.isNotBlank()) put("last_log_id", lastLogId)
            // nowRank true requests the half_hour range, and false requests last_half_hour.
            put("range", if (nowRank) "half_hour" else "last_half_hour")
            put("room_id", roomId)
        }
        // The fields go out as a multipart form, and the callback is the only code that resumes
        // cont.
        request.params(params).isMultipart(true).execute(HotRankCallback(cont))
    }
}
