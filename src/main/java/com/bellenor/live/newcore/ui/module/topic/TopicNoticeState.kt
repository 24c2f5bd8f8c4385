/*
 * Holds the topic notice's title, word and panel visibility; the panel starts hidden.
 */
package com.bellenor.live.newcore.ui.module.topic

import com.teamgame.top.R
import app.util.AppUtils

data class TopicNoticeState(
    val title: String = AppUtils.getStringById(R.string.topic),
    val word: String = "",
    val visible: Boolean = false
)
