/*
 * Shows a sheet of room actions in three lists: a top grid, a bottom grid and a horizontal
 * sound-effect strip. None of the adapters keeps its own list; each reads rows from the store's
 * current state. Taps become intents reduced by MoreStore, and the store's effects come back
 * through handleEffect. There they become host callbacks, toasts, confirm dialogs, topic or
 * telegram edit dialogs, or sound playback. Config can arrive before the store exists, so it is
 * saved in a field and replayed as Init in onHostCreated. It is also refreshed from the room
 * session each time the sheet is presented.
 */
package com.bellenor.live.newcore.ui.overlay.more

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MoreOverlayBinding
import app.util.AppUtils
import app.util.ConfigPrefs
import app.util.ToastUtils
import com.hn.library.dialog.CommDialog
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.view.edit.HnSkinTextView
import com.teamgame.top.R
import com.bellenor.live.live.dialog.HnLiveRoomSetTelegramDialog
import com.bellenor.live.live.dialog.HnLiveRoomSetTopicDialog
import com.bellenor.live.newcore.LiveRoomNoticeDefaultsKt.normalizedLiveRoomNoticeWord
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.base.Store
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.room.music.RoomMusicPlayers
import java.io.File
import com.hn.library.recycler.BaseViewHolder2
import com.hn.library.recycler.OnItemClickListener
import com.hn.library.recycler.SimpleRecyclerAdapter

class MoreOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView<MoreIntent, MoreState, MoreEffect>(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's children and the
     * requireViewById lookups below can find their ids.
     */
    private val binding = MoreOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    private val repository = MoreRepository()

    /**
     * Resolved on first access, which happens in onHostCreated; requireViewById throws if the id
     * is absent from the inflated layout.
     */
    private val rvTop: RecyclerView by lazy { requireViewById<RecyclerView>(R.id.recycler) }
    private val rvBottom: RecyclerView by lazy { requireViewById<RecyclerView>(R.id.rvBottom) }
    private val rvSound: RecyclerView by lazy { requireViewById<RecyclerView>(R.id.recyclerSoundEff) }

    private var topAdapter: SimpleRecyclerAdapter? = null
    private var bottomAdapter: SimpleRecyclerAdapter? = null
    private var soundAdapter: SimpleRecyclerAdapter? = null

    /**
     * Set on an accepted sound tap and cleared only by the player's end listener or an empty URL
     * in playSound; while true, further sound taps are ignored.
     */
    private var onPlaying = false
    /**
     * Time of the last sound tap accepted by canClick, used for its 1000 ms debounce.
     */
    private var clickTime = 0L
    /**
     * Last config given to bindConfig, kept so it can be replayed once the store exists and used
     * as the base for session overrides.
     */
    private var config: MoreOverlayConfig? = null

    var onAction: (String) -> Unit = {}
    var onTelegramUpdated: (String) -> Unit = {}
    var onRequestDismiss: () -> Unit = {}

    override fun createStore(runtime: ModuleRuntime): Store<MoreIntent, MoreState, MoreEffect> {
        return MoreStore()
    }

    override fun onHostCreated() {
        // Both grids use five columns, so seven items show as a row of 5 and a row of 2.
        rvTop.layoutManager = GridLayoutManager(context, 5)
        rvBottom.layoutManager = GridLayoutManager(context, 5)
        rvSound.layoutManager = HnLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        initAdapters()

        // The listener is set on the shared player singleton, replacing any previous one;
        // onHostDestroyed clears it.
        RoomMusicPlayers.get().setOnPlayEndListener {
            onPlaying = false
            requireStore().reduce(MoreIntent.SoundPlaybackCompleted)
        }

        // If bindConfig ran before this point, the store did not exist and only the field was set,
        // so the saved config is pushed now.
        config?.let { requireStore().reduce(MoreIntent.Init(it)) }
    }

    override fun renderState(state: MoreState) {
        // The adapters hold no data, so notifying them makes them re-read counts and rows from the
        // new state.
        topAdapter?.notifyDataSetChanged()
        bottomAdapter?.notifyDataSetChanged()
        soundAdapter?.notifyDataSetChanged()
        // The divider and the bottom grid are hidden together when there are no bottom items.
        binding.viewLine.visibility = if (state.bottomItems.isEmpty()) View.GONE else View.VISIBLE
        rvBottom.visibility = if (state.bottomItems.isEmpty()) View.GONE else View.VISIBLE
        // An open sound panel with an empty list still stays hidden.
        val soundOpen = state.soundPanelVisible && state.soundItems.isNotEmpty()
        binding.viewLine1.visibility = if (soundOpen) View.VISIBLE else View.GONE
        rvSound.visibility = if (soundOpen) View.VISIBLE else View.GONE
    }

    override fun handleEffect(effect: MoreEffect) {
        when (effect) {
            is MoreEffect.TriggerAction -> onAction(effect.type)
            is MoreEffect.Toast -> ToastUtils.displayToast(effect.message)
            is MoreEffect.PlaySound -> playSound(effect.url, effect.soundId)
            // Notifying fans takes two steps: only the right button sends ConfirmNotifyFans, and
            // cancel does nothing.
            MoreEffect.AskNotifyFansConfirm -> {
                CommDialog.create(context)
                    .setMessage(context.getString(R.string.newcore_more_notify_confirm))
                    .setLeftText(context.getString(R.string.live_room_dialog_cancel))
                    .setRightText(context.getString(R.string.newcore_more_notify_now))
                    .setDoubleButtonListener(object : CommDialog.ButtonClickListener {
                        override fun leftClick() = Unit

                        override fun rightClick() {
                            requireStore().reduce(MoreIntent.ConfirmNotifyFans)
                        }
                    })
                    .show()
            }
            is MoreEffect.NotifyFansCooldown -> {
                // Both buttons are no-ops; the dialog only reports the remaining cooldown,
                // formatted by formatCooldownDuration.
                CommDialog.create(context)
                    .setMessage(context.getString(R.string.newcore_more_notify_cooldown, formatCooldownDuration(effect.seconds.toLong())))
                    .setRightText(context.getString(R.string.newcore_more_got_it))
                    .setDoubleButtonListener(object : CommDialog.ButtonClickListener {
                        override fun leftClick() = Unit

                        override fun rightClick() = Unit
                    })
                    .show()
            }
            is MoreEffect.AskSetTopic -> {
                // The dialog needs a fragment manager, so if the context is not an
                // AppCompatActivity the effect is dropped without feedback.
                val activity = context as? AppCompatActivity ?: return
                HnLiveRoomSetTopicDialog.newInstance(effect.currentTopic)
                    .setOnItemClickListener { value ->
                        requireStore().reduce(MoreIntent.SubmitTopic(value))
                    }
                    .show(activity.supportFragmentManager, "liveRoomTopicDialog")
            }
            is MoreEffect.AskSetTelegram -> {
                val activity = context as? AppCompatActivity ?: return
                // Unlike the topic dialog, the sheet is dismissed first. The saved value goes back
                // as SubmitTelegram, and the store's TelegramSaved effect then reaches
                // onTelegramUpdated.
                onRequestDismiss()
                HnLiveRoomSetTelegramDialog.newInstance(effect.currentTelegramUrl)
                    .setOnSureListener { value -> requireStore().reduce(MoreIntent.SubmitTelegram(value)) }
                    .show(activity.supportFragmentManager, "liveRoomTelegramDialog")
            }
            is MoreEffect.TelegramSaved -> onTelegramUpdated(effect.telegramUrl)
        }
    }

    override fun onDomainEvent(event: DomainEvent) {
    }

    /**
     * 每次打开底部面板时从当前 [RoomSession][com.bellenor.live.newcore.domain.RoomSession] 同步身份与麦位。
     */
    override fun onSheetPresented() {
        // When both a session and a config exist, session fields override identity, seat, notice,
        // telegram and category on a copy. The notice is normalized and the telegram URL trimmed.
        // bindConfig saves the copy, so the next presentation starts from it.
        val session = currentRoomSession()
        val base = config
        if (session != null && base != null) {
            bindConfig(
                base.copy(
                    isOnLive = session.roomOnLive,
                    isAdmin = session.isAdmin,
                    meIsHost = session.meIsHost,
                    meIsOnSeat = session.meIsOnSeat,
                    micPos = session.micPos,
                    userRole = session.userRole,
                    roomNoticeWord = normalizedLiveRoomNoticeWord(session.roomNoticeWord),
                    roomTelegramUrl = session.roomTelegramUrl.trim(),
                    roomCategory = session.roomCategory,
                )
            )
            return
        }
        // Fallback: prefer the config already held in the store's state, then the saved field; if
        // neither exists, nothing happens.
        val current = store?.state?.value?.config ?: config ?: return
        requireStore().reduce(MoreIntent.Init(current))
    }

    /**
     * Always saves the config, but reduces Init only when the store exists; otherwise
     * onHostCreated replays it later.
     */
    fun bindConfig(config: MoreOverlayConfig) {
        this.config = config
        if (store != null) {
            requireStore().reduce(MoreIntent.Init(config))
        }
    }

    /**
     * Dropped when there is no store yet, and never written into the saved config field.
     */
    fun updateRoomNoticeWord(noticeWord: String) {
        if (store != null) {
            requireStore().reduce(MoreIntent.UpdateRoomNoticeWord(noticeWord))
        }
    }

    private fun initAdapters() {
        topAdapter = object : SimpleRecyclerAdapter() {
            override fun getItemCount(): Int = store?.state?.value?.topItems?.size ?: 0

            override fun getLayoutID(viewType: Int): Int = R.layout.adapter_room_more_fun

            override fun onBindView(holder: BaseViewHolder2<*>, position: Int) {
                // getOrNull guards against a position past the end if state changed before the
                // list was refreshed.
                val bean = store?.state?.value?.topItems?.getOrNull(position) ?: return
                val v = holder.getView<HnSkinTextView>(R.id.mTvName)
                // The roomCloseAnim item takes its label and icon from the stored preference
                // rather than from the bean.
                if (bean.type == "roomCloseAnim") {
                    bindRoomAnimToggle(v)
                } else {
                    holder.setText(R.id.mTvName, bean.getName())
                    v.setTopDrawable(bean.imageBg)
                }
            }
        }.apply {
            // Only the position is sent; the store resolves which item it refers to.
            setOnItemClickListener { position ->
                requireStore().reduce(MoreIntent.ClickTopItem(position))
            }
        }
        rvTop.adapter = topAdapter

        bottomAdapter = object : SimpleRecyclerAdapter() {
            override fun getItemCount(): Int = store?.state?.value?.bottomItems?.size ?: 0

            override fun getLayoutID(viewType: Int): Int = R.layout.adapter_room_more_fun

            override fun onBindView(holder: BaseViewHolder2<*>, position: Int) {
                val bean = store?.state?.value?.bottomItems?.getOrNull(position) ?: return
                holder.setText(R.id.mTvName, bean.getName())
                holder.getView<HnSkinTextView>(R.id.mTvName).setTopDrawable(bean.imageBg)
            }
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val value = store?.state?.value ?: return
                    val item = value.bottomItems.getOrNull(position) ?: return
                    // The soundEffect item toggles the panel by sending the inverse of its current
                    // visibility; every other item goes to the store by position.
                    if (item.type == "soundEffect") {
                        requireStore().reduce(MoreIntent.ToggleSoundPanel(!value.soundPanelVisible))
                    } else {
                        requireStore().reduce(MoreIntent.ClickBottomItem(position))
                    }
                }
            })
        }
        rvBottom.adapter = bottomAdapter

        soundAdapter = object : SimpleRecyclerAdapter() {
            override fun getItemCount(): Int = store?.state?.value?.soundItems?.size ?: 0

            override fun getLayoutID(viewType: Int): Int = R.layout.adapter_room_sound_effect

            override fun onBindView(holder: BaseViewHolder2<*>, position: Int) {
                val value = store?.state?.value ?: return
                val soundBean = value.soundItems.getOrNull(position) ?: return
                holder.setText(R.id.mTvName, soundBean.sound_effect_name)
                // The row at selectedSoundPos gets the highlighted background, and all other rows
                // get the plain one.
                val bg = if (position == value.selectedSoundPos) {
                    R.drawable.icon_room_sound_effect_bg
                } else {
                    R.drawable.bg_sound_eff_item
                }
                holder.getView<View>(R.id.mTvName).setBackgroundResource(bg)
            }
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The debounce comes first, so taps within 1 s are dropped even when nothing
                    // is playing. onPlaying is set before reducing, so a second tap is ignored
                    // until the end listener clears it.
                    if (!canClick()) return
                    val value = store?.state?.value ?: return
                    if (onPlaying || position !in value.soundItems.indices) return
                    onPlaying = true
                    requireStore().reduce(MoreIntent.ClickSoundItem(position))
                }
            })
        }
        rvSound.adapter = soundAdapter
    }

    /**
     * The preference defaults to true (animations open). The selected state drives the selector
     * drawable, and jumpDrawablesToCurrentState skips its transition on rebind. The label names
     * the action a tap would perform, e.g. "close" while open.
     */
    private fun bindRoomAnimToggle(view: HnSkinTextView) {
        val open = ConfigPrefs.getBoolean("ROOM_ANIM_OPEN", true)
        view.setSelected(open)
        view.setTopDrawable(R.drawable.select_room_anim_state)
        view.jumpDrawablesToCurrentState()
        view.text = if (open) {
            AppUtils.getStringById(R.string.room_close_anim)
        } else {
            AppUtils.getStringById(R.string.room_open_anim)
        }
    }

    private fun playSound(url: String, soundId: String) {
        // No playback starts here, so no end event would clear the flag; it is reset directly.
        if (TextUtils.isEmpty(url)) {
            onPlaying = false
            return
        }
        val cachedPath = repository.getCachedSoundPath(soundId).orEmpty()
        // A cached file is used only if its path is non-empty and the file still exists on disk.
        if (cachedPath.isNotEmpty() && File(cachedPath).exists()) {
            RoomMusicPlayers.get().playSoundEffect(cachedPath)
            return
        }
        // On a cache miss, a download is started for later taps and the URL is played directly
        // now.
        repository.downloadSoundEffect(url, soundId)
        RoomMusicPlayers.get().playSoundEffect(url)
    }

    /**
     * Accepts at most one tap per 1000 ms. Taps at 0, 400 and 1200 ms accept the first and third,
     * because rejected taps do not move clickTime.
     */
    private fun canClick(): Boolean {
        val current = System.currentTimeMillis()
        if (current - clickTime < 1000) return false
        clickTime = current
        return true
    }

    override fun onHostDestroyed() {
        // Cleared before super so the singleton player stops calling into this view's store after
        // destruction.
        RoomMusicPlayers.get().setOnPlayEndListener(null)
        super.onHostDestroyed()
    }

    private fun formatCooldownDuration(seconds: Long): String {
        // For 3725 seconds: 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, so
        // the h:m:s format is used. For 125 seconds the hours are 0, so the m:s format shows 2 and
        // 5.
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainSeconds = seconds % 60
        return if (hours > 0) {
            context.getString(R.string.live_room_income_duration_hms, hours, minutes, remainSeconds)
        } else {
            context.getString(R.string.live_room_income_duration_ms, minutes, remainSeconds)
        }
    }

}
