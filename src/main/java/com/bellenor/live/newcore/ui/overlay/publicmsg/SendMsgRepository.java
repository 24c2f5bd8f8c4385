/*
 * Delegates public room message sends to a RoomSendChatApi chosen at construction. The no-argument
 * constructor passes mask 1 to the default-argument constructor, which substitutes a new
 * RealRoomSendChatApi; passing an api directly lets another implementation be used.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SendMsgRepository {
    private final RoomSendChatApi api;

    public SendMsgRepository() {
        this(null, 1, null);
    }

    public SendMsgRepository(RoomSendChatApi api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    // Bit 0 of the mask selects the default api implementation.
    public SendMsgRepository(RoomSendChatApi roomSendChatApi, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new RealRoomSendChatApi() : roomSendChatApi);
    }

    public final Object sendRoomPubMessage(String roomId, String content, boolean expression, Continuation<? super SendRoomPubMessageResult> continuation) {
        // Returns exactly what the api returns, which may be the coroutine suspension marker
        // rather than a result.
        return this.api.sendRoomPubMessage(roomId, content, expression, continuation);
    }
}
