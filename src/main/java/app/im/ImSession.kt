/*
 * Forwards room and hot-chat join, enter and leave calls to the messaging SDK, and runs one
 * subscription coroutine per hot-chat room id. Each public method trims the id and returns early
 * if it is blank. All except the two stop methods also return early when the SDK is not
 * initialized. Running jobs are stored under the trimmed id, so starting a listener replaces any
 * earlier one for that id, and stopping removes and cancels it. Each incoming raw JSON string is
 * either parsed into a top-message model posted on EventBus or passed through as text to the
 * listener.
 */
package app.im

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.hjq.gson.factory.GsonFactory
import com.seldarel.model.HnPublicChatTopModel
import im.RouteTarget
import im.SessionKind
import im.CallbacksKt
import app.messaging.MessagingSdk
import torvania.ImLog
import torvania.ImStep
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 热群房与房间会话入口：
 *
 *  - 加群：[joinHotChat]
 *  - 退群：[leaveHotChat] —— 先取消本地订阅协程，再调用 SDK 的 leaveHotChat
 *  - 进入房间：[enterRoom]
 *  - 离开房间：[leaveRoom] —— 先 [stopListenRoom]，再调用 SDK 的 leaveRoom
 *  - 停订（列表会话）：[stopListenRoom] —— 仅取消该 roomId 的 subscribe 协程，不发任何 ack/leave
 *  - 热群房消息订阅：[listenHotChat] / [stopHotChat]
 *
 * MessageListener2.onMessage 收到的是 envelope.rawJson 原文。
 */
object ImSession {

    /**
     * SupervisorJob keeps one failed collector from cancelling the other rooms' jobs.
     * Main.immediate runs collection on the main thread, without a redispatch when the caller is
     * already there.
     */
    private val hotChatScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val hotChatJobs = ConcurrentHashMap<String, Job>()
    private val roomScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val roomJobs = ConcurrentHashMap<String, Job>()

    interface MessageListener2 {
        fun onMessage(message: String)
    }

    private val dispatchHandler = Handler(Looper.getMainLooper())
    private val dispatchScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun joinHotChat(roomId: String?) {
        val rid = roomId?.trim().orEmpty()
        if (rid.isEmpty() || !MessagingSdk.isInitialized()) return
        // Asks for a connection before joining; the SDK result arrives only through the callback
        // logs.
        AppImConnection.connect()
        MessagingSdk.session.joinHotChat(rid, CallbacksKt.createCallback(
            { ImLog.debug(ImStep.SESSION, "joinHotChat ok roomId=$rid") },
            { code, msg -> ImLog.error(ImStep.SESSION, "joinHotChat fail roomId=$rid code=$code msg=$msg") }
        ))
    }

    fun leaveHotChat(roomId: String?) {
        val rid = roomId?.trim().orEmpty()
        if (rid.isEmpty() || !MessagingSdk.isInitialized()) return
        // Cancels the local collector first, so the listener stops getting messages even if the
        // SDK leave call fails.
        stopHotChat(rid)
        MessagingSdk.session.leaveHotChat(rid, CallbacksKt.createCallback(
            { ImLog.debug(ImStep.SESSION, "leaveHotChat ok roomId=$rid") },
            { code, msg -> ImLog.error(ImStep.SESSION, "leaveHotChat fail roomId=$rid code=$code msg=$msg") }
        ))
    }

    fun leaveRoom(roomId: String?) {
        val rid = roomId?.trim().orEmpty()
        if (rid.isEmpty() || !MessagingSdk.isInitialized()) return
        stopListenRoom(rid)
        MessagingSdk.session.leaveRoom(rid, CallbacksKt.createCallback(
            { ImLog.debug(ImStep.SESSION, "leaveRoom ok roomId=$rid") },
            { code, msg -> ImLog.error(ImStep.SESSION, "leaveRoom fail roomId=$rid code=$code msg=$msg") }
        ))
    }

    // 仅取消该房间的订阅协程
    fun stopListenRoom(roomId: String?) {
        val rid = roomId?.trim().orEmpty()
        // There is no SDK-initialized check here, so local cancellation still works after SDK
        // shutdown.
        if (rid.isEmpty()) return
        // remove returns null when nothing is running, so a second stop only logs.
        val job = roomJobs.remove(rid)
        job?.cancel()
        ImLog.debug(ImStep.SESSION, "listenRoom stop roomId=$rid")
    }

    fun enterRoom(roomId: String?) {
        val rid = roomId?.trim().orEmpty()
        if (rid.isEmpty() || !MessagingSdk.isInitialized()) return
        AppImConnection.connect()
        MessagingSdk.session.enterRoom(rid, CallbacksKt.createCallback(
            { ImLog.debug(ImStep.SESSION, "enterRoom ok roomId=$rid") },
            { code, msg -> ImLog.error(ImStep.SESSION, "enterRoom fail roomId=$rid code=$code msg=$msg") }
        ))
    }

    // ===== 热群房消息流 =====
    fun listenHotChat(roomId: String?, listener: MessageListener2) {
        val rid = roomId?.trim().orEmpty()
        if (rid.isEmpty() || !MessagingSdk.isInitialized()) return
        // The key is the trimmed id, so calls with " r1 " and "r1" share one slot and only the
        // newest listener receives messages.
        stopHotChat(rid)
        ImLog.debug(ImStep.SESSION, "listenHotChat start roomId=$rid")
        val job = hotChatScope.launch {
            MessagingSdk.subscribe
                .observe(RouteTarget.BySession(SessionKind.HOT_CHAT, rid))
                .collectLatest { envelope ->
                    handleMessage(envelope.rawJson, listener)
                }
        }
        // The job is stored after launch returns. With Main.immediate on the main thread, the
        // coroutine has already started by then.
        hotChatJobs[rid] = job
    }

    fun stopHotChat(roomId: String?) {
        val rid = roomId?.trim().orEmpty()
        if (rid.isEmpty()) return
        hotChatJobs.remove(rid)?.cancel()
    }

    // 置顶消息变更走 EventBus，其余消息交给 listener
    private fun handleMessage(rawJson: String, listener: MessageListener2) {
        // Empty payloads are dropped before JSON parsing.
        if (TextUtils.isEmpty(rawJson)) return
        try {
            val json = JSONObject(rawJson)
            // optString returns an empty string when "type" is absent, so untyped messages go to
            // the listener.
            if ("public_top_msg_change" == json.optString("type")) {
                handleTopMsgChange(rawJson)
                return
            }
            listener.onMessage(rawJson)
        } catch (e: Exception) {
            ImLog.warn(ImStep.SESSION, "hotChat dispatch fail", e)
        }
    }

    private fun handleTopMsgChange(rawJson: String) {
        try {
            // getJSONObject throws if "data" is missing or is not an object, which ends in the
            // warn below.
            val data = JSONObject(rawJson).getJSONObject("data")
            val topObj: HnPublicChatTopModel.DBean.TopMsgBean = GsonFactory.getSingletonGson()
                .fromJson(data.toString(), HnPublicChatTopModel.DBean.TopMsgBean::class.java)
                ?: return
            // Posted by value type, so any EventBus subscriber for TopMsgBean receives it.
            EventBus.getDefault()
                .post(topObj)
        } catch (e: Exception) {
            ImLog.warn(ImStep.SESSION, "public_top_msg_change parse fail", e)
        }
    }
}
