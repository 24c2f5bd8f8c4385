/*
 * Contract for a chat service: its name, text formatting, and a coroutine-style lookup of a room's
 * group id.
 */
package im;

import kotlin.coroutines.Continuation;

public interface ChatService {
    String getName();

    String format(String toFormat);

    Object resolveRoomGroupId(String roomId, Continuation<? super String> cont);
}
