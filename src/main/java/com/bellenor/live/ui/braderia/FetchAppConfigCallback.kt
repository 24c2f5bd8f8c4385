/*
 * Adapts the config-fetch callback into a suspended coroutine that resumes with share links. If
 * the current config already has share links, they win even when the fetch reported an error. The
 * failure is passed on only when links are missing and the fetch failed. Otherwise the result is a
 * success holding whatever URLs the config has, possibly blank.
 */
package com.bellenor.live.ui.braderia

import config.AppConfigManager
import braderia.BradeRiaShareLinks
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FetchAppConfigCallback(
    private val continuation: CancellableContinuation<Result<BradeRiaShareLinks>>
) : ((Result<Unit>) -> Unit) {
    override fun invoke(result: Result<Unit>) {
        // Skips a continuation that already completed or was cancelled, because resuming one twice
        // throws.
        if (continuation.isCompleted) return
        val config = AppConfigManager.currentConfig()
        if (config.hasShareLinks()) {
            continuation.resume(
                Result.success(
                    BradeRiaShareLinks(
                        config.groupUrl,
                        config.channelUrl,
                    )
                )
            )
            return
        }
        val failure = result.exceptionOrNull()
        if (failure != null) {
            continuation.resume(Result.failure(failure))
        } else {
            continuation.resume(
                Result.success(
                    BradeRiaShareLinks(
                        config.groupUrl,
                        config.channelUrl,
                    )
                )
            )
        }
    }
}
