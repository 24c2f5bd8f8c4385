/*
 * Provides the public-chat input sheet of a live room: a text box, a row of quick phrases, an
 * all-room broadcast row and an emoji/keyboard panel, all inflated from its own binding. User
 * actions become SendMsgIntent values reduced by a SendMsgStore, which sends state back through
 * renderState and one-shot effects through handleEffect. Keyboard work is delegated to
 * PublicMsgImeController, which calls back through the PublicMsgImeListener overrides. The
 * expected order is onHostCreated to build the UI, then prepareForSheetShow or
 * prepareForSheetShowAtUser, then attach, whose first pre-draw binds the emotion fragment and
 * keyboard; detach or host destruction removes the fragment and resets the flags. The sheet's
 * height is summed from its rows and published as an InputOverlayStateChanged domain event, with
 * repeated state and height pairs suppressed.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.hn.library.control.HnUserControl
import com.hn.library.dialog.HnTipDialog
import com.hn.library.recycler.HnLinearLayoutManager
import com.calnotix.chatui.ui.fragment.ChatEmotionFragment
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.base.Store
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.room.dialog.allroom.HnSendAllRoomDialog
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import com.bellenor.live.room.model.TtEnterRoomMessageModel

import app.team.dialog.BindPhoneDialogLauncher
import app.ui.binding.PublicMsgBinding
import app.live.bubble.KeyboardHelper

import app.util.AppUtils
import app.util.ToastUtils

import com.hn.library.recycler.BaseViewHolder2
import com.hn.library.recycler.SimpleRecyclerAdapter

import ext.configBindUrl

import com.teamgame.top.R

/**
 * 公屏输入模块（newcore）：自有布局、[PublicMsgImeController] 键盘同步。
 */
class PublicMsgOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseModuleView<SendMsgIntent, SendMsgState, SendMsgEffect>(context, attrs), PublicMsgImeListener {

    /** ViewBinding — 替代 findViewById 的类型安全访问。 */
    private val overlayBinding = PublicMsgBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read through the binding on every access, so it never goes stale while the binding lives.
     */
    private val contentEdit get() = overlayBinding.mEtContent

    /**
     * Backing list for the quick-phrase adapter; renderState clears it and refills it from the
     * store state.
     */
    private val fastChatData = ArrayList<TtEnterRoomMessageModel.DBean.FastChatBean>()
    private var fastChatAdapter: SimpleRecyclerAdapter? = null
    /**
     * Cached fragment instance; detachEmotionFragment nulls it, and ensureEmotionFragmentAttached
     * creates a new one on demand.
     */
    private var emotionFragment: ChatEmotionFragment? = null

    /**
     * Used when the input bar has not been laid out yet (height 0); for example, at density 3 it
     * is 150 px.
     */
    private val inputBarFallbackHeightPx: Int by lazy {
        (50 * resources.displayMetrics.density).toInt()
    }

    /**
     * Used in place of the quick-phrase row height while that row still measures 0.
     */
    private val fastChatBarFallbackHeightPx: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dp_32)
    }

    /** 表情底栏默认高度。 */
    private val emotionPanelDefaultHeightPx: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.newcore_public_msg_emotion_height)
    }

    /** 是否已完成表情与键盘绑定（重置展示状态时清零）。 */
    private var keyboardBindDone = false
    /** 公屏输入框的键盘控制器。 */
    private var imeController: PublicMsgImeController? = null

    /**
     * Set by requestCloseInputOverlay and cleared by resetOverlayPresentationState and the prepare
     * methods. While it is true, closing is not re-entered, keyboard callbacks are ignored and
     * syncInputOverlayState publishes None.
     */
    private var isClosing = false

    /** 与键盘顶对齐的表情/键盘面板高度（底栏固定区高度）。 */
    private var emotionPanelHeightPx: Int = 0
    /**
     * Set at the end of ensureUi; most UI methods return early until then.
     */
    private var uiReady = false

    /**
     * Main-thread handler used only for delayed tip dismissal; onHostDestroyed drops any pending
     * callbacks.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Room id used by the all-room button; while it is empty, the row is hidden and clicks are
     * ignored.
     */
    private var broadcastRoomIdForClick: String = ""

    /**
     * Last published overlay state and height, compared in publishInputOverlayState to skip
     * duplicate events.
     */
    private var lastOverlayState: DomainEvent.InputOverlayState = DomainEvent.InputOverlayState.None
    private var lastOverlayHeight: Int = 0

    /** 输入层关闭时回调。 */
    var onCloseSheet: (() -> Unit)? = null

    /** 发送后上抛房间 IM 消息。 */
    var onRoomImFromSend: ((HnRoomImMsgEntity) -> Unit)? = null

    private var sheetPrepared = false
    /**
     * Runs at most once per opening, guarded by keyboardBindDone: it restores the sheet, attaches
     * the emotion fragment and emoji helper, and starts keyboard height tracking. Showing the
     * keyboard is posted to the next loop pass, so attachment and visibility are checked again
     * there in case the sheet was detached or closed in between.
     */
    internal fun bindEmotionAndKeyboardBeforeFirstDraw() {
        if (!isAttachedToWindow || keyboardBindDone) return
        keyboardBindDone = true
        restoreSheetUiOnOpen()
        ensureEmotionFragmentAttached()
        attachDefaultEmojiToInput()
        imeController?.bindKeyboardHeightTracker()
        overlayBinding.root.post {
            if (!isAttachedToWindow || isClosing) return@post
            imeController?.showKeyboard()
            syncInputOverlayState("attached")
        }
    }
    /**
     * When the emoji keyboard mode hides the soft keyboard, the emotion panel is shown in the
     * space it left.
     */
    override fun onEmojiKeyboardHidden() {
        revealEmotionPanel()
    }
    /**
     * A system-driven keyboard dismissal closes the whole sheet, unless a close is already under
     * way.
     */
    override fun onSystemKeyboardDismissed() {
        if (isClosing) return
        requestCloseInputOverlay("ime_system")
    }
    override fun onEmojiToggleModeChanged(isEmotionPanelMode: Boolean) {
        syncEmojiToggleIcon(isEmotionPanelMode)
    }
    /**
     * Only samples the controller treats as stable are cached. The panel only grows: for example,
     * a panel of 700 px and a sample of 820 px resize it to 820, before the clamp in
     * sanitizePanelHeight, while a sample of 600 px leaves it alone.
     */
    override fun onImeHeightSampled(heightPx: Int) {
        val screenHeight = resources.displayMetrics.heightPixels
        if (!PublicMsgImeController.isStableKeyboardHeight(heightPx, screenHeight)) return
        PublicMsgImeController.rememberImeHeightPx(heightPx, screenHeight)
        if (emotionPanelHeightPx < heightPx) {
            syncEmotionPanelHeight(heightPx)
        }
    }
    private fun closeInputOverlayAfterSend() {
        requestCloseInputOverlay("sendSuccess")
    }
    /** 移除宿主容器已不存在的表情 Fragment。 */
    private fun purgeStaleEmotionFragment() {
        (context as? FragmentActivity)?.let { detachEmotionFragmentIfContainerMissing(it) }
    }


    /**
     * Emotion picks are submitted as expression messages carrying the URL; an empty URL is
     * ignored. The typed text is cleared and mRecyclerMsg is hidden afterwards.
     */
    private fun createEmotionFragment(): ChatEmotionFragment =
        ChatEmotionFragment().apply {
            setOnSendEmotionListener(object : ChatEmotionFragment.OnSendEmotionListener {
                override fun onSendEmotionMsg(emotionUrl: String, emotionId: String) {
                    if (emotionUrl.isEmpty()) return
                    requireStore().reduce(SendMsgIntent.SubmitMessage(emotionUrl, true))
                    contentEdit.setText("")
                    overlayBinding.mRecyclerMsg.visibility = View.GONE
                }
            })
        }

    /**
     * If no fragment with the tag exists, only the reference is dropped. commitNow removes the
     * fragment synchronously, so a following attach does not find it still added.
     */
    private fun detachEmotionFragment() {
        val fragmentManager = emotionFragmentManager() ?: return
        val f = fragmentManager.findFragmentByTag(EMOTION_FRAGMENT_TAG) ?: run {
            emotionFragment = null
            return
        }
        if (f.isAdded) {
            fragmentManager.beginTransaction().remove(f).commitNow()
        }
        emotionFragment = null
    }

    private fun emotionFragmentManager(): FragmentManager? =
        (context as? FragmentActivity)?.supportFragmentManager

    /**
     * Waits, by re-posting on the host, until the host container is attached. Any other fragment
     * already registered under the tag is removed first. The replace transaction is skipped when
     * this fragment is added and its view already sits in the host.
     */
    private fun ensureEmotionFragmentAttached() {
        if (!isAttachedToWindow) return
        val host = overlayBinding.emotionHost
        if (!host.isAttachedToWindow) {
            host.post { ensureEmotionFragmentAttached() }
            return
        }
        val fm = emotionFragmentManager() ?: return
        val existing = fm.findFragmentByTag(EMOTION_FRAGMENT_TAG)
        if (existing != null && existing !== emotionFragment) {
            if (existing.isAdded) fm.beginTransaction().remove(existing).commitNow()
        }
        val fragment = emotionFragment ?: createEmotionFragment().also { emotionFragment = it }
        val attached = fragment.isAdded && fragment.view?.parent === host
        if (attached) return
        fm.beginTransaction()
                .replace(host.id, fragment, EMOTION_FRAGMENT_TAG)
                .commitNow()
    }

    /** 让根布局铺满父容器。 */
    private fun ensureRootLayoutFillsParent() {
        // Child 0 is the binding root inflated into this view. Layout params of another type are
        // replaced by new MATCH_PARENT FrameLayout params.
        if (childCount <= 0) return
        val root = getChildAt(0)
        val lp = (root.layoutParams as? FrameLayout.LayoutParams) ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        root.layoutParams = lp
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun ensureUi() {
        if (uiReady) return
        val activity = fragmentActivity()
        isClickable = false
        isFocusable = true

        imeController = PublicMsgImeController(
            activity,
            overlayBinding.mEtContent,
            this,
        )
        overlayBinding.mIvEmoji.setOnClickListener {
            imeController?.toggleKeyboard()
        }
        // Sending needs a bound phone; without one, the bind dialog opens and the typed text stays
        // in place.
        overlayBinding.mTvSend.setOnClickListener {
            val act = context as? AppCompatActivity ?: return@setOnClickListener
            if (!HnUserControl.getInstance().hasPhone()) {
                BindPhoneDialogLauncher.show(act)
                return@setOnClickListener
            }
            submitTextMessage(contentEdit.text?.toString().orEmpty())
        }

        contentEdit.configBindUrl()
        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The send button's selected state follows whether the box holds any text.
            override fun afterTextChanged(s: Editable?) {
                overlayBinding.mTvSend.isSelected = !s.isNullOrEmpty()
            }
        })

        // On gaining focus the keyboard is requested, unless the IME insets already report it
        // visible, which avoids a repeated show.
        contentEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            if (imeController?.isImeInsetsVisible == true) {
                return@setOnFocusChangeListener
            }
            imeController?.showKeyboard()
        }

        attachDefaultEmojiToInput()

        // A tap on mLlContent closes the sheet with reason outsideTap.
        overlayBinding.mLlContent.setOnClickListener {
            requestCloseInputOverlay("outsideTap")
        }

        overlayBinding.mRecyclerFast.layoutManager = HnLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val adapter = object : SimpleRecyclerAdapter() {
            override fun getItemCount(): Int = fastChatData.size
            override fun getLayoutID(pos: Int): Int = R.layout.adapter_room_input_text
            override fun onBindView(holder: BaseViewHolder2<*>, pos: Int) {
                // Bounds check for a bind that runs against a list that has since shrunk.
                if (pos >= fastChatData.size) return
                holder.setText(R.id.mTvText, fastChatData[pos].fast_chat_content)
            }
        }
        overlayBinding.mRecyclerFast.adapter = adapter
        // A quick-phrase tap submits that phrase directly as a text message; the edit box is not
        // touched.
        adapter.setOnItemClickListener { pos ->
            if (pos >= fastChatData.size) return@setOnItemClickListener
            requireStore().reduce(
                SendMsgIntent.SubmitMessage(
                    fastChatData[pos].fast_chat_content,
                    expression = false,
                )
            )
        }
        fastChatAdapter = adapter

        // The IME send action submits the current text; returning true consumes it, and any other
        // action falls through to the default handling.
        contentEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitTextMessage(contentEdit.text?.toString().orEmpty())
                true
            } else {
                false
            }
        }

        // Needs a non-empty room id and a bound phone. The sheet is closed before the all-room
        // dialog is shown.
        overlayBinding.ivAllRoom.setOnClickListener {
            val rid = broadcastRoomIdForClick
            if (rid.isEmpty()) return@setOnClickListener
            val act = context as? AppCompatActivity ?: return@setOnClickListener
            if (!HnUserControl.getInstance().hasPhone()) {
                BindPhoneDialogLauncher.show(act)
                return@setOnClickListener
            }
            requestCloseInputOverlay("allRoom")
            HnSendAllRoomDialog.newInstance(rid).show(act.supportFragmentManager, "")
        }

        // uiReady is set before these two calls because applyAllRoomRow returns early until it is
        // true.
        uiReady = true
        ensureRootLayoutFillsParent()
        syncBroadcastRoomRowFromState()
    }

    private fun fragmentActivity(): FragmentActivity = context as FragmentActivity

    private fun submitTextMessage(raw: String) {
        requireStore().reduce(SendMsgIntent.SubmitMessage(raw, expression = false))
    }

    /**
     * If no panel height has been set yet, the cached or default height is applied before the
     * bottom container is shown and the height is republished.
     */
    private fun revealEmotionPanel() {
        if (!uiReady || isClosing) return
        if (emotionPanelHeightPx <= 0) {
            syncEmotionPanelHeight(resolveEmotionPanelLayoutHeightPx())
        }
        overlayBinding.mRlBottomContainer.visibility = View.VISIBLE
        ensureEmotionFragmentAttached()
        syncInputOverlayState("emotionReveal")
    }

    /**
     * Clamps between the controller's minimum stable IME height and 45% of the screen. For
     * example, on a 2400 px screen the cap is 1080, so a request of 1300 becomes 1080.
     */
    private fun sanitizePanelHeight(heightPx: Int): Int {
        val screenHeight = resources.displayMetrics.heightPixels
        return heightPx.coerceIn(
                PublicMsgImeController.minStableImeHeightPx(screenHeight),
                (screenHeight * 0.45f).toInt()
        )
    }

    /**
     * Passes the default panel height to the controller's cached IME height lookup, together with
     * the screen height.
     */
    private fun resolveEmotionPanelLayoutHeightPx(): Int {
        val screenHeight = resources.displayMetrics.heightPixels
        return PublicMsgImeController.repairImeHeightCacheIfCorrupted(
                emotionPanelDefaultHeightPx, screenHeight
        )
    }

    /**
     * The layout params are rewritten and the height republished only when the clamped value
     * differs from the stored or applied height. The container is made visible on every accepted
     * call.
     */
    private fun syncEmotionPanelHeight(heightPx: Int) {
        if (!uiReady) return
        val h = sanitizePanelHeight(heightPx)
        if (h <= 0) return
        if (emotionPanelHeightPx != h || overlayBinding.mRlBottomContainer.layoutParams.height != h) {
            emotionPanelHeightPx = h
            overlayBinding.mRlBottomContainer.layoutParams = overlayBinding.mRlBottomContainer.layoutParams.apply { this.height = h }
            syncInputOverlayState("emotionPanelHeight")
        }
        overlayBinding.mRlBottomContainer.visibility = View.VISIBLE
    }

    /**
     * Shows the keyboard icon while in emotion panel mode, and the emoji icon otherwise.
     */
    private fun syncEmojiToggleIcon(isEmotionPanelMode: Boolean) {
        if (!uiReady) return
        overlayBinding.mIvEmoji.setImageResource(
            if (isEmotionPanelMode) R.drawable.chat_jp else R.drawable.icon_emoji
        )
    }

    /**
     * Takes the room id from the current store state; with no store or state, it falls back to
     * empty, which hides the row.
     */
    private fun syncBroadcastRoomRowFromState() {
        broadcastRoomIdForClick = store?.state?.value?.broadcastRoomId ?: ""
        applyAllRoomRow()
    }

    private fun applyAllRoomRow() {
        if (!uiReady) return
        overlayBinding.llAllRoom.visibility = if (broadcastRoomIdForClick.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows a type 3 tip that uiHandler dismisses after 1200 ms.
     */
    private fun showFailTip(message: String) {
        val act = context as? AppCompatActivity ?: return
        val tip = HnTipDialog.TipBuilder(act)
            .setType(3)
            .setMessage(message)
            .build()
        tip.show()
        uiHandler.postDelayed({ tip.dismiss() }, 1200)
    }

    fun clearInput() {
        if (!uiReady) return
        contentEdit.setText("")
    }

    /**
     * Called after PrepareSheetOpen has been reduced, so the room row reflects the state at that
     * moment.
     */
    private fun prepareSheetPresentationBeforeShow() {
        if (!uiReady) return
        syncBroadcastRoomRowFromState()
        syncEmotionPanelHeight(resolveEmotionPanelLayoutHeightPx())
        sheetPrepared = true
    }

    /** 计算输入层占屏高度并发布 [DomainEvent.InputOverlayStateChanged]。 */
    private fun syncInputOverlayState(reason: String) {
        // When detached or closing, the sheet reports no overlay with height 0.
        if (!isAttachedToWindow || isClosing) {
            publishInputOverlayState(DomainEvent.InputOverlayState.None, 0, reason)
            return
        }
        val inputH = resolveInputBarHeight()
        val fastH = resolveFastChatBarHeight()
        // Prefers the laid-out height, then the measured height, and counts 0 if the row has
        // neither yet.
        val allRoomH = if (overlayBinding.llAllRoom.visibility == View.VISIBLE) {
            when {
                overlayBinding.llAllRoom.height > 0 -> overlayBinding.llAllRoom.height
                overlayBinding.llAllRoom.measuredHeight > 0 -> overlayBinding.llAllRoom.measuredHeight
                else -> 0
            }
        } else {
            0
        }
        // Prefers the stored panel height, then the container's laid-out height, then the default.
        val panelH = when {
            emotionPanelHeightPx > 0 -> emotionPanelHeightPx
            overlayBinding.mRlBottomContainer.height > 0 -> overlayBinding.mRlBottomContainer.height
            else -> emotionPanelDefaultHeightPx
        }
        // For example, an input bar of 150, a quick row of 96, a hidden all-room row and a panel
        // of 800 give 1046.
        val total = (inputH + fastH + allRoomH + panelH).coerceAtLeast(0)
        publishInputOverlayState(DomainEvent.InputOverlayState.InputSheet, total, reason)
    }

    private fun resolveInputBarHeight(): Int =
            overlayBinding.lLInput.height.takeIf { it > 0 } ?: inputBarFallbackHeightPx

    private fun resolveFastChatBarHeight(): Int =
            overlayBinding.mRecyclerFast.height.takeIf { it > 0 } ?: fastChatBarFallbackHeightPx

    private fun publishInputOverlayState(state: DomainEvent.InputOverlayState, height: Int, reason: String) {
        val h = height.coerceAtLeast(0)
        // The same state and height as the last publish send no event.
        if (lastOverlayState == state && lastOverlayHeight == h) return
        lastOverlayState = state
        lastOverlayHeight = h
        publishDomain(
            DomainEvent.InputOverlayStateChanged(
                owner = DomainEvent.InputOverlayOwner.PublicChat,
                state = state,
                height = h,
            )
        )
    }

    /**
     * Runs once per opening. isClosing is set before the keyboard is hidden, so
     * onSystemKeyboardDismissed returns early and syncInputOverlayState publishes None if either
     * runs during the close.
     */
    private fun requestCloseInputOverlay(reason: String) {
        if (isClosing) return
        overlayBinding.mRecyclerMsg.visibility = View.GONE
        isClosing = true
        contentEdit.clearFocus()
        imeController?.hideKeyboard(ImeHideReason.OverlayDismiss)
        onCloseSheet?.invoke()
    }

    /**
     * Resets visibility, alpha and translation, sizes the panel from the cached or default height,
     * and matches the emoji icon to the controller's current mode.
     */
    private fun restoreSheetUiOnOpen() {
        visibility = View.VISIBLE
        alpha = 1f
        translationY = 0f
        ensureRootLayoutFillsParent()
        syncEmotionPanelHeight(resolveEmotionPanelLayoutHeightPx())
        syncEmojiToggleIcon(imeController?.isEmotionPanelMode == true)
    }

    /**
     * Unbinds the controller, hides the panels and clears keyboardBindDone, isClosing and the
     * panel height, so the next attach binds again. It then publishes None.
     */
    private fun resetOverlayPresentationState() {
        if (!uiReady) return
        imeController?.unbind()
        contentEdit.clearFocus()
        overlayBinding.mRecyclerMsg.visibility = View.GONE
        overlayBinding.mRlBottomContainer.visibility = View.GONE
        emotionPanelHeightPx = 0
        visibility = View.VISIBLE
        alpha = 1f
        translationY = 0f
        isClosing = false
        sheetPrepared = false
        keyboardBindDone = false
        publishInputOverlayState(DomainEvent.InputOverlayState.None, 0, "resetOverlay")
    }

    /**
     * Called in ensureUi and again on each keyboard bind.
     */
    private fun attachDefaultEmojiToInput() {
        val activity = fragmentActivity()
        KeyboardHelper.with(activity).attach(contentEdit)
    }

    /**
     * The store is built from the runtime's room id and room event bus.
     */
    override fun createStore(runtime: ModuleRuntime): Store<SendMsgIntent, SendMsgState, SendMsgEffect> =
            SendMsgStore(runtime.roomId, runtime.roomEventBus, SendMsgRepository())

    /**
     * Each room session feeds its quick phrases into the store.
     */
    override fun onRoomSession(session: RoomSession) {
        requireStore().reduce(SendMsgIntent.RoomDetailFastChats(session.fastChatBeans))
    }

    /**
     * Sends the quick phrases again when the sheet is presented; nothing is sent if there is no
     * current session.
     */
    override fun onSheetPresented() {
        currentRoomSession()?.fastChatBeans?.let {
            requireStore().reduce(SendMsgIntent.RoomDetailFastChats(it))
        }
    }

    override fun onHostCreated() {
        super.onHostCreated()
        // A fragment under the tag that survived from an earlier host is removed before the UI is
        // built.
        purgeStaleEmotionFragment()
        ensureUi()
    }

    /**
     * Does nothing until ensureUi has run. A one-shot pre-draw listener binds the keyboard and
     * fragment before the first frame. The captured observer is checked with isAlive before
     * removal, and returning true lets that draw go ahead.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!uiReady) return
        ensureRootLayoutFillsParent()
        val vto = overlayBinding.root.viewTreeObserver
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (vto.isAlive) {
                    vto.removeOnPreDrawListener(this)
                }
                if (isAttachedToWindow && !keyboardBindDone) {
                    bindEmotionAndKeyboardBeforeFirstDraw()
                }
                return true
            }
        })
    }

    override fun onDetachedFromWindow() {
        // The fragment is removed before the presentation state is reset.
        detachEmotionFragment()
        resetOverlayPresentationState()
        super.onDetachedFromWindow()
    }

    override fun onHostDestroyed() {
        // Drops pending tip dismissals before tearing down.
        uiHandler.removeCallbacksAndMessages(null)
        detachEmotionFragment()
        resetOverlayPresentationState()
        super.onHostDestroyed()
    }

    /**
     * Shut-up changes are forwarded to the store. IME inset changes reach the controller only
     * while the sheet is attached and not closing.
     */
    override fun onDomainEvent(event: DomainEvent) {
        when (event) {
            is DomainEvent.LiveChatShutUpChanged ->
                requireStore().reduce(SendMsgIntent.ShutUpChanged(event.shutUp))
            is DomainEvent.ImeInsetsChanged -> {
                if (!isAttachedToWindow || isClosing) return
                imeController?.onImeInsetsChanged(event.visible, event.bottom)
            }
            else -> Unit
        }
    }

    override fun handleEffect(effect: SendMsgEffect) {
        when (effect) {
            // After a successful send: clears the text, hides mRecyclerMsg and hides the keyboard
            // with reason SendSuccess.
            SendMsgEffect.HideImeAndClearInput -> {
                if (!uiReady) return
                contentEdit.setText("")
                overlayBinding.mRecyclerMsg.visibility = View.GONE
                contentEdit.clearFocus()
                imeController?.hideKeyboard(ImeHideReason.SendSuccess)
            }
            is SendMsgEffect.ToastShort -> ToastUtils.displayToast(effect.message)
            is SendMsgEffect.ShowFailTip -> {
                // A blank failure message falls back to the default cannot-send string.
                val msg = if (effect.message.isBlank()) {
                    AppUtils.getStringById(R.string.you_have_notcan_send_chat)
                } else {
                    effect.message
                }
                showFailTip(msg)
            }
            is SendMsgEffect.PropagateRoomIm -> onRoomImFromSend?.invoke(effect.entity)
            SendMsgEffect.SendAbortedByShutUp -> {
                showFailTip(AppUtils.getStringById(R.string.you_have_notcan_send_chat))
            }
            // Closes the sheet with reason sendSuccess.
            SendMsgEffect.CloseInputOverlay -> closeInputOverlayAfterSend()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun renderState(state: SendMsgState) {
        fastChatData.clear()
        fastChatData.addAll(state.fastChatBeans)
        fastChatAdapter?.notifyDataSetChanged()
        if (uiReady) contentEdit.hint = state.hintText
        broadcastRoomIdForClick = state.broadcastRoomId
        if (uiReady) applyAllRoomRow()
    }

    /** 打开输入层前调用，使用默认提示文字。 */
    fun prepareForSheetShow() {
        // Clears the close and bind flags so a sheet closed earlier can open again.
        isClosing = false
        keyboardBindDone = false
        requireStore().reduce(
            SendMsgIntent.PrepareSheetOpen(
                hintText = context.getString(R.string.please_input_chat_room),
                isReplyUser = false,
            )
        )
        prepareSheetPresentationBeforeShow()
    }

    /** 打开输入层，并以 `@displayName` 作为提示文字。 */
    fun prepareForSheetShowAtUser(displayName: String) {
        isClosing = false
        keyboardBindDone = false
        // For example, "abc" becomes "@abc", while "@abc" stays as it is.
        val atText = if (displayName.startsWith("@")) displayName else "@$displayName"
        requireStore().reduce(
            SendMsgIntent.PrepareSheetOpen(
                hintText = atText,
                isReplyUser = true,
            )
        )
        prepareSheetPresentationBeforeShow()
    }

    companion object {
        /** 表情底栏 Fragment Tag。 */
        const val EMOTION_FRAGMENT_TAG = "newcore_public_msg_emotion"

        /** 当前窗口中已没有表情宿主容器时，移除残留的表情 Fragment。 */
        @JvmStatic
        fun detachEmotionFragmentIfContainerMissing(activity: FragmentActivity) {
            // Removes the tagged fragment only if it is added and the activity's decor view no
            // longer contains emotionFragmentHost.
            val fragmentManager = activity.supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag(EMOTION_FRAGMENT_TAG) ?: return
            if (!fragment.isAdded) return
            val decorView = activity.window?.decorView ?: return
            if (decorView.findViewById<View>(R.id.emotionFragmentHost) != null) return
            fragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }

}
