/*
 * Turns input intents into SendMsgState updates and sends public room chat messages. Most intents
 * just copy values into state. PrepareSheetOpen stores the hint text and reply mode that a later
 * SubmitMessage reads. Submitting checks in order the shut-up flag, empty text and a blank room
 * id, and stops with an effect at the first failure. It then builds the content, encodes it with
 * PayloadCodec and sends it through the repository on the IO dispatcher. On success it propagates
 * a room IM entity; on failure it shows a tip, and code 10089 also publishes events to the room
 * bus.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg

import com.hn.library.control.HnUserControl
import com.seldarel.bean.FuserBean
import com.seldarel.model.HnLoginModel
import com.teamgame.top.R
import com.bellenor.live.newcore.PublicChatBubbleUtil
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import app.util.HnUiUtils
import codec.PayloadCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendMsgStore(
    private val roomId: String,
    private val roomEventBus: RoomEventBus,
    private val repository: SendMsgRepository,
) : BaseModuleStore<SendMsgIntent, SendMsgState, SendMsgEffect>(SendMsgState()) {

    /**
     * Dispatchers.Main.immediate makes the code after withContext, including every emitEffect
     * call, run on the main thread. SupervisorJob keeps one failed launch from cancelling other
     * sends in the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Builds a room IM entity locally. It is used only when a successful response carries no
     * msg_push_data. Sender fields come from HnUserControl, and the profile fields are null when
     * no login info is loaded.
     */
    private fun buildLocalSendRoomChatIm(content: String, expression: Boolean): HnRoomImMsgEntity {
        val controller = HnUserControl.getInstance()
        val loginUserInfo: HnLoginModel.DBean? = controller.loadUserInfo()
        val dataBean = HnRoomImMsgEntity.DataBean()
        dataBean.setRoom_id(roomId)
        dataBean.setContent(content)
        dataBean.setFuser(
            FuserBean().apply {
                user_id = controller.userId.orEmpty()
                user_nickname = controller.nickname.orEmpty()
                user_avatar = controller.avatar.orEmpty()
                user_gender = loginUserInfo?.user_gender
                user_rich_level = loginUserInfo?.user_rich_level
                user_charm_level = loginUserInfo?.user_charm_level
                user_nobility_source = loginUserInfo?.user_nobility_source
                user_title_source = loginUserInfo?.user_title_source
                user_number = loginUserInfo?.user_number
                user_agent_category = loginUserInfo?.user_agent_category
                // A null loginUserInfo compares unequal to true, so it yields "N".
                user_show_new = if (loginUserInfo?.getUserShowNew() == true) "Y" else "N"
                user_bubble_info = PublicChatBubbleUtil.INSTANCE.resolve(controller.userId, null)
            }
        )
        return HnRoomImMsgEntity().apply {
            // The type string separates expression messages from plain text chat.
            type = if (expression) "send_room_chat_expression" else "send_room_chat"
            data = dataBean
        }
    }

    override fun reduce(intent: SendMsgIntent) {
        when (intent) {
            is SendMsgIntent.RoomDetailFastChats -> {
                setState(getCurrentState().copy(fastChatBeans = intent.items))
            }

            is SendMsgIntent.PrepareSheetOpen -> {
                // broadcastRoomId always comes from the store's constructor roomId, not from the
                // intent.
                setState(
                    getCurrentState().copy(
                        hintText = intent.hintText,
                        isReplyUser = intent.isReplyUser,
                        broadcastRoomId = roomId,
                    ),
                )
            }

            is SendMsgIntent.ShutUpChanged -> {
                setState(getCurrentState().copy(shutUp = intent.shutUp))
            }

            is SendMsgIntent.SubmitMessage -> submitMessage(intent)
        }
    }

    /**
     * The shut-up check runs before content validation, so a muted user gets SendAbortedByShutUp
     * even when the text is empty.
     */
    private fun submitMessage(intent: SendMsgIntent.SubmitMessage) {
        if (getCurrentState().shutUp) {
            emitEffect(SendMsgEffect.SendAbortedByShutUp)
            return
        }

        val raw = intent.text.trim()
        // Only non-expression messages must be non-empty after trimming. For example, "   " with
        // expression=false trims to "" and shows the empty-content toast, while an expression is
        // never rejected here.
        if (!intent.expression && raw.isEmpty()) {
            emitEffect(SendMsgEffect.ToastShort(HnUiUtils.getString(R.string.newcore_public_msg_empty_content)))
            return
        }
        if (roomId.isBlank()) {
            emitEffect(SendMsgEffect.ToastShort(HnUiUtils.getString(R.string.newcore_public_msg_invalid_room)))
            return
        }

        val content =
            if (intent.expression || !getCurrentState().isReplyUser) {
                raw
            } else {
                getCurrentState().hintText + " " + raw
            }
        val payload = PayloadCodec.encode(content)

        // This is emitted before the network call, so the keyboard hides and the input clears
        // whatever the result is.
        emitEffect(SendMsgEffect.HideImeAndClearInput)

        scope.launch {
            // The repository call runs on IO, and the result is handled back on the main
            // dispatcher.
            val result = withContext(Dispatchers.IO) {
                repository.sendRoomPubMessage(roomId, payload, intent.expression)
            }
            when (result) {
                is SendRoomPubMessageResult.Success -> {
                    val model = result.model
                    emitEffect(SendMsgEffect.CloseInputOverlay)
                    val pushed = model?.d?.msg_push_data
                    // The server's push data is preferred. The local fallback carries the encoded
                    // payload as its content, not the raw text.
                    if (pushed != null) {
                        emitEffect(SendMsgEffect.PropagateRoomIm(pushed))
                    } else {
                        emitEffect(
                            SendMsgEffect.PropagateRoomIm(
                                buildLocalSendRoomChatIm(payload, intent.expression),
                            ),
                        )
                    }
                }

                is SendRoomPubMessageResult.Failure -> {
                    val code = result.code
                    val errMsg = result.message

                    // For code 10089, the message is echoed to the room bus as a forbidden public
                    // message, the chat shut-up change is published, and the server message is
                    // shown. It returns early so the generic failure tip below is skipped.
                    if (code == 10089) {
                        val userInfo = HnUserControl.getInstance().loadUserInfo()
                        roomEventBus.publish(
                            DomainEvent.PublicMessage(
                                userId = HnUserControl.getInstance().userId.orEmpty(),
                                userNickname = HnUserControl.getInstance().nickname.orEmpty(),
                                userAvatar = HnUserControl.getInstance().avatar.orEmpty(),
                                content = payload,
                                userSex = userInfo?.user_gender.orEmpty(),
                                userRichLevel = userInfo?.user_rich_level.orEmpty(),
                                userCharmLevel = userInfo?.user_charm_level.orEmpty(),
                                userNobilitySource = userInfo?.user_nobility_source.orEmpty(),
                                userTitleSource = userInfo?.user_title_source.orEmpty(),
                                userShowNew = userInfo?.getUserShowNew() == true,
                                userNumber = userInfo?.user_number.orEmpty(),
                                userAgentCategory = userInfo?.user_agent_category.orEmpty(),
                                isForbidden = true,
                                forbiddenMsg = errMsg.orEmpty(),
                                userBubbleInfo = PublicChatBubbleUtil.INSTANCE.resolve(HnUserControl.getInstance().userId, null),
                            ),
                        )
                        roomEventBus.publish(DomainEvent.LiveChatShutUpChanged(true))
                        emitEffect(SendMsgEffect.ShowFailTip(errMsg.orEmpty()))
                        return@launch
                    }

                    // Other failure codes show the server message, or a default string when the
                    // message is null.
                    emitEffect(
                        SendMsgEffect.ShowFailTip(
                            errMsg ?: HnUiUtils.getString(R.string.newcore_public_msg_send_failed),
                        ),
                    )
                }
            }
        }
    }
}
