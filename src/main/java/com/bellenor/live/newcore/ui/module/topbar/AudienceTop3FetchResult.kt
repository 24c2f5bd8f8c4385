/*
 * Holds the top three audience avatar URLs and an optional server online count.
 */
package com.bellenor.live.newcore.ui.module.topbar

data class AudienceTop3FetchResult(
    val top3AvatarUrls: List<String>,
    val serverOnlineCount: Int?,
)
