/*
 * Turns each topic notice intent into a new state through setState, working from currentState.
 * Notice updates leave panel visibility as it is, and the panel intents change only the visible
 * flag.
 */
package com.bellenor.live.newcore.ui.module.topic

import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.newcore.LiveRoomNoticeDefaultsKt.normalizedLiveRoomNoticeWord
import app.util.AppUtils

class TopicNoticeStore : BaseModuleStore<TopicNoticeIntent, TopicNoticeState, TopicNoticeEffect>(
    TopicNoticeState()
) {
    override fun reduce(intent: TopicNoticeIntent) {
        when (intent) {
            is TopicNoticeIntent.UpdateNotice -> {
                // A blank title such as "  " falls back to the default topic string, the same one
                // a fresh state starts with.
                val title = if (intent.title.isBlank()) {
                    AppUtils.getStringById(R.string.topic)
                } else {
                    intent.title
                }
                val word = normalizedLiveRoomNoticeWord(intent.word)
                setState(
                    currentState.copy(
                        title = title,
                        word = word,
                        visible = currentState.visible
                    )
                )
            }

            TopicNoticeIntent.TogglePanel -> {
                if (currentState.visible) {
                    setState(currentState.copy(visible = false))
                } else {
                    setState(currentState.copy(visible = true))
                }
            }

            TopicNoticeIntent.ShowPanel -> {
                setState(currentState.copy(visible = true))
            }

            TopicNoticeIntent.HidePanel -> {
                setState(currentState.copy(visible = false))
            }

            // Unlike HidePanel, AutoHide calls setState only while the panel is visible, so an
            // already hidden panel gets no new state.
            TopicNoticeIntent.AutoHide -> {
                if (currentState.visible) {
                    setState(currentState.copy(visible = false))
                }
            }
        }
    }
}
