/*
 * Bridges an OkGo JSON callback to a suspended coroutine. A success or a failure resumes the
 * continuation with a Result holding either the rank list or an exception.
 */
package com.bellenor.live.newcore.ui.overlay.contributionrank

import app.util.AppUtils
import com.hn.library.okgocallback.JsonCallback
import com.seldarel.model.HnRankModel
import com.teamgame.top.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FetchRankCallback(
    private val cont: CancellableContinuation<Result<List<HnRankModel.DBean.RankBean>>>,
) : JsonCallback<HnRankModel>() {
    // The failure is delivered as a Result value, the coroutine itself resumes normally.
    override fun onRequestFailure(code: Int, message: String?) {
        // A null server message falls back to the localized load-failed string.
        cont.resume(
            Result.failure(
                IllegalStateException(
                    message
                        ?: AppUtils.getStringById(R.string.newcore_contribution_rank_load_failed)
                )
            )
        )
    }

    override fun onRequestSuccess(entity: HnRankModel?, message: String?) {
        // A null entity, data object or rank field each becomes an empty list.
        val list = entity?.d?.rank ?: emptyList()
        cont.resume(Result.success(list))
    }
}
