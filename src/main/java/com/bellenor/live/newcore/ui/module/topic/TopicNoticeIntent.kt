/*
 * Lists the actions the topic notice store handles: replacing title and word, and showing, hiding
 * or toggling its panel.
 */
package com.bellenor.live.newcore.ui.module.topic

sealed class TopicNoticeIntent {
    data class UpdateNotice(val title: String, val word: String) : TopicNoticeIntent()
    object TogglePanel : TopicNoticeIntent()
    object ShowPanel : TopicNoticeIntent()
    object HidePanel : TopicNoticeIntent()
    object AutoHide : TopicNoticeIntent()
}
