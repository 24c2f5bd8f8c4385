/*
 * Fetches the rich-rank list for a room and category as a suspend call. It wraps OkGo's
 * callback-based POST in a cancellable coroutine, which FetchRankCallback resumes with a Result.
 */
package com.bellenor.live.newcore.ui.overlay.contributionrank

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.HnHashMap
import com.lzy.okgo.OkGo
import com.seldarel.model.HnRankModel
import kotlinx.coroutines.suspendCancellableCoroutine

class ContributionRankRepository {

    suspend fun fetchRank(roomId: String, category: String): Result<List<HnRankModel.DBean.RankBean>> {
        // A blank room id skips the network request and returns an empty successful result.
        if (roomId.isBlank()) return Result.success(emptyList())
        return suspendCancellableCoroutine { cont ->
            val params = HnHashMap().apply {
                put("room_id", roomId)
                put("category", category)
            }
            OkGo
                .post<HnRankModel>(NetConstant.setHttpUrl("/live/rank/rich"))
                .params(params)
                .isMultipart(true)
                .execute(FetchRankCallback(cont))
        }
    }
}
