/*
 * Wraps the messaging SDK's callback-based group join in a suspending Result and adds a
 * fire-and-forget group quit. Both methods do nothing for a blank room id or an uninitialized SDK.
 * The join reports these cases as failures, while leave just returns.
 */
package com.bellenor.live.newcore.ui.module.livecore

import im.ResultCallback
import im.CallbacksKt
import kotlinx.coroutines.suspendCancellableCoroutine
import app.messaging.MessagingSdk
import kotlin.coroutines.resume

class RoomMessageService {
    suspend fun ensureJoined(roomId: String, reconnect: Boolean): Result<Unit> {
        if (roomId.isBlank()) {
            return Result.failure(IllegalArgumentException("roomId is empty"))
        }
        if (!MessagingSdk.isInitialized()) {
            return Result.failure(IllegalStateException("Im SDK not installed"))
        }
        // Suspends until joinGroup calls one of its two callbacks. The SDK's error code and text
        // both go into the failure message.
        return suspendCancellableCoroutine { cont ->
            MessagingSdk.session.joinGroup(
                roomId,
                object : ResultCallback<Unit> {
                    override fun onSuccess(data: Unit) {
                        cont.resume(Result.success(Unit))
                    }

                    override fun onError(code: Int, message: String) {
                        cont.resume(
                            Result.failure(
                                IllegalStateException(
                                    "join room message group failed code=$code msg=$message",
                                ),
                            ),
                        )
                    }
                },
            )
        }
    }

    fun leave(roomId: String) {
        if (roomId.isBlank()) return
        if (!MessagingSdk.isInitialized()) return
        // Both callbacks are empty, so a failed quit never reaches the caller.
        MessagingSdk.session.quitGroup(roomId, CallbacksKt.createCallback({}, { _, _ -> }))
    }
}
