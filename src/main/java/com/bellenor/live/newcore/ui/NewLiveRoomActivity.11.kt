package com.bellenor.live.newcore.ui

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import com.hn.library.base.BaseActivity
import com.hn.library.control.HnUserControl
import com.hn.library.network.NetworkUtil
import com.calnotix.chatui.enity.MessageInfo
import com.seldarel.event.EventBusBean
import com.teamgame.top.R
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.ui.overlay.privatemsg.PrivateMsgOverlayView
import com.bellenor.live.newcore.ui.overlay.publicmsg.PublicMsgOverlayView
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import com.bellenor.live.room.model.TtEnterRoomMessageModel
import app.session.UserSession
import app.ui.binding.LiveRoomCleanBinding
import torvania.ImLog
import torvania.ImStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新直播间入口 Activity。
 */
class NewLiveRoomActivity : BaseActivity() {

    /**
     * 新直播间使用的 Overlay 类型。
     */
    enum class NewcoreOverlayKind {
        Audience,
        PublicMsg,
        PrivateMsg,
        StrangerMsg,
        ContributionRank,
        HotRank,
        SendGift,
        More,
        UserAction,
    }

    internal lateinit var binding: LiveRoomCleanBinding

    private lateinit var privateMsgOverlayView: PrivateMsgOverlayView

    private val roomEventBus = RoomEventBus()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Main.immediate
     * runs the work at once when already on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChange(bean: EventBusBean?) {
        if (bean?.type != UserSession.EventNames.networkChangeHint) return
        // With no network, the IM state is published as 2. Any other network type publishes 0 and
        // asks the live view to reconnect room messaging.
        if (NetworkUtil.getNetworkType() == NetworkUtil.NetworkType.NETWORK_NO) {
            roomEventBus.publish(DomainEvent.ImConnectStateChanged(2))
        } else {
            roomEventBus.publish(DomainEvent.ImConnectStateChanged(0))
            binding.liveCoreView.reconnectRoomMessage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivateImMessage(info: MessageInfo?) {
        if (info == null || info.getType() != "privateMsg") {
            return
        }
        if (info.imMessage == null) {
            return
        }
        // Messages that arrive before the overlay is set up are dropped; touching the lateinit
        // property would throw.
        if (!::privateMsgOverlayView.isInitialized) {
            return
        }
        val trace = "onPrivateImMessage from=${info.imMessage.fromUser?.user_id} stranger=${info.imMessage.is_stranger}"
        privateMsgOverlayView.ingestPrivateMessage(info)
    }

    /**
     * Refreshed on every resume, so the host's avatar frame picks up changes made on another
     * screen while this room was in the background.
     */
    override fun onResume() {
        super.onResume()
        publishSelfAvatarFrameFromLocalUserIfHost()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomImEvent(bean: EventBusBean?) {
        if (bean == null) return
        ImLog.debug(ImStep.LIVE, "onRoomImEvent type=${bean.type} payloadClass=${bean.obj?.javaClass?.simpleName}")

        val type = bean.type.orEmpty()
        when (type) {
            "User_Not_InThisRoom" -> {
                handleUserNotInThisRoom(bean.obj)
                return
            }

            "all_platform_broadcast" -> {
                publishPlatformBroadcastFromPayload(bean.obj)
                return
            }

            "end_live" -> {
                handleLiveRoomEndIm(bean.obj)
                return
            }

            "start_live" -> {
                ImLog.debug(ImStep.LIVE, "handleLiveRoomStartIm roomId=$roomId")
                roomEventBus.publish(DomainEvent.RequestStartLive)
                return
            }

            "add_admin", "cancel_admin" -> {
                // 管理员变更由 ROOM session 流处理，这里只记日志。
                ImLog.debug(ImStep.LIVE, "onRoomImEvent skip admin type=$type (handled by ROOM session stream)")
                return
            }

            "send_gift", "send_treasure_user" -> {
                val giftEntity = parseGiftImPayload(bean.obj, type) ?: run {
                    ImLog.error(ImStep.LIVE, "onRoomImEvent skip gift type=$type payloadClass=${bean.obj?.javaClass?.name}")
                    return
                }
                // A missing sender id becomes an empty string, so isSelf is never handed null.
                val senderId = giftEntity.data?.fuser?.user_id.orEmpty()
                // 跳过自己发送的礼物。
                if (HnUserControl.getInstance().isSelf(senderId)) {
                    ImLog.debug(ImStep.LIVE, "onRoomImEvent skip self gift type=$type senderId=$senderId")
                    return
                }
                // Round-trips the gift entity through JSON to reuse the common room message model;
                // if the payload carries no type, the event type is copied in so that downstream
                // dispatch still has a type.
                val imMsg = gson.fromJson(gson.toJson(giftEntity), HnRoomImMsgEntity::class.java).also { msg ->
                    if (msg.type.isNullOrBlank()) msg.type = type
                }
                handleLiveImEvent(imMsg, giftEntity.data)
                return
            }
        }

        // The payload can arrive as a typed entity, a raw JSON string or some other object. Parse
        // failures are caught and turn into null, so a malformed message is logged and dropped
        // instead of crashing the main-thread subscriber.
        val entity = when (val payload = bean.obj) {
            is HnRoomImMsgEntity -> payload
            is String -> runCatching {
                gson.fromJson(payload, HnRoomImMsgEntity::class.java)
            }.getOrNull()

            else -> runCatching {
                gson.fromJson(gson.toJson(payload), HnRoomImMsgEntity::class.java)
            }.getOrNull()
        } ?: run {
            ImLog.error(ImStep.LIVE, "onRoomImEvent skip type=${bean.type} payloadClass=${bean.obj?.javaClass?.name}")
            return
        }

        // The bus type fills in a blank entity type, but a type already present in the payload
        // wins.
        if (entity.type.isNullOrBlank() && type.isNotBlank()) {
            entity.type = type
        }
        val messageType = entity.type.orEmpty()
        // Only super gifts are checked for the local user's own echo at this point; ordinary gifts
        // were already filtered in the gift branch above.
        if (messageType == "send_super_gift" && shouldSkipSuperGiftSelfEcho(entity)) {
            return
        }
        handleLiveImEvent(entity)
    }

    override fun onStart() {
        // Runs before super.onStart(), so a restored emotion fragment whose container is gone is
        // detached before fragments are started.
        PublicMsgOverlayView.detachEmotionFragmentIfContainerMissing(this)
        super.onStart()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Modules are started before the heartbeat and stopped after it in onStop, so the
        // heartbeat only runs while every module is started.
        allModules().forEach { it.onHostStart() }
        // With no room id there is nothing to keep alive, so no heartbeat is started.
        if (roomId.isNotBlank()) {
            roomImHeartbeat.start(uiScope)
        }
    }

    override fun onStop() {
        roomImHeartbeat.stop()
        allModules().forEach { it.onHostStop() }
        super.onStop()
    }

    /**
     * 向直播间事件总线发布领域事件。
     */
    fun publishRoomEvent(event: DomainEvent) {
        roomEventBus.publish(event)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_new_live_room
    }

    override fun getInitData() = Unit

    companion object {
        /**
         * [roomAuth] 为进房鉴权串，[trackConst] 为入口追踪常量，[join] 表示是否按加入进行追踪。
         */
        @JvmStatic
        @JvmOverloads
        fun startFromEnter(
            activity: Activity,
            bean: TtEnterRoomMessageModel.DBean,
            roomAuth: String? = null,
            trackConst: String? = null,
            join: Boolean = true,
        ) {
            // Null auth, invite id and track constant are stored as empty strings, so readers
            // never get a null extra for these keys.
            activity.startActivity(
                Intent(activity, NewLiveRoomActivity::class.java)
                    .putExtra("room_id", bean.room_id)
                    .putExtra("extra_room_auth", roomAuth.orEmpty())
                    .putExtra("extra_invite_user_id", bean.inviteUserId.orEmpty())
                    .putExtra("extra_track_const", trackConst.orEmpty())
                    .putExtra("extra_join_for_tracking", join),
            )
        }
    }
}
