/*
 * Holds a message text paired with a whole number of seconds.
 */
package com.bellenor.live.newcore.ui.overlay.more

data class NotifyFansResult(
    val msg: String,
    val seconds: Int
)
