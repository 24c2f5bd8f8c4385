/*
 * Abstracts sending a room's public chat message as a suspend function that yields a
 * SendRoomPubMessageResult.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg;

import kotlin.coroutines.Continuation;

public interface RoomSendChatApi {
    Object sendRoomPubMessage(String roomId, String content, boolean expression, Continuation<? super SendRoomPubMessageResult> continuation);
}
