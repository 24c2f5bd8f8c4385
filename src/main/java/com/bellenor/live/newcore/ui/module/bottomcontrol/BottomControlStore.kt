package com.bellenor.live.newcore.ui.module.bottomcontrol

import android.os.Handler
import android.os.Looper

import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore

import app.util.AppUtils

/**
 * 底部控制条 Store。
 *
 * 集中处理：房间态同步、麦克风开关、私信未读、游戏 URL 加载。
 */
class BottomControlStore(
    private val repository: BottomControlRepository = BottomControlRepository()
) : BaseModuleStore<BottomControlIntent, BottomControlState, BottomControlEffect>(BottomControlState()) {
    override fun reduce(intent: BottomControlIntent) {
        when (intent) {
            is BottomControlIntent.ApplyRoomSession -> {
                val session = intent.session
                // The URL is trimmed before storing, so a whitespace-only value becomes empty and
                // keeps the Telegram entry hidden.
                val telegram = session.roomTelegramUrl.trim()
                setState(
                    currentState.copy(
                        roomOnLive = session.roomOnLive,
                        meIsHost = session.meIsHost,
                        meIsOnSeat = session.meIsOnSeat,
                        micPos = session.micPos,
                        roomTelegramUrl = telegram,
                        showTelegram = telegram.isBlank().not()
                    )
                )
            }

            is BottomControlIntent.ApplyMicState -> {
                setState(
                    currentState.copy(
                        micOpen = intent.micOpen,
                        micServerOpen = intent.micServerOpen
                    )
                )
            }

            is BottomControlIntent.ApplySeatState -> {
                setState(
                    currentState.copy(
                        meIsOnSeat = intent.meIsOnSeat,
                        micPos = intent.micPos
                    )
                )
            }

            is BottomControlIntent.ApplyChatEnabled -> {
                setState(currentState.copy(chatEnabled = intent.enabled))
            }

            is BottomControlIntent.ApplyTopGameConfig -> {
                setState(withTopGameConfig(currentState, intent.config))
            }

            BottomControlIntent.LoadTopGameConfig -> {
                // 配置回调可能在后台线程，切回主线程再更新状态
                repository.loadTopCategoryConfig { config ->
                    mainHandler.post {
                        // currentState is read inside the posted block, not captured earlier, so
                        // changes made while the load was pending are kept.
                        setState(withTopGameConfig(currentState, config))
                    }
                }
            }

            is BottomControlIntent.ApplyPrivateMsgUnread -> {
                setState(currentState.copy(privateMsgHasUnread = intent.hasUnread))
            }

            BottomControlIntent.ToggleMic -> {
                // Toggling is allowed only while the room is live and the current user is host;
                // otherwise the intent is ignored silently, with no toast.
                if (!currentState.roomOnLive || !currentState.meIsHost) return
                // A server-side mute overrides the local switch, so the repository is never asked
                // to open the mic and only a toast is shown.
                if (!currentState.micServerOpen) {
                    val msg = AppUtils.getStringById(R.string.newcore_bottom_mic_muted_by_admin)
                    emitEffect(BottomControlEffect.Toast(msg))
                    return
                }
                // The target is computed from the state before the call; state is updated to it
                // only on success, so a failed call leaves micOpen unchanged.
                val targetOpen = !currentState.micOpen
                // This call returns its result directly, so state and toast are updated on the
                // calling thread, unlike the config load below.
                val result = repository.updateMicOpen(targetOpen)
                if (result === Unit) {
                    setState(currentState.copy(micOpen = targetOpen))
                    val msg = AppUtils.getStringById(
                        if (targetOpen) R.string.newcore_bottom_mic_turned_on
                        else R.string.newcore_bottom_mic_turned_off
                    )
                    emitEffect(BottomControlEffect.Toast(msg))
                } else {
                    val msg = AppUtils.getStringById(R.string.newcore_bottom_mic_toggle_failed)
                    emitEffect(BottomControlEffect.Toast(msg))
                }
            }
        }
    }
    /**
     * Bound to the main looper so repository callbacks arriving on other threads are applied on
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun withTopGameConfig(
        state: BottomControlState,
        config: BottomTopGameConfig
    ): BottomControlState {
        // Both the URLs and their visibility flags are copied together so a shown entry never
        // lacks its URL.
        return state.copy(
            wheatUrl = config.wheatUrl,
            friendsGameUrl = config.friendsGameUrl,
            showWheat = config.showWheat,
            showFriendsGame = config.showFriendsGame
        )
    }
}
