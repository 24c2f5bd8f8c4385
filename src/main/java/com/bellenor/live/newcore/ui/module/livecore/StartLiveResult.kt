/*
 * Models the two outcomes of starting a live broadcast: a ready RTC session, or a failure reason
 * with an optional code.
 */
package com.bellenor.live.newcore.ui.module.livecore

sealed class StartLiveResult {
    data class Success(val session: LiveCoreRtcSession) : StartLiveResult()
    data class Fail(val reason: String, val code: Int? = null) : StartLiveResult()
}
