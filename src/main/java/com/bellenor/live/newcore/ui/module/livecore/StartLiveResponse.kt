/*
 * Holds a start-live outcome; only success must be given, the rest defaulting to zero, empty text
 * or null.
 */
package com.bellenor.live.newcore.ui.module.livecore

data class StartLiveResponse(
    val success: Boolean,
    val code: Int = 0,
    val message: String = "",
    val channelId: String? = null,
    val rtcToken: String? = null,
    val rtcUid: Int? = null,
    val liveId: String? = null,
)
