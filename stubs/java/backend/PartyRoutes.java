// Part of the backend stand-in (see BackendServer): the party room's own paths: entering a room
// (behind its password when the owner locked it), the host's mic countdown choices, reports on a
// room or a user, a shared room card, the mic-seat emoticons and sound effects, a user's card in a room,
// the inviter's code bound from the side menu (its team dialog).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PartyRoutes implements Routes {
    /** The code the app answers by asking for the room's password (HnRoomEnterActivity). */
    static final int NEED_PASSWORD = 10011;

    /** The countdowns a host may put on a mic seat, in seconds. */
    private static final int[] COUNT_DOWNS = {30, 60, 180, 300, 600};

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // Enters a room (TtEnterRoomMessageModel.d). A locked room asks everyone but its owner and
        // admins for room_auth; a missing or wrong one is refused with NEED_PASSWORD.
        // Binds the user who invited the signed-in user (the invite code is the inviter's id),
        // once; the app's side menu hides its row after (user_register_invite_code).
        routes.put("/user/bind/inviteBind", call -> {
            Store.User me = call.user();
            String code = call.required("invite_code");
            Store.User inviter = s.users.get(code);
            if (inviter == null || inviter == me) throw new ApiError(ApiError.FAILED, "no such invite code");
            synchronized (s) {
                if (me.profile.containsKey("user_register_invite_code")) throw new ApiError(ApiError.FAILED, "an invite code is already bound");
                me.profile.put("user_register_invite_code", code);
            }
            return null;
        });
        routes.put("/live/room/enter", call -> {
            Store.User me = call.user();
            Map<String, Object> room = LiveRoomRoutes.room(s, call.required("room_id"));
            if (RoomAdminRoutes.set(room, "blacks").contains(me.id)) {
                throw new ApiError(ApiError.FAILED, "you are on this room's black list");
            }
            boolean manager = me.id.equals(room.get("owner_id")) || RoomAdminRoutes.set(room, "admins").contains(me.id);
            if (!manager && "Y".equals(room.get("room_auth_flg"))
                    && !String.valueOf(room.getOrDefault("room_auth_pass", "")).equals(call.param("room_auth"))) {
                throw new ApiError(NEED_PASSWORD, call.param("room_auth").isEmpty() ? "this room needs a password" : "wrong room password");
            }
            synchronized (s) {
                LiveRoomRoutes.online(room).add(me.id);
                return LiveRoomRoutes.detail(s, room, me);
            }
        });
        // The mic countdown choices (HnRoomMicTimerListModel.d).
        routes.put("/live/room/countDownConfig", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int seconds : COUNT_DOWNS) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", seconds < 60 ? seconds + "s" : seconds / 60 + "min");
                row.put("duration", seconds);
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count_down_list", list);
            return d;
        });
        // The sound effects (HnRoomSoundEffectModel.d) on offer in a room.
        routes.put("/live/room/getSoundEffect", call -> {
            call.user();
            LiveRoomRoutes.room(s, call.required("room_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            synchronized (s) {
                d.put("list", new ArrayList<>(s.soundEffects));
            }
            return d;
        });
        // An emoticon shown on the sender's seat: one of the seat emoticons (GiftRoutes'
        // /live/room/seatEmoticon), of the sender's nobility, in a room the sender is in;
        // the room keeps each user's last one.
        routes.put("/live/room/sendSeatEmoticon", call -> {
            Store.User me = call.user();
            Map<String, Object> room = LiveRoomRoutes.room(s, call.required("room_id"));
            String id = call.required("emoticon_id");
            synchronized (s) {
                Map<String, Object> emoticon = s.gifts.values().stream()
                        .filter(e -> id.equals(String.valueOf(e.get("seat_emoticon_id")))).findFirst().orElse(null);
                if (emoticon == null) throw new ApiError(ApiError.FAILED, "no such emoticon");
                if ((Integer) emoticon.get("nobility_level") > ProfileRoutes.spent(s, me) / ProfileRoutes.NOBILITY_EXP) {
                    throw new ApiError(ApiError.FAILED, "this emoticon is for a higher nobility");
                }
                if (!LiveRoomRoutes.online(room).contains(me.id)) throw new ApiError(ApiError.FAILED, "not in this room");
                @SuppressWarnings("unchecked")
                Map<String, Object> shown = (Map<String, Object>) room.computeIfAbsent("seat_emoticons", k -> new LinkedHashMap<String, Object>());
                shown.put(me.id, id);
            }
            return null;
        });
        // A share of a room's card (LiveRoomEndLiveDialog), kept with its user and where it went.
        routes.put("/user/profile/shareSuccess", call -> {
            Store.User me = call.user();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", me.id);
            row.put("category", call.required("category"));
            row.put("method", call.param("method"));
            if (!call.param("room_id").isEmpty()) row.put("room_id", LiveRoomRoutes.room(s, call.param("room_id")).get("room_id"));
            synchronized (s) {
                s.shares.add(row);
            }
            return null;
        });
        // A report on a room or a user, kept with its reporter for the operators.
        Route report = call -> {
            Store.User me = call.user();
            Map<String, Object> row = new LinkedHashMap<>();
            if (call.path.startsWith("/live/room/")) {
                row.put("room_id", LiveRoomRoutes.room(s, call.required("room_id")).get("room_id"));
            } else {
                String to = call.required("to_user_id");
                if (!s.users.containsKey(to)) throw new ApiError(ApiError.FAILED, "no such user");
                row.put("to_user_id", to);
            }
            row.put("user_id", me.id);
            row.put("report_title", call.required("report_title"));
            row.put("report_content", call.param("report_content"));
            row.put("report_images", call.param("report_images"));
            synchronized (s) {
                s.reports.add(row);
            }
            return null;
        };
        routes.put("/live/room/addReport", report);
        routes.put("/user/user/addReport", report);
        // A user's card in a room (TtUserMessageDialogModel.d): to_user_id's profile, whether the
        // caller follows them, and both roles in the room with the user's black-list and mute marks.
        routes.put("/live/room/user", call -> {
            Store.User me = call.user();
            Store.User to = s.users.get(call.required("to_user_id"));
            if (to == null) throw new ApiError(ApiError.FAILED, "no such user");
            synchronized (s) {
                Map<String, Object> d = UserRoutes.basic(s, to);
                d.put("user_follow_flg", s.isFollowing(me.id, to.id) ? "Y" : "N");
                if (!call.param("room_id").isEmpty()) {
                    Map<String, Object> room = LiveRoomRoutes.room(s, call.param("room_id"));
                    d.put("room_host_user_id", room.get("owner_id"));
                    d.put("owner_role_flg", role(room, me.id));
                    d.put("user_role_flg", role(room, to.id));
                    d.put("room_black_flg", RoomAdminRoutes.set(room, "blacks").contains(to.id) ? "Y" : "N");
                    d.put("room_chat_forbidden_flg", RoomAdminRoutes.set(room, "muted").contains(to.id) ? "Y" : "N");
                }
                return d;
            }
        });
    }


    /** A user's role in a room (TtRoomConstans): owner, admin or normal. */
    private static String role(Map<String, Object> room, String userId) {
        if (userId.equals(room.get("owner_id"))) return "owner";
        return RoomAdminRoutes.set(room, "admins").contains(userId) ? "admin" : "normal";
    }
}
