/*
 * Drives the bottom "more" drawer by turning intents into state updates and one-shot effects. Init
 * builds the top and bottom button lists from the room config and the local ConfigPrefs flags,
 * then starts loading sound effects. Clicks on items either flip a local pref and rebuild the top
 * list, or emit effects that ask the UI to confirm, prompt or run an action. Calls that go through
 * the repository (sound list, fan notification, topic, Telegram) run in coroutines on the IO
 * dispatcher and report back through setState and Toast effects. Topic, Telegram and fan-notify
 * intents read the room id from the config that Init stored.
 */
package com.bellenor.live.newcore.ui.overlay.more

import com.seldarel.bean.HnRoomSetBean
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.room.TtRoomConstans
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * ============ 更多面板 ============
 *
 * 底部抽屉：顶部按钮 + 底部按钮 + 音效栏
 */
class MoreStore(
    private val repository: MoreRepository = MoreRepository()
) : BaseModuleStore<MoreIntent, MoreState, MoreEffect>(MoreState()) {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the others. Because of
     * Dispatchers.IO, setState and emitEffect are called from background threads inside these
     * coroutines.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Checks indices and room ids first, then either updates state directly or hands off to a
     * helper that may run asynchronously.
     */
    override fun reduce(intent: MoreIntent) {
        when (intent) {
            is MoreIntent.Init -> {
                val cfg = intent.config
                val topItems = buildTopItems(cfg)
                val bottomItems = buildBottomItems(cfg)
                // Init resets the sound panel and clears the selection, where -1 means nothing is
                // selected. The Telegram URL is trimmed, the same way saveTelegram trims before
                // saving, so the stored value and later saves match.
                setState(
                    currentState.copy(
                        config = cfg,
                        topItems = topItems,
                        bottomItems = bottomItems,
                        soundPanelVisible = false,
                        selectedSoundPos = -1,
                        roomNoticeWord = cfg.roomNoticeWord,
                        roomTelegramUrl = cfg.roomTelegramUrl.trim()
                    )
                )
                // 初始加载音效
                loadSoundEffect(cfg.roomId)
            }
            is MoreIntent.ToggleSoundPanel -> {
                // Only the visibility flag changes; the loaded sound list and the current
                // selection are kept.
                setState(currentState.copy(soundPanelVisible = intent.visible))
            }
            is MoreIntent.ClickTopItem -> {
                // getOrNull drops out-of-range clicks without a sound: with 3 top items, index 5
                // returns early and nothing is emitted.
                val item = currentState.topItems.getOrNull(intent.index) ?: return
                onClickTopItem(item)
            }
            is MoreIntent.ClickBottomItem -> {
                val item = currentState.bottomItems.getOrNull(intent.index) ?: return
                // Bottom items have no local handling, so their type string is passed straight to
                // the UI as an action.
                emitEffect(MoreEffect.TriggerAction(item.type))
            }
            is MoreIntent.ClickSoundItem -> {
                val sound = currentState.soundItems.getOrNull(intent.index) ?: return
                // The selection is set before the play effect goes out, and SoundPlaybackCompleted
                // clears it again.
                setState(currentState.copy(selectedSoundPos = intent.index))
                // 播放音效
                val url = sound.sound_effect_source ?: ""
                val name = sound.sound_effect_id ?: ""
                emitEffect(MoreEffect.PlaySound(url, name))
            }
            MoreIntent.SoundPlaybackCompleted -> {
                setState(currentState.copy(selectedSoundPos = -1))
            }
            MoreIntent.ConfirmNotifyFans -> {
                // orEmpty treats a missing config and a blank room id the same way, and both show
                // the missing-room toast.
                val roomId = currentState.config?.roomId.orEmpty()
                if (roomId.isBlank()) {
                    emitEffect(MoreEffect.Toast(app.util.AppUtils.getStringById(com.teamgame.top.R.string.newcore_more_room_info_missing)))
                    return
                }
                notifyFans(roomId)
            }
            is MoreIntent.SubmitTopic -> {
                val roomId = currentState.config?.roomId.orEmpty()
                if (roomId.isBlank()) {
                    emitEffect(MoreEffect.Toast(app.util.AppUtils.getStringById(com.teamgame.top.R.string.newcore_more_room_info_missing)))
                    return
                }
                saveTopic(roomId, intent.topic)
            }
            is MoreIntent.SubmitTelegram -> {
                // Unlike the two branches above, a null config returns here with no toast, because
                // saveTelegram needs the whole config and not just the room id.
                val cfg = currentState.config ?: return
                if (cfg.roomId.isBlank()) {
                    emitEffect(MoreEffect.Toast(app.util.AppUtils.getStringById(com.teamgame.top.R.string.newcore_more_room_info_missing)))
                    return
                }
                saveTelegram(cfg, intent.telegramUrl)
            }
            is MoreIntent.UpdateRoomNoticeWord -> {
                // This changes local state only; the server gets the topic only through
                // SubmitTopic.
                setState(currentState.copy(roomNoticeWord = intent.noticeWord))
            }
        }
    }

    /** 构建顶部按钮 */
    private fun buildTopItems(config: MoreOverlayConfig): List<HnRoomSetBean> {
        // Items are shown in the order they are appended, and which ones appear depends on the
        // config flags.
        val list = mutableListOf<HnRoomSetBean>()

        // 房间静音（所有人）
        if (app.util.ConfigPrefs.getBoolean("ROOM_SOUND_OPEN", true)) {
            // Both mute variants use the type "roomMute", so the click handler toggles whichever
            // one is showing. Only the icon and label follow the current ROOM_SOUND_OPEN value,
            // which defaults to true.
            list += HnRoomSetBean(
                R.drawable.icon_room_mute,
                app.util.AppUtils.getStringById(R.string.room_close_mute),
                "roomMute"
            )
        } else {
            list += HnRoomSetBean(
                R.drawable.icon_room_close_mute,
                app.util.AppUtils.getStringById(R.string.room_open_mute),
                "roomMute"
            )
        }

        // 主播话题 + 已关注用户消息（仅主播/房管）
        if (config.isOnLive && config.isAdmin) {
            // The message and topic items need both isOnLive and isAdmin. A host who is not admin
            // therefore gets no topic item, because the meIsHost check sits inside this block.
            list += HnRoomSetBean(
                R.drawable.icon_room_button_message,
                app.util.AppUtils.getStringById(R.string.room_message),
                "roomMessage"
            )
            if (config.meIsHost) {
                list += HnRoomSetBean(
                    R.drawable.icon_live_room_bottom_topic,
                    app.util.AppUtils.getStringById(R.string.live_room_topic_title),
                    "topic"
                )
            }
        }

        // 送礼动画开关
        val liwu = if (app.util.ConfigPrefs.getBoolean("ROOM_ANIM_OPEN", true)) {
            app.util.AppUtils.getStringById(R.string.room_close_anim)
        } else {
            app.util.AppUtils.getStringById(R.string.room_open_anim)
        }
        // The icon is the same selector drawable in both cases, so only the label shows the
        // current ROOM_ANIM_OPEN value.
        list += HnRoomSetBean(
            R.drawable.select_room_anim_state,
            liwu,
            "roomCloseAnim"
        )

        // 头饰
        list += HnRoomSetBean(
            R.drawable.icon_room_button_headwear,
            app.util.AppUtils.getStringById(R.string.head_wear),
            "headWear"
        )

        // 收益（仅主播）
        if (config.meIsHost) {
            // Income depends on meIsHost alone, whether or not the room is live.
            list += HnRoomSetBean(
                R.drawable.icon_live_room_income,
                app.util.AppUtils.getStringById(R.string.live_room_income_title),
                "income"
            )
        }

        // 翻转相机（仅主播本人）
        if (config.meIsHost && config.isOnLive) {
            // Switching the camera needs the user to be the host and the room to be live.
            list += HnRoomSetBean(
                R.drawable.icon_room_buttom_flip,
                app.util.AppUtils.getStringById(R.string.newcore_more_switch_camera),
                "switchCamera"
            )
        }

        // 房间音量
        if (config.micPos >= 0 || config.meIsHost) {
            // Volume is shown to anyone with a non-negative micPos and to the host even without a
            // seat; a negative micPos hides it for everyone else.
            list += HnRoomSetBean(
                R.drawable.icon_room_button_vol,
                app.util.AppUtils.getStringById(R.string.newcore_more_room_volume),
                "roomVol"
            )
        }

        // 清除公屏（房主 或 0 号麦位）
        if (TtRoomConstans.userIsOwner(config.userRole) || config.micPos == 0) {
            // Clearing the public chat is allowed for owner roles, as decided by
            // TtRoomConstans.userIsOwner, or for whoever is in mic seat 0.
            list += HnRoomSetBean(
                R.drawable.icon_room_button_clear,
                app.util.AppUtils.getStringById(R.string.room_clear_chat),
                "clearPublic"
            )
        }

        // 设置 TG（房主可见）
        if (config.meIsHost) {
            list += HnRoomSetBean(
                R.drawable.icon_room_buttom_tg,
                app.util.AppUtils.getStringById(R.string.live_room_set_telegram_title),
                "setTelegram"
            )
        }


        // The list has at least three items, because the mute, animation and headwear entries are
        // always added.
        return list
    }

    /** 构建底部按钮 */
    private fun buildBottomItems(config: MoreOverlayConfig): List<HnRoomSetBean> {
        val list = mutableListOf<HnRoomSetBean>()

        // 麦位表情（仅上麦用户可见）
        if (config.isOnLive && config.micPos >= 0) {
            // This is the only bottom item, so the list is empty unless the room is live and the
            // user holds a mic seat.
            list += HnRoomSetBean(
                R.drawable.icon_mic_emotion,
                app.util.AppUtils.getStringById(R.string.room_mic_emjio), "roomMicEmoji"
            )
        }
        return list
    }

    /** 加载音效列表 */
    private fun loadSoundEffect(roomId: String) {
        // loadingSound is set to true first and set back to false on both outcomes. A failure
        // replaces the list with an empty one, so earlier sounds are cleared.
        ioScope.launch {
            setState(currentState.copy(loadingSound = true))
            repository.fetchSoundEffect(roomId).fold(
                onSuccess = { sounds ->
                    setState(currentState.copy(soundItems = sounds, loadingSound = false))
                },
                onFailure = {
                    setState(currentState.copy(soundItems = emptyList(), loadingSound = false))
                }
            )
        }
    }

    /** 通知粉丝上麦（轻提醒） */
    private fun notifyFans(roomId: String) {
        // A positive seconds value in the result counts as a cooldown, and the UI gets a countdown
        // effect instead of a toast.
        ioScope.launch {
            repository.notifyFans(roomId).fold(
                onSuccess = { result ->
                    if (result.seconds > 0) {
                        emitEffect(MoreEffect.NotifyFansCooldown(result.seconds))
                    } else {
                        // A blank server message falls back to the local success string.
                        val msg = result.msg.ifBlank { app.util.AppUtils.getStringById(R.string.newcore_more_notify_success) }
                        emitEffect(MoreEffect.Toast(msg))
                    }
                },
                onFailure = { e ->
                    emitEffect(MoreEffect.Toast(e.message ?: app.util.AppUtils.getStringById(R.string.newcore_more_notify_failed)))
                }
            )
        }
    }

    /**
     * Only the mute and animation types change anything locally. The topic and Telegram types
     * prompt with the current state values, and every other type goes to the UI as an action.
     */
    private fun onClickTopItem(item: HnRoomSetBean) {
        when (item.type) {
            "notice" -> emitEffect(MoreEffect.AskNotifyFansConfirm)
            "roomMute" -> {
                // The pref is toggled by reading it and writing back the inverse. The top list is
                // then rebuilt so the label matches, but only when a config exists, since building
                // the list needs it.
                app.util.ConfigPrefs.putBoolean(
                    "ROOM_SOUND_OPEN",
                    !app.util.ConfigPrefs.getBoolean("ROOM_SOUND_OPEN", true)
                )
                // 刷新按钮显示
                currentState.config?.let { setState(currentState.copy(topItems = buildTopItems(it))) }
            }
            "topic" -> emitEffect(MoreEffect.AskSetTopic(currentState.roomNoticeWord))
            "setTelegram" -> emitEffect(MoreEffect.AskSetTelegram(currentState.roomTelegramUrl))
            "roomCloseAnim" -> {
                app.util.ConfigPrefs.putBoolean(
                    "ROOM_ANIM_OPEN",
                    !app.util.ConfigPrefs.getBoolean("ROOM_ANIM_OPEN", true)
                )
                // 刷新按钮显示
                currentState.config?.let { setState(currentState.copy(topItems = buildTopItems(it))) }
                // The action is emitted after the pref is written, so a UI handler that reads
                // ROOM_ANIM_OPEN already sees the new value.
                emitEffect(MoreEffect.TriggerAction("roomCloseAnim"))
            }
            else -> emitEffect(MoreEffect.TriggerAction(item.type))
        }
    }

    /** 保存 Telegram */
    private fun saveTelegram(config: MoreOverlayConfig, telegramUrl: String) {
        // The URL is trimmed once here and reused for the request, the state and the TelegramSaved
        // effect, so all three agree.
        val normalizedUrl = telegramUrl.trim()
        ioScope.launch {
            // On success the state is updated first, then TelegramSaved and a toast are emitted. A
            // blank success text falls back to the local save_success string, and failures toast
            // the exception message or a default string.
            repository.updateRoomTelegram(config.roomId, normalizedUrl).fold(
                onSuccess = { successText ->
                    setState(currentState.copy(roomTelegramUrl = normalizedUrl))
                    emitEffect(MoreEffect.TelegramSaved(normalizedUrl))
                    emitEffect(MoreEffect.Toast(successText.ifBlank { app.util.AppUtils.getStringById(R.string.save_success) }))
                },
                onFailure = {
                    emitEffect(MoreEffect.Toast(it.message ?: app.util.AppUtils.getStringById(R.string.newcore_more_save_failed)))
                }
            )
        }
    }

    /**
     * The topic is sent as given, without trimming, and roomNoticeWord is updated only after the
     * repository reports success.
     */
    private fun saveTopic(roomId: String, topic: String) {
        ioScope.launch {
            repository.setLiveRoomTopic(roomId, topic).fold(
                onSuccess = { successText ->
                    setState(currentState.copy(roomNoticeWord = topic))
                    emitEffect(MoreEffect.Toast(successText.ifBlank { app.util.AppUtils.getStringById(R.string.save_success) }))
                },
                onFailure = {
                    emitEffect(MoreEffect.Toast(it.message ?: app.util.AppUtils.getStringById(R.string.newcore_more_save_failed)))
                }
            )
        }
    }
}
