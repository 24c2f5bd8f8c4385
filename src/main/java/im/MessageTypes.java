/*
 * Singleton holding four fixed sets of message type strings; each getter returns the same static
 * set it wraps. Membership is an exact, case-sensitive string match.
 */
package im;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class MessageTypes {
    public static final MessageTypes INSTANCE = new MessageTypes();

    /**
     * Names here must match the incoming type string character for character, including mixed-case
     * entries such as Teenagers_Model and Msg_Clear_UnRead.
     */
    public static final Set<String> broadcastTypes = SetsKt.setOf("ALL_PLATFORM_BROADCAST", "system_notification_msg", "notification_msg", "app_system_notify", "recharge", "recharge_gift_success_dialog", "user_coin_updated", "system", "posts_message", "Teenagers_Model", "treasure_swtich", "my_nobility_level_up", "my_nobility_hide", "nobility_level_up", "get_user_title", "get_first_recharge_reward", "message_forbid", "Msg_Clear_UnRead", "local_log_upload", "public_top_msg_change", "kick", "add_admin", "cancel_admin", "prohibit_talk", "cancel_prohibit_talk");

    public static final Set<String> roomTypes = SetsKt.setOf("send_room_chat", "send_room_chat_expression", "send_gift", "room_gift", "room_user_enter", "room_user_leave", "room_mic_change", "room_host_change", "room_shut_up", "room_kick", "room_notice", "room_heart", "room_pk", "room_game", "group_data");

    /**
     * public_top_msg_change also appears in broadcastTypes, so one type can belong to more than
     * one set; the sets do not partition the types.
     */
    public static final Set<String> publicChatTypes = SetsKt.setOf("public_chat", "public_top_msg_change");

    public static final Set<String> privateTypes = SetsKt.setOf("privateMsg");

    public final Set<String> getBroadcastTypes() {
        return broadcastTypes;
    }

    public final Set<String> getPublicChatTypes() {
        return publicChatTypes;
    }

    public final Set<String> getPrivateTypes() {
        return privateTypes;
    }

    public final Set<String> getRoomTypes() {
        return roomTypes;
    }
}
