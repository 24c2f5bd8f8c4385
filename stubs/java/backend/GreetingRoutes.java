// Part of the backend stand-in (see BackendServer): the greetings a user sends new contacts (text
// or voice, one list for women and one for men, MAX_GREETINGS each), kept in Store.greetings; the
// voice posts a user records (Store.voices), with the topics and prompts offered; and the lists
// of information the app has collected about the user.
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GreetingRoutes implements Routes {
    static final int MAX_GREETINGS = 5;
    static final String[] TOPICS = {"唱歌", "讲故事", "聊天"};

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // action_category "add" (content, category "word"/"voice", gender, duration) or "delete" (say_hi_id).
        routes.put("/technician/user/sayHiOperate", call -> {
            Store.User me = call.user();
            if ("delete".equals(call.param("action_category"))) {
                Map<String, Object> g = s.greetings.get(call.required("say_hi_id"));
                if (g == null || !me.id.equals(g.get("user_id"))) throw new ApiError(ApiError.FAILED, "no such greeting");
                s.greetings.remove(call.param("say_hi_id"));
                return null;
            }
            String gender = "male".equals(call.param("gender")) ? "male" : "female";
            int count = 0;
            for (Map<String, Object> g : s.greetings.values()) if (me.id.equals(g.get("user_id")) && gender.equals(g.get("gender"))) count++;
            if (count >= MAX_GREETINGS) throw new ApiError(ApiError.FAILED, "at most " + MAX_GREETINGS + " greetings");
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", Integer.parseInt(s.nextId()));
            g.put("say_hi_id", String.valueOf(g.get("id")));
            g.put("user_id", me.id);
            g.put("gender", gender);
            g.put("content", call.required("content"));
            g.put("category", "voice".equals(call.param("category")) ? "1" : "0");
            g.put("voice_duration", call.param("duration"));
            g.put("status", "0");
            s.greetings.put(String.valueOf(g.get("id")), g);
            return null;
        });
        routes.put("/technician/user/sayHiList", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> female = new ArrayList<>();
            List<Map<String, Object>> male = new ArrayList<>();
            for (Map<String, Object> g : s.greetings.values()) {
                if (me.id.equals(g.get("user_id"))) ("male".equals(g.get("gender")) ? male : female).add(g);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("female_list", female);
            d.put("male_list", male);
            return d;
        });
        // A visitor stayed on to_user_id's page: that user's first greeting for the visitor's gender
        // goes to the visitor as a private message (msgType "say_hi") from that user.
        routes.put("/user/user/sendSayHi", call -> {
            Store.User me = call.user();
            Store.User to = s.users.get(call.required("to_user_id"));
            if (to == null) throw new ApiError(ApiError.FAILED, "no such user");
            String gender = "male".equals(me.gender) ? "male" : "female";
            for (Map<String, Object> g : s.greetings.values()) {
                if (!to.id.equals(g.get("user_id")) || !gender.equals(g.get("gender"))) continue;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("content", g.get("content"));
                Map<String, Object> frame = new LinkedHashMap<>();
                frame.put("type", "say_hi");
                frame.put("data", data);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_chat_id", s.nextId());
                row.put("user_chat_user_id", to.id);
                row.put("user_chat_receive_user_id", me.id);
                row.put("user_chat_type", "say_hi");
                row.put("user_chat_forbid_flg", "N");
                row.put("user_chat_create_time", String.valueOf(System.currentTimeMillis() / 1000));
                row.put("user_chat_extra", new Gson().toJson(frame));
                row.put("read", "N");
                s.privateChats.add(row);
                break;
            }
            return null;
        });
        routes.put("/user/voice/addInfo", call -> {
            call.user();
            List<Map<String, Object>> topics = new ArrayList<>();
            for (int i = 0; i < TOPICS.length; i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("topic_id", String.valueOf(i + 1));
                t.put("topic_name", TOPICS[i]);
                topics.add(t);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("topic", topics);
            d.put("voice_word", new ArrayList<>());
            return d;
        });
        routes.put("/user/voice/add", call -> {
            Store.User me = call.user();
            int duration = call.intParam("voice_duration", 0);
            if (duration <= 0) throw new ApiError(ApiError.FAILED, "empty recording");
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("voice_id", s.nextId());
            v.put("user_id", me.id);
            v.put("voice_url", call.required("voice_url"));
            v.put("voice_duration", String.valueOf(duration));
            v.put("topic_id", call.param("topic_id"));
            v.put("voice_word_id", call.param("voice_word_id"));
            s.voices.add(v);
            return null;
        });
        // What the app holds about the user, by kind: each kind lists the profile fields it covers.
        routes.put("/app/basic/collectInfoCategory", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] kind : KINDS) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("collect_info_id", kind[0]);
                row.put("collect_info_title", kind[1]);
                list.add(row);
            }
            List<String> ranges = new ArrayList<>();
            ranges.add("7");
            ranges.add("30");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("time_range", ranges);
            d.put("list", list);
            return d;
        });
        routes.put("/app/basic/collectInfoListing", call -> {
            Store.User me = call.user();
            String id = call.required("category_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] kind : KINDS) {
                if (!kind[0].equals(id)) continue;
                for (int i = 2; i < kind.length; i++) {
                    String value = field(me, kind[i]);
                    if (value.isEmpty()) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("collect_info_id", kind[0]);
                    row.put("collect_info_title", kind[i]);
                    row.put("collect_info_purpose", value);
                    row.put("collect_info_scene", new ArrayList<>());
                    list.add(row);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
    }

    /** Kinds of collected information: id, title, then the user fields it covers. */
    static final String[][] KINDS = {
            {"1", "基本资料", "user_nickname", "user_avatar", "user_gender"},
            {"2", "联系方式", "user_phone"},
            {"3", "设备信息", "device"},
    };

    private static String field(Store.User u, String name) {
        switch (name) {
            case "user_nickname": return u.nickname;
            case "user_avatar": return u.avatar;
            case "user_gender": return u.gender;
            case "user_phone": return u.phone;
            case "device": return u.device;
            default: return u.profile.getOrDefault(name, "");
        }
    }
}
