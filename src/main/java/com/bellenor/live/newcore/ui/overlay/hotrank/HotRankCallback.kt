/*
 * Adapts the OkGo JSON callback to a suspended coroutine. Each outcome resumes the continuation
 * with a Result, so callers get failures as values instead of exceptions.
 */
package com.bellenor.live.newcore.ui.overlay.hotrank

import com.hn.library.okgocallback.JsonCallback
import com.seldarel.model.HnLiveRoomHotRankModel
import com.teamgame.top.R
import kotlinx.coroutines.CancellableContinuation
import app.util.HnUiUtils
import kotlin.coroutines.resume

/** 热力榜网络回调：把请求结果包装成 Result 恢复协程。 */
internal class HotRankCallback(
    private val cont: CancellableContinuation<Result<HnLiveRoomHotRankModel.DBean>>
) : JsonCallback<HnLiveRoomHotRankModel>() {

    override fun onRequestFailure(code: Int, message: String?) {
        cont.resume(Result.failure(IllegalStateException(message ?: HnUiUtils.getString(R.string.newcore_hot_rank_load_failed))))
    }

    override fun onRequestSuccess(bean: HnLiveRoomHotRankModel?, message: String?) {
        val data = bean?.d
        // A successful response whose body or d field is null is still reported as a failure,
        // using the data-empty string as the message.
        if (data == null) cont.resume(Result.failure(IllegalStateException(HnUiUtils.getString(R.string.newcore_hot_rank_data_empty))))
        else cont.resume(Result.success(data))
    }
}
