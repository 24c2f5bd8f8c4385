package com.bellenor.live.newcore.ui.overlay.strangermsg

import com.hn.library.control.HnUserControl
import com.calnotix.chatui.enity.MessageInfo
import com.calnotix.chatui.enity.MessageNumModel
import com.seldarel.bean.HnChatFriendMsgBean
import com.seldarel.event.HnSendMsgUpdataMsgListEvent
import com.seldarel.model.HnMessageListDataModel
import com.seldarel.model.MsgStrangerDltModel
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.ui.chat.activity.HnChatActivity
import app.im.ChatKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.bellenor.live.foreground.ActivityTracker
import app.util.AppUtils

/**
 * 陌生人消息：列表、分页、事件驱动更新、打开会话/个人主页。
 */
internal class StrangerMsgStore(
    private val repository: StrangerMsgRepository = StrangerMsgRepository(),
) : BaseModuleStore<StrangerMsgIntent, StrangerMsgState, StrangerMsgEffect>(StrangerMsgState()) {

    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun reduce(intent: StrangerMsgIntent) {
        when (intent) {
            is StrangerMsgIntent.Init -> setState(currentState.copy(roomId = intent.roomId))
            is StrangerMsgIntent.SetCanLookUserHome ->
                setState(currentState.copy(canLookUserHome = intent.canLookUserHome))

            is StrangerMsgIntent.Open -> {
                val merged = mergeBootstrap(intent.bootstrapRows)
                setState(
                    currentState.copy(
                        items = merged,
                        hasMore = true,
                        page = 1,
                        errorMsg = "",
                    ),
                )
            }

            StrangerMsgIntent.Refresh -> fetch(page = 1, preserveExisting = true)
            StrangerMsgIntent.LoadMore -> {
                if (currentState.loading || currentState.loadingMore || !currentState.hasMore) return
                fetch(page = currentState.page + 1, preserveExisting = false)
            }

            is StrangerMsgIntent.ClickRow -> openChatAt(intent.position)
            is StrangerMsgIntent.ClickAvatar -> openAvatarAt(intent.position)
            is StrangerMsgIntent.ClearUnread -> clearUnread(intent.userId, intent.position)
            is StrangerMsgIntent.RemoveDialog -> removeDialog(intent.userId, intent.position)
            is StrangerMsgIntent.ReceivePrivateEvent -> handlePrivateEvent(intent.event)
            is StrangerMsgIntent.SendMsgSuccess -> handleSendSuccess(intent.event)
        }
    }

    private fun mergeBootstrap(
        bootstrap: List<HnMessageListDataModel.DBean.UserDialogBean>,
    ): List<HnMessageListDataModel.DBean.UserDialogBean> {
        if (bootstrap.isEmpty()) return currentState.items
        val merged = ArrayList<HnMessageListDataModel.DBean.UserDialogBean>()
        bootstrap.forEach { row ->
            if (merged.none { it.user_id == row.user_id }) merged.add(row)
        }
        currentState.items.forEach { existing ->
            if (merged.none { it.user_id == existing.user_id }) merged.add(existing)
        }
        return merged
    }

    private fun fetch(page: Int, preserveExisting: Boolean) {
        setState(
            currentState.copy(
                loading = page == 1,
                loadingMore = page > 1,
                errorMsg = "",
            ),
        )
        ioScope.launch {
            repository.getStrangerList(page).fold(
                onSuccess = { body ->
                    withContext(Dispatchers.Main) {
                        applyListSuccess(page, preserveExisting, body)
                    }
                },
                onFailure = { throwable ->
                    withContext(Dispatchers.Main) {
                        setState(
                            currentState.copy(
                                loading = false,
                                loadingMore = false,
                                errorMsg = throwable.message.orEmpty(),
                            ),
                        )
                        emitEffect(StrangerMsgEffect.RefreshComplete)
                        emitEffect(
                            StrangerMsgEffect.ShowToast(
                                throwable.message
                                    ?: AppUtils.getStringById(R.string.newcore_stranger_msg_load_failed),
                            ),
                        )
                    }
                },
            )
        }
    }

    private fun applyListSuccess(page: Int, preserveExisting: Boolean, body: HnMessageListDataModel) {
        val data = body.d?.user_dialog ?: emptyList()
        val mergedList: List<HnMessageListDataModel.DBean.UserDialogBean> = when {
            page == 1 && preserveExisting -> {
                val merged = ArrayList<HnMessageListDataModel.DBean.UserDialogBean>()
                currentState.items.forEach { existing ->
                    if (merged.none { it.user_id == existing.user_id }) merged.add(existing)
                }
                data.forEach { row ->
                    if (merged.none { it.user_id == row.user_id }) merged.add(row)
                }
                merged
            }

            page == 1 -> ArrayList(data)
            else -> {
                val existing = currentState.items
                existing + data.filterNot { row -> existing.any { it.user_id == row.user_id } }
            }
        }
        data.forEach { it.setItemType(0) }
        val unreadTotal = mergedList.sumOf { it.unread.coerceAtLeast(0) }
        if (unreadTotal <= 0) {
            EventBus.getDefault().post(MessageNumModel(-1))
        }
        setState(
            currentState.copy(
                items = mergedList,
                loading = false,
                loadingMore = false,
                page = page,
                // A full page of 20 rows means more may follow.
                hasMore = data.size >= 20,
                unreadTotal = unreadTotal,
                errorMsg = "",
            ),
        )
        emitEffect(StrangerMsgEffect.RefreshComplete)
    }

    private fun openAvatarAt(position: Int) {
        if (!currentState.canLookUserHome) return
        val bean = currentState.items.getOrNull(position) ?: return
        val userId = bean.user_id ?: ""
        if (userId.isBlank()) return
        emitEffect(StrangerMsgEffect.OpenUserHome(userId))
    }

    private fun openChatAt(position: Int) {
        val bean = currentState.items.getOrNull(position) ?: return
        val nextUnread = (currentState.unreadTotal - bean.unread).coerceAtLeast(0)
        if (nextUnread == 0) {
            EventBus.getDefault().post(MessageNumModel(-1))
        } else {
            EventBus.getDefault().post(MessageNumModel(bean.unread))
        }
        val mutable = currentState.items.toMutableList()
        mutable[position].unread = 0
        setState(
            currentState.copy(
                items = mutable,
                unreadTotal = nextUnread,
            ),
        )
        emitEffect(
            StrangerMsgEffect.OpenChatDialog(
                bean = HnChatFriendMsgBean(
                    bean.user_id,
                    bean.user_avatar,
                    bean.user_nickname,
                    bean.user_frame_source,
                    bean.user_bubble_info,
                ),
                userShowNew = bean.userShowNew,
                roomId = currentState.roomId,
                canLookHome = currentState.canLookUserHome,
            ),
        )
    }

    private fun clearUnread(userId: String, position: Int) {
        if (position !in currentState.items.indices) return
        if (currentState.items[position].unread == 0) return
        ChatKit.notifyPeer(userId)
        val mutable = currentState.items.toMutableList()
        mutable[position].unread = 0
        setState(currentState.copy(items = mutable))
    }

    private fun removeDialog(userId: String, position: Int) {
        ioScope.launch {
            repository.removeMessage(userId).fold(
                onSuccess = {
                    withContext(Dispatchers.Main) {
                        val mutable = currentState.items.toMutableList()
                        if (position in mutable.indices) {
                            mutable.removeAt(position)
                        }
                        setState(currentState.copy(items = mutable))
                        if (position == 0) {
                            EventBus.getDefault().post(MsgStrangerDltModel())
                        }
                    }
                },
                onFailure = { throwable ->
                    withContext(Dispatchers.Main) {
                        emitEffect(
                            StrangerMsgEffect.ShowToast(
                                throwable.message
                                    ?: AppUtils.getStringById(R.string.newcore_stranger_msg_delete_failed),
                            ),
                        )
                    }
                },
            )
        }
    }

    private fun handlePrivateEvent(info: MessageInfo) {
        if (info.type != "privateMsg") return
        val imMessage = info.imMessage ?: return
        if ("Y" != imMessage.is_stranger) return
        var chatUserId = imMessage.fromUser?.user_id ?: ""
        if (HnUserControl.getInstance().isSelf(chatUserId)) {
            chatUserId = imMessage.toUser?.user_id ?: ""
        }
        if (chatUserId.isBlank()) return

        val mutable = currentState.items.toMutableList()
        val indexItem = mutable.indexOfFirst { it.user_id == chatUserId }
        if (indexItem >= 0) {
            if (!HnUserControl.getInstance().isSelf(chatUserId) &&
                ActivityTracker.getInstance().currentActivity !is HnChatActivity
            ) {
                mutable[indexItem].unread = mutable[indexItem].unread + 1
            }
            mutable[indexItem].update_time = info.time.toString()
            mutable[indexItem].content = mapMessageDigest(info)
            val item = mutable.removeAt(indexItem)
            mutable.add(0, item)
            setState(
                currentState.copy(
                    items = mutable,
                    unreadTotal = currentState.unreadTotal + 1,
                ),
            )
            return
        }

        val data = HnMessageListDataModel.DBean.UserDialogBean()
        data.unread = 0
        if (!HnUserControl.getInstance().isSelf(chatUserId)) {
            data.unread = 1
        }
        data.user_id = chatUserId
        data.user_avatar = if (HnUserControl.getInstance().isSelf(imMessage.fromUser?.user_id)) {
            imMessage.toUser?.user_avatar
        } else {
            imMessage.fromUser?.user_avatar
        }
        data.user_nickname = if (HnUserControl.getInstance().isSelf(imMessage.fromUser?.user_id)) {
            imMessage.toUser?.user_nickname
        } else {
            imMessage.fromUser?.user_nickname
        }
        data.content = mapMessageDigest(info)
        data.update_time = info.time.toString()
        data.setItemType(0)
        mutable.add(0, data)
        setState(
            currentState.copy(
                items = mutable,
                unreadTotal = currentState.unreadTotal + 1,
            ),
        )
    }

    private fun handleSendSuccess(event: HnSendMsgUpdataMsgListEvent) {
        val chatUserId = event.toUserId ?: ""
        if (chatUserId.isBlank()) return
        val mutable = currentState.items.toMutableList()
        val indexItem = mutable.indexOfFirst { it.user_id == chatUserId }
        if (indexItem < 0) return
        mutable.removeAt(indexItem)
        setState(currentState.copy(items = mutable))
    }

    private fun mapMessageDigest(info: MessageInfo): String =
        when (info.imMessage?.msgType ?: "") {
            "voice" ->
                AppUtils.getStringById(R.string.newcore_private_msg_digest_audio)

            "image" ->
                AppUtils.getStringById(R.string.newcore_private_msg_digest_image)

            "voice_call" ->
                AppUtils.getStringById(R.string.newcore_private_msg_digest_voice_call)

            "video" ->
                AppUtils.getStringById(R.string.newcore_private_msg_digest_video)

            "gift" ->
                AppUtils.getStringById(R.string.newcore_private_msg_digest_gift)

            else -> info.content
        }
}
