/*
 * Posts a room id, and an inviter id when given, to the join-push endpoint and turns the callback
 * reply into a suspending Result. A reply whose flag is not "Y" counts as success with null, not
 * as failure. The companion parser re-checks that flag, drops pushes without payload data, and
 * gives a blank message type a caller-chosen default before returning the entity.
 */
package com.bellenor.live.newcore.ui.module.livecore

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import com.bellenor.live.room.model.HnRoomEnterInfoModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RoomEnterRepository {

    /**
     * 仅当返回的 d.send_flgX == "Y" 时，取 msg_push_dataX 解析为 [HnRoomImMsgEntity]。
     */
    suspend fun fetchJoinPush(
        roomId: String,
        inviteUserId: String = "",
    ): Result<HnRoomImMsgEntity?> {
        // A blank room id fails at once, so no request is sent.
        if (roomId.isBlank()) {
            return Result.failure(IllegalArgumentException("roomId is empty"))
        }
        return suspendCoroutine { cont ->
            val params = HnHashMap()
            params["room_id"] = roomId
            // The default "" leaves invite_user_id out of the request entirely.
            if (!inviteUserId.isBlank()) {
                params["invite_user_id"] = inviteUserId
            }
            OkGo.post<HnRoomEnterInfoModel>(NetConstant.setHttpUrl("/live/room/sendJoinPush"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnRoomEnterInfoModel>() {
                    // A request failure becomes a failed Result instead of a thrown exception;
                    // with no message, the text carries the code.
                    override fun onRequestFailure(code: Int, message: String?) {
                        cont.resume(
                            Result.failure(
                                IllegalStateException(message ?: "sendJoinPush failed code=$code")
                            )
                        )
                    }

                    override fun onRequestSuccess(
                        model: HnRoomEnterInfoModel?,
                        message: String?,
                    ) {
                        val d = model?.d
                        // No body, or a flag other than "Y", means there is nothing to push, which
                        // is not an error.
                        if (d == null || d.send_flgX != "Y") {
                            cont.resume(Result.success(null))
                            return
                        }
                        // This can still be null if msg_push_dataX or its data is missing.
                        cont.resume(Result.success(parseClientPush(model, defaultImType = "join")))
                    }
                })
        }
    }

    companion object {
        fun parseClientPush(
            model: HnRoomEnterInfoModel?,
            defaultImType: String,
        ): HnRoomImMsgEntity? {
            val d = model?.d ?: return null
            if (d.send_flgX != "Y") return null
            val msg = d.msg_push_dataX ?: return null
            if (msg.data == null) return null
            // The entity is changed in place: from fetchJoinPush a null or "  " type becomes
            // "join", and the model's own msg_push_dataX sees that change.
            val t = msg.type
            if (t == null || t.isBlank()) {
                msg.type = defaultImType
            }
            return msg
        }
    }
}
