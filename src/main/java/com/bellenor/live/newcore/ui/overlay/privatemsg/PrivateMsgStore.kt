/*
 * Keeps the private-message list state: intents go through reduce, loads run on a main-thread
 * coroutine scope through the repository, and live IM or EventBus events edit the dialog list. The
 * stranger row, when present, stays at index 0, and a touched conversation moves to just below it.
 * Every list change goes through setDialogs, which emits an unread-changed effect only when the
 * has-unread flag flips. Stranger seeds reload after each refresh and are read back through
 * peekStrangerDialogSeeds.
 */
package com.bellenor.live.newcore.ui.overlay.privatemsg

import app.util.AppUtils
import com.bellenor.live.newcore.base.BaseModuleStore
import com.calnotix.chatui.enity.MessageInfo
import com.hn.library.control.HnUserControl
import com.seldarel.event.EventBusBean
import com.seldarel.event.HnSendMsgUpdataMsgListEvent
import com.seldarel.model.HnMessageListDataModel
import com.teamgame.top.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * One row type serves both normal conversations and the stranger entry. itemType tells them apart
 * in every lookup below.
 */
private typealias Row = HnMessageListDataModel.DBean.UserDialogBean

/**
 * 私信列表：会话列表（陌生人入口在最上面）、置顶消息、富豪信息、未读数，随 IM 与 EventBus 事件更新。
 */
internal class PrivateMsgStore(
    private val repository: PrivateMsgRepository = PrivateMsgRepository(),
) : BaseModuleStore<PrivateMsgIntent, PrivateMsgState, PrivateMsgEffect>(PrivateMsgState()) {

    /**
     * With SupervisorJob, one failed load doesn't cancel the others. Dispatchers.Main runs the
     * launched blocks' state updates on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The first rows of the stranger list, handed to the stranger sheet when it opens. */
    private var strangerSeeds: List<Row> = emptyList()

    /**
     * Returns whatever the last successful loadStrangerSeeds stored, and is empty before one
     * succeeds.
     */
    fun peekStrangerDialogSeeds(): List<Row> = strangerSeeds

    override fun reduce(intent: PrivateMsgIntent) {
        when (intent) {
            is PrivateMsgIntent.Init ->
                setState(currentState.copy(roomId = intent.roomId, canLookUserHome = intent.canLookUserHome))

            is PrivateMsgIntent.SetCanLookUserHome ->
                setState(currentState.copy(canLookUserHome = intent.canLookUserHome))

            // DeleteStranger reloads the whole list instead of editing it, so the stranger row
            // comes back only if the server still returns one.
            PrivateMsgIntent.Refresh, PrivateMsgIntent.DeleteStranger -> refresh()
            PrivateMsgIntent.ReloadStrangerData -> loadStrangerSeeds()
            is PrivateMsgIntent.TopMsgUpdated -> setState(currentState.copy(topMsgBean = intent.bean))
            is PrivateMsgIntent.RichUpdated -> setState(currentState.copy(richModel = intent.model))
            is PrivateMsgIntent.ReceivePrivateEvent -> receive(intent.event)
            is PrivateMsgIntent.ClearUnread -> clearUnread(intent.event)
            is PrivateMsgIntent.UpdateStrangerNum -> updateStrangerUnread(intent.num)
            is PrivateMsgIntent.SendMsgSuccess -> sent(intent.event)
        }
    }

    private fun refresh() {
        scope.launch {
            val list = repository.getMessageList()
            val rich = repository.getFirstRich()
            // loading is cleared even when the list call fails. The dialogs then stay as they
            // were, because next keeps the current list.
            var next = currentState.copy(loading = false)
            list.onSuccess { body ->
                val d = body?.d
                val rows = ArrayList<Row>()
                // The stranger entry goes first, then the normal dialogs in server order. Each is
                // tagged with an itemType so receive, sent and firstNormalIndex can tell them
                // apart.
                d?.stranger?.let { rows.add(strangerRow(it)) }
                d?.user_dialog?.forEach { it.setItemType(Row.TYPE_NORMAL); rows.add(it) }
                // A null top_message keeps the previous top message rather than clearing it.
                next = next.copy(dialogs = rows, topMsgBean = d?.top_message ?: next.topMsgBean)
            }.onFailure {
                emitEffect(PrivateMsgEffect.ShowFailTip(it.message.orEmpty()))
            }
            // A failed rich call is silent and keeps the old richModel.
            rich.onSuccess { next = next.copy(richModel = it) }
            setDialogs(next)
            emitEffect(PrivateMsgEffect.RefreshComplete)
            // Seeds reload after every refresh so the stranger sheet opens with current rows. A
            // failed reload keeps the old seeds.
            loadStrangerSeeds()
        }
    }

    private fun loadStrangerSeeds() {
        scope.launch {
            repository.getStrangerMessageTop().onSuccess { body ->
                strangerSeeds = body?.d?.user_dialog.orEmpty()
            }
        }
    }

    /**
     * Builds a list row from the stranger summary: the server's time becomes update_time and
     * unread_num becomes the unread count.
     */
    private fun strangerRow(stranger: HnMessageListDataModel.DBean.StrangerBean): Row = Row().apply {
        setItemType(Row.TYPE_STRANGER)
        user_id = stranger.user_id
        content = stranger.content
        update_time = stranger.time
        unread = stranger.unread_num
    }

    /** A private message moves its conversation up to just below the stranger entry, counting it unread unless it is the user's own. */
    private fun receive(info: MessageInfo) {
        // Only privateMsg items count. Any other type, or a message without imMessage, leaves the
        // list untouched.
        if (info.type != "privateMsg") return
        val im = info.imMessage ?: return
        val control = HnUserControl.getInstance()
        // The user's own messages still move their row, but they never add to its unread count.
        val mine = control.isSelf(im.fromUser?.user_id)
        val rows = currentState.dialogs.toMutableList()
        if ("Y" == im.is_stranger) {
            val index = rows.indexOfFirst { it.itemType == Row.TYPE_STRANGER }
            // With no stranger row yet, a fresh one is made, so the first stranger message creates
            // the entry at the top.
            val row = if (index >= 0) rows.removeAt(index) else Row().apply { setItemType(Row.TYPE_STRANGER) }
            if (!mine) row.unread = row.unread + 1
            row.content = digest(info)
            row.update_time = info.time.toString()
            rows.add(0, row)
        } else {
            // A normal row is keyed by the other party: the receiver when the user sent the
            // message, the sender otherwise. A peer without an id drops the message.
            val peer = if (mine) im.toUser else im.fromUser
            val peerId = peer?.user_id ?: return
            val index = rows.indexOfFirst { it.itemType == Row.TYPE_NORMAL && it.user_id == peerId }
            val row = if (index >= 0) rows.removeAt(index) else Row().apply {
                user_id = peerId
                user_nickname = peer.user_nickname
                user_avatar = peer.user_avatar
            }
            if (!mine) row.unread = row.unread + 1
            row.content = digest(info)
            row.update_time = info.time.toString()
            // Example: with [stranger, A, B] and a message from B, B is removed, firstNormalIndex
            // gives 1, and the list becomes [stranger, B, A].
            rows.add(firstNormalIndex(rows), row)
        }
        setDialogs(currentState.copy(dialogs = rows))
        // ScrollTop follows every accepted message so the moved row is in view.
        emitEffect(PrivateMsgEffect.ScrollTop)
    }

    /** "Msg_Clear_UnRead" names the conversation read, or "delete" when all chat history was cleared. */
    private fun clearUnread(event: EventBusBean) {
        if (event.type != "Msg_Clear_UnRead") return
        // "delete" keeps only the stranger row, since every normal conversation was cleared.
        val rows = if (event.obj == "delete") {
            currentState.dialogs.filter { it.itemType == Row.TYPE_STRANGER }
        } else {
            // onEach zeroes unread on the current row objects in place. toList below still hands
            // setState a new list instance.
            currentState.dialogs.onEach {
                if (it.itemType == Row.TYPE_NORMAL && it.user_id == event.obj) it.unread = 0
            }
        }
        setDialogs(currentState.copy(dialogs = rows.toList()))
    }

    /** MessageNumModel from the stranger sheet: -1 when no stranger message is left unread, else how many were just read. */
    private fun updateStrangerUnread(num: Int) {
        val rows = currentState.dialogs.toMutableList()
        rows.firstOrNull { it.itemType == Row.TYPE_STRANGER }?.let {
            // Example: unread 5 with num 2 gives 3, num 7 gives 0 through coerceAtLeast, and -1
            // always gives 0.
            it.unread = if (num == -1) 0 else (it.unread - num).coerceAtLeast(0)
        }
        setDialogs(currentState.copy(dialogs = rows))
    }

    /** A message the user sent moves its conversation up; one not in the list yet comes with a refresh. */
    private fun sent(event: HnSendMsgUpdataMsgListEvent) {
        val rows = currentState.dialogs.toMutableList()
        val index = rows.indexOfFirst { it.itemType == Row.TYPE_NORMAL && it.user_id == event.toUserId }
        // An unknown peer has no row to move, so the whole list reloads to pick up the new
        // conversation.
        if (index < 0) {
            refresh()
            return
        }
        val row = rows.removeAt(index)
        row.content = event.content
        row.update_time = event.time.toString()
        rows.add(firstNormalIndex(rows), row)
        setDialogs(currentState.copy(dialogs = rows))
    }

    /**
     * The index just after the stranger row, or 0 when the list doesn't start with one.
     */
    private fun firstNormalIndex(rows: List<Row>): Int =
        if (rows.firstOrNull()?.itemType == Row.TYPE_STRANGER) 1 else 0

    /** Whether the room was last told that something is unread; null before the first list. */
    private var unreadShown: Boolean? = null

    private fun setDialogs(next: PrivateMsgState) {
        setState(next)
        // Any row counts, the stranger entry included.
        val hasUnread = next.dialogs.any { it.unread > 0 }
        // Because unreadShown starts null, the first call always emits, so the room learns the
        // initial state.
        if (hasUnread != unreadShown) {
            unreadShown = hasUnread
            emitEffect(PrivateMsgEffect.PrivateMsgUnreadChanged(hasUnread))
        }
    }

    /**
     * Media messages show a fixed localized digest. Any other type, including a missing one, shows
     * the message text.
     */
    private fun digest(info: MessageInfo): String = when (info.imMessage?.msgType ?: "") {
        "voice" -> AppUtils.getStringById(R.string.newcore_private_msg_digest_audio)
        "image" -> AppUtils.getStringById(R.string.newcore_private_msg_digest_image)
        "voice_call" -> AppUtils.getStringById(R.string.newcore_private_msg_digest_voice_call)
        "video" -> AppUtils.getStringById(R.string.newcore_private_msg_digest_video)
        "gift" -> AppUtils.getStringById(R.string.newcore_private_msg_digest_gift)
        else -> info.content
    }
}
