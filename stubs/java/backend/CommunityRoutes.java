// Part of the backend stand-in (see BackendServer): community posts (short posts) with likes.
// A post is a Store.posts record: id, author, content, type, images, video, position, tags, mood, time,
// and "likes", the ids of the users who like it.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommunityRoutes implements Routes {
    static final int NO_PHONE = 10010;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/user/shortposts/add", call -> {
            Store.User me = call.user();
            String content = call.param("post_content");
            if (content.trim().isEmpty() && call.param("images").isEmpty() && call.param("video").isEmpty() && call.param("mood_id").isEmpty()) {
                throw new ApiError(ApiError.FAILED, "empty post");
            }
            Map<String, Object> post = new LinkedHashMap<>();
            String id = s.nextId();
            post.put("id", id);
            post.put("author", me.id);
            post.put("content", content);
            post.put("type", call.param("post_type"));
            post.put("images", call.param("images"));
            post.put("video", call.param("video"));
            post.put("position", call.param("position"));
            post.put("tags", call.param("tags"));
            post.put("mood", call.param("mood_id"));
            post.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            post.put("likes", new LinkedHashSet<String>());
            s.posts.put(id, post);
            return null;
        });
        // Newest first; search_key matches the text, tag_id one of the post's tags. position picks the
        // list: "time" all posts, "selection" those on the recommended feed, "follow" those of the
        // authors the caller follows, "mine", "like" and "collect" the caller's own, liked and
        // collected posts, a user id that user's posts, and any other value all posts.
        routes.put("/user/shortposts/index", call -> {
            Store.User me = call.user();
            String key = call.param("search_key");
            String tag = call.param("tag_id");
            String position = call.param("position");
            List<Map<String, Object>> items = new ArrayList<>();
            // user_voice_flg "Y": the voice posts (/user/voice/add) of the user that position names.
            boolean voices = "Y".equals(call.param("user_voice_flg"));
            for (Map<String, Object> v : voices ? s.voices : new ArrayList<Map<String, Object>>()) {
                if (!s.users.containsKey(position) || position.equals(v.get("user_id"))) items.add(0, voiceItem(s, v));
            }
            for (Map<String, Object> post : voices ? new ArrayList<Map<String, Object>>() : s.posts.values()) {
                if (!key.isEmpty() && !String.valueOf(post.get("content")).contains(key)) continue;
                if (!tag.isEmpty() && !Arrays.asList(String.valueOf(post.get("tags")).split(",")).contains(tag)) continue;
                if (!inList(s, post, me, position)) continue;
                items.add(0, item(s, post, me));
            }
            int size = Math.max(1, call.intParam("pagesize", 20));
            int page = Math.max(1, call.intParam("page", 1));
            int from = (page - 1) * size;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("page", page);
            d.put("pagesize", size);
            d.put("total", items.size());
            d.put("pagetotal", (items.size() + size - 1) / size);
            d.put("items", from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size)));
            return d;
        });
        routes.put("/user/shortposts/detail", call -> {
            Store.User me = call.user();
            Map<String, Object> post = post(s, call);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("posts_detail", item(s, post, me));
            d.put("is_like", likes(post).contains(me.id) ? "Y" : "N");
            return d;
        });
        // is_like "Y" adds the caller's like, "N" removes it.
        routes.put("/user/shortposts/like", call -> {
            Store.User me = call.user();
            Set<String> likes = likes(post(s, call));
            if ("Y".equals(call.param("is_like"))) likes.add(me.id);
            else likes.remove(me.id);
            return null;
        });
        // A report on a post: kept with the reporter for the operators (Store.reports).
        routes.put("/user/shortposts/report", call -> {
            Store.User me = call.user();
            Map<String, Object> post = post(s, call);
            String content = call.param("report_content").trim();
            if (content.isEmpty()) throw new ApiError(ApiError.FAILED, "report content is empty");
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("user_id", me.id);
            report.put("posts_id", post.get("id"));
            report.put("report_content", content);
            s.reports.add(report);
            return null;
        });
        // Posting needs a bound phone: without one the app opens its bind-phone dialog (code 10010).
        routes.put("/user/shortposts/checkRule", call -> {
            if (call.user().phone.isEmpty()) throw new ApiError(NO_PHONE, "bind a phone number first");
            return null;
        });
        routes.put("/user/shortposts/delete", call -> {
            Store.User me = call.user();
            Map<String, Object> post = post(s, call);
            if (!me.id.equals(post.get("author"))) throw new ApiError(ApiError.FAILED, "not your post");
            s.posts.remove(String.valueOf(post.get("id")));
            return null;
        });
    }

    private static boolean inList(Store s, Map<String, Object> post, Store.User me, String position) {
        String author = String.valueOf(post.get("author"));
        switch (position) {
            case "":
            case "time":
                return true;
            case "selection":
                return !"N".equals(post.get("recommend"));
            case "follow":
                return s.isFollowing(me.id, author);
            case "mine":
                return me.id.equals(author);
            case "like":
                return likes(post).contains(me.id);
            case "collect":
                return s.owned.contains(me.id + ">post" + post.get("id"));
            default:
                return !s.users.containsKey(position) || position.equals(author);
        }
    }

    private static Map<String, Object> post(Store s, Call call) throws ApiError {
        Map<String, Object> post = s.posts.get(call.required("posts_id"));
        if (post == null) throw new ApiError(ApiError.FAILED, "no such post");
        return post;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> likes(Map<String, Object> post) {
        return (Set<String>) post.get("likes");
    }

    private static int parseOr0(String n) {
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A voice post as HnCommunityListModel's item. */
    private static Map<String, Object> voiceItem(Store s, Map<String, Object> v) {
        Store.User author = s.users.get(String.valueOf(v.get("user_id")));
        Map<String, Object> i = author == null ? new LinkedHashMap<>() : UserRoutes.basic(s, author);
        i.put("short_posts_id", v.get("voice_id"));
        i.put("short_posts_type", "voice");
        // Its text is its topic as #topic# (topic_id counts GreetingRoutes.TOPICS from 1), which the row links.
        int topic = parseOr0(String.valueOf(v.get("topic_id")));
        i.put("short_posts_word", topic >= 1 && topic <= GreetingRoutes.TOPICS.length ? "#" + GreetingRoutes.TOPICS[topic - 1] + "#" : "");
        i.put("short_posts_voice_url", v.get("voice_url"));
        i.put("short_posts_media_duration", v.get("voice_duration"));
        i.put("posts_like_id", "0");
        return i;
    }

    /** A post as HnCommunityListModel's item, seen by the user me. */
    private static Map<String, Object> item(Store s, Map<String, Object> post, Store.User me) {
        Store.User author = s.users.get(String.valueOf(post.get("author")));
        Map<String, Object> i = author == null ? new LinkedHashMap<>() : UserRoutes.basic(s, author);
        i.put("short_posts_id", post.get("id"));
        // The text goes out after the post's mood word and a space ("" without a mood): the feed row
        // shows the mood's icon in its place and the text after the first space; a voice row shows
        // the whole text (its #topic# spans).
        int mood = parseOr0(String.valueOf(post.get("mood")));
        String moodWord = mood >= 1 && mood <= CommentRoutes.MOODS.length ? CommentRoutes.MOODS[mood - 1] : "";
        i.put("short_posts_word", "voice".equals(post.get("type")) ? post.get("content") : moodWord + " " + post.get("content"));
        i.put("short_posts_mood_word", moodWord);
        i.put("short_posts_type", post.get("type"));
        i.put("short_posts_images", post.get("images"));
        i.put("short_posts_video", post.get("video"));
        i.put("short_posts_position", post.get("position"));
        i.put("create_time", post.get("time"));
        i.put("short_posts_update_time", post.get("time"));
        i.put("short_posts_selection_time", post.get("time"));
        int comments = 0;
        for (Map<String, Object> c : s.comments.values()) if (post.get("id").equals(c.get("posts_id"))) comments++;
        i.put("short_posts_comment_num", comments);
        i.put("short_posts_like_num", likes(post).size());
        boolean liked = likes(post).contains(me.id);
        i.put("is_like_user", liked ? "Y" : "N");
        i.put("posts_like_id", liked ? post.get("id") + "-" + me.id : "0");
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String t : String.valueOf(post.get("tags")).split(",")) {
            if (t.isEmpty()) continue;
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("short_posts_tag_id", t);
            tags.add(tag);
        }
        i.put("tag", tags);
        return i;
    }
}
