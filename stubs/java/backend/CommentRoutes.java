// Part of the backend stand-in (see BackendServer): what hangs off community posts: comments and
// their replies (Store.comments), likes on comments, collecting a post, the post's likers, the
// user's comments and the comments on the user's posts, post tags (those the posts carry and
// those the user added, profile "community_tags") and moods.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommentRoutes implements Routes {
    static final String[] MOODS = {"开心", "难过", "无聊", "期待"};

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // With comment_id, a reply to that comment (at_user_id is whom it answers).
        routes.put("/user/shortposts/addComment", call -> {
            Store.User me = call.user();
            Map<String, Object> post = post(s, call.required("posts_id"));
            String content = call.required("content");
            String replyTo = call.param("comment_id");
            if (!replyTo.isEmpty() && !s.comments.containsKey(replyTo)) throw new ApiError(ApiError.FAILED, "no such comment");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("comment_id", s.nextId());
            c.put("posts_id", post.get("id"));
            c.put("user_id", me.id);
            c.put("content", content);
            c.put("reply_to", replyTo);
            c.put("at_user_id", call.param("at_user_id"));
            c.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            c.put("likes", new LinkedHashSet<String>());
            s.comments.put((String) c.get("comment_id"), c);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put(replyTo.isEmpty() ? "comment" : "reply", item(s, c, me));
            return d;
        });
        // A post's comments, newest first.
        routes.put("/user/shortposts/commentList", call -> {
            Store.User me = call.user();
            Object postId = post(s, call.required("posts_id")).get("id");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : s.comments.values()) {
                if (postId.equals(c.get("posts_id")) && "".equals(c.get("reply_to"))) items.add(0, item(s, c, me));
            }
            return page(items, call);
        });
        // A comment and its replies, oldest first.
        routes.put("/user/shortposts/replyList", call -> {
            Store.User me = call.user();
            Map<String, Object> c = comment(s, call.required("comment_id"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> r : s.comments.values()) {
                if (c.get("comment_id").equals(r.get("reply_to"))) items.add(item(s, r, me));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("comment", item(s, c, me));
            d.put("reply", page(items, call));
            return d;
        });
        // The comment's writer or the post's author may delete it; its replies go with it.
        routes.put("/user/shortposts/deleteComment", call -> delete(s, call.user(), comment(s, call.required("comment_id"))));
        routes.put("/user/shortposts/deleteReply", call -> delete(s, call.user(), comment(s, call.required("reply_id"))));
        routes.put("/user/shortposts/likeComment", call -> {
            Store.User me = call.user();
            Set<String> likes = likes(comment(s, call.required("comment_id")));
            if ("Y".equals(call.param("is_like"))) likes.add(me.id);
            else likes.remove(me.id);
            return null;
        });
        routes.put("/user/shortposts/collect", call -> {
            Store.User me = call.user();
            Map<String, Object> post = post(s, call.required("posts_id"));
            if ("Y".equals(call.param("is_collect"))) s.owned.add(me.id + ">post" + post.get("id"));
            else s.owned.remove(me.id + ">post" + post.get("id"));
            return null;
        });
        // The signed-in user's relation to the post: following its author, collected.
        routes.put("/user/shortposts/simpleDetail", call -> {
            Store.User me = call.user();
            Map<String, Object> post = post(s, call.required("posts_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_follow", s.isFollowing(me.id, String.valueOf(post.get("author"))) ? "Y" : "N");
            d.put("is_collect", s.owned.contains(me.id + ">post" + post.get("id")) ? "Y" : "N");
            return d;
        });
        routes.put("/user/shortposts/likeList", call -> {
            call.user();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (Set<?>) post(s, call.required("posts_id")).get("likes")) {
                Store.User u = s.users.get(String.valueOf(id));
                if (u != null) items.add(UserRoutes.basic(s, u));
            }
            return page(items, call);
        });
        // A gift sent on a post (HnGiftBiz, send type "SendUserCommunity"): paid from the sender's
        // coins and kept on the post as each giver's total, for the post's reward list; the
        // post's author gains the coins as charm.
        routes.put("/user/shortposts/sendGift", call -> {
            Store.User me = call.user();
            Map<String, Object> post = post(s, call.required("posts_id"));
            String giftId = call.required("gift_id");
            int number = call.intParam("gift_number", 0);
            if (number <= 0) throw new ApiError(ApiError.FAILED, "bad gift_number");
            Map<String, Object> gift = null;
            for (Map<String, Object> g : GiftRoutes.catalogue(s)) if (giftId.equals(g.get("gift_id"))) gift = g;
            if (gift == null) throw new ApiError(ApiError.FAILED, "no such gift");
            long total = GiftRoutes.coin(gift) * number;
            if (me.coin < total) throw new ApiError(GiftRoutes.NOT_ENOUGH_COIN, "not enough coins");
            s.changeCoin(me, -total, "gift");
            givers(post).merge(me.id, total, Long::sum);
            Store.User author = s.users.get(String.valueOf(post.get("author")));
            if (author != null) GiftRoutes.addCharm(author, total);
            return GiftRoutes.sent(s, me, "", gift, number, total, author != null ? total : 0);
        });
        // The post's givers, most coins first, with the caller's own place (rank "0" when none).
        routes.put("/user/shortposts/giftlist_260", call -> {
            Store.User me = call.user();
            List<Map.Entry<String, Long>> ranked = new ArrayList<>(givers(post(s, call.required("posts_id"))).entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> items = new ArrayList<>();
            Map<String, Object> my = new LinkedHashMap<>(UserRoutes.basic(s, me));
            my.put("rank", "0");
            my.put("coin", "0");
            long sum = 0;
            for (Map.Entry<String, Long> e : ranked) {
                Store.User u = s.users.get(e.getKey());
                if (u == null) continue;
                Map<String, Object> row = new LinkedHashMap<>(UserRoutes.basic(s, u));
                row.put("rank", String.valueOf(items.size() + 1));
                row.put("coin", String.valueOf(e.getValue()));
                items.add(row);
                sum += e.getValue();
                if (u.id.equals(me.id)) my = row;
            }
            Map<String, Object> d = page(items, call);
            d.put("list", d.remove("items"));
            d.put("total_coin", String.valueOf(sum));
            d.put("total_user_num", items.size());
            d.put("my", my);
            return d;
        });
        routes.put("/user/shortposts/myComment", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : s.comments.values()) {
                if (!me.id.equals(c.get("user_id"))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("comment_id", c.get("comment_id"));
                row.put("comment_content", c.get("content"));
                row.put("comment_create_time", c.get("time"));
                row.put("comment_like_num", String.valueOf(likes(c).size()));
                row.put("short_posts_id", c.get("posts_id"));
                Map<String, Object> post = s.posts.get(String.valueOf(c.get("posts_id")));
                if (post != null) row.put("short_posts_images", post.get("images"));
                items.add(0, row);
            }
            return page(items, call);
        });
        // Others' comments on the user's posts and replies to the user's comments, newest first;
        // message_target_extra is what they answer (the post, or the replied comment).
        routes.put("/user/shortposts/message", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : s.comments.values()) {
                Map<String, Object> post = s.posts.get(String.valueOf(c.get("posts_id")));
                if (post == null || me.id.equals(c.get("user_id"))) continue;
                Map<String, Object> target = s.comments.get(String.valueOf(c.get("reply_to")));
                boolean reply = target != null;
                if (!me.id.equals(reply ? target.get("user_id") : post.get("author"))) continue;
                Store.User from = s.users.get(String.valueOf(c.get("user_id")));
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("comment_id", reply ? target.get("comment_id") : c.get("comment_id"));
                extra.put("extra_content", reply ? target.get("content") : post.get("content"));
                extra.put("extra_time", reply ? target.get("time") : post.get("time"));
                extra.put("user_nickname", me.nickname);
                extra.put("user_avatar", me.avatar);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", c.get("comment_id"));
                row.put("short_posts_id", post.get("id"));
                row.put("message_type", reply ? "reply" : "comment");
                row.put("message_target_extra", extra);
                row.put("message_content", c.get("content"));
                row.put("create_time", c.get("time"));
                row.put("send_user_id", from.id);
                row.put("send_user_nickname", from.nickname);
                row.put("send_user_avatar", from.avatar);
                items.add(0, row);
            }
            return page(items, call);
        });
        // type "1": the user's own tags; "0": the tags posts carry; a search_key: both, filtered.
        routes.put("/user/shortposts/gettag", call -> {
            Store.User me = call.user();
            String key = call.param("search_key");
            Set<String> tags = new LinkedHashSet<>();
            if (!"0".equals(call.param("type"))) tags.addAll(mine(me));
            if (!"1".equals(call.param("type"))) tags.addAll(postTags(s).keySet());
            List<String> list = new ArrayList<>();
            for (String t : tags) if (key.isEmpty() || t.contains(key)) list.add(t);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        routes.put("/user/shortposts/addtag", call -> {
            Store.User me = call.user();
            String tag = call.required("content");
            if (tag.contains(",")) throw new ApiError(ApiError.FAILED, "a tag can't hold a comma");
            Set<String> tags = mine(me);
            tags.add(tag);
            me.profile.put("community_tags", String.join(",", tags));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", new ArrayList<>(tags));
            return d;
        });
        routes.put("/user/shortposts/deleteTag", call -> {
            call.user().profile.remove("community_tags");
            return null;
        });
        // Tags with how many posts carry each, most used first.
        routes.put("/user/shortposts/getTagV3", call -> {
            call.user();
            String key = call.param("search_key");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : postTags(s).entrySet()) {
                if (!key.isEmpty() && !e.getKey().contains(key)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("short_posts_tag_id", e.getKey());
                row.put("short_posts_tag_text", e.getKey());
                row.put("short_posts_num", String.valueOf(e.getValue()));
                list.add(row);
            }
            list.sort((a, b) -> Integer.parseInt((String) b.get("short_posts_num")) - Integer.parseInt((String) a.get("short_posts_num")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        // One tag's page header: a tag that posts carry or that the caller added, with its post count.
        routes.put("/user/shortposts/gettagdetail", call -> {
            Store.User me = call.user();
            String tag = call.required("tag_id");
            Integer num = postTags(s).get(tag);
            if (num == null && !mine(me).contains(tag)) throw new ApiError(ApiError.FAILED, "no such tag");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("short_posts_tag_id", tag);
            row.put("short_posts_tag_text", tag);
            row.put("short_posts_tag_bg", "");
            row.put("short_posts_tag_img", "");
            row.put("short_posts_num", num == null ? 0 : num);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", row);
            return d;
        });
        // The author takes the post off (cancel_flg "Y") or puts it back on the recommended feed.
        routes.put("/user/shortposts/cancelRecommend", call -> {
            Store.User me = call.user();
            Map<String, Object> post = post(s, call.required("posts_id"));
            if (!me.id.equals(post.get("author"))) throw new ApiError(ApiError.FAILED, "not your post");
            post.put("recommend", "Y".equals(call.param("cancel_flg")) ? "N" : "Y");
            return null;
        });
        routes.put("/user/shortposts/moodConfig", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < MOODS.length; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("mood_id", String.valueOf(i + 1));
                row.put("mood_word", MOODS[i]);
                row.put("mood_icon", "");
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Long> givers(Map<String, Object> post) {
        return (Map<String, Long>) post.computeIfAbsent("givers", k -> new LinkedHashMap<String, Long>());
    }

    private static Map<String, Object> post(Store s, String id) throws ApiError {
        Map<String, Object> post = s.posts.get(id);
        if (post == null) throw new ApiError(ApiError.FAILED, "no such post");
        return post;
    }

    private static Map<String, Object> comment(Store s, String id) throws ApiError {
        Map<String, Object> c = s.comments.get(id);
        if (c == null) throw new ApiError(ApiError.FAILED, "no such comment");
        return c;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> likes(Map<String, Object> c) {
        return (Set<String>) c.get("likes");
    }

    private static Object delete(Store s, Store.User me, Map<String, Object> c) throws ApiError {
        Map<String, Object> post = s.posts.get(String.valueOf(c.get("posts_id")));
        boolean author = post != null && me.id.equals(post.get("author"));
        if (!me.id.equals(c.get("user_id")) && !author) throw new ApiError(ApiError.FAILED, "not your comment");
        Object id = c.get("comment_id");
        s.comments.values().removeIf(r -> id.equals(r.get("reply_to")) || id.equals(r.get("comment_id")));
        return null;
    }

    private static Set<String> mine(Store.User me) {
        Set<String> tags = new LinkedHashSet<>();
        for (String t : me.profile.getOrDefault("community_tags", "").split(",")) if (!t.isEmpty()) tags.add(t);
        return tags;
    }

    private static Map<String, Integer> postTags(Store s) {
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (Map<String, Object> post : s.posts.values()) {
            for (String t : String.valueOf(post.get("tags")).split(",")) if (!t.isEmpty()) tags.merge(t, 1, Integer::sum);
        }
        return tags;
    }

    /** A comment or reply as the comment models carry it, seen by me. */
    private static Map<String, Object> item(Store s, Map<String, Object> c, Store.User me) {
        Store.User u = s.users.get(String.valueOf(c.get("user_id")));
        Map<String, Object> i = UserRoutes.basic(s, u);
        i.put("comment_id", c.get("comment_id"));
        i.put("reply_id", c.get("comment_id"));
        i.put("comment_content", c.get("content"));
        i.put("reply_content", c.get("content"));
        i.put("create_time", c.get("time"));
        i.put("comment_like_num", likes(c).size());
        i.put("comment_like_id", likes(c).contains(me.id) ? c.get("comment_id") + "-" + me.id : "0");
        int replies = 0;
        for (Map<String, Object> r : s.comments.values()) if (c.get("comment_id").equals(r.get("reply_to"))) replies++;
        i.put("reply_num", replies);
        Store.User at = s.users.get(String.valueOf(c.get("at_user_id")));
        if (at != null) {
            i.put("at_user_id", at.id);
            i.put("at_user_nickname", at.nickname);
        }
        return i;
    }

    /** {"items": rows of the asked page, with the page counts}. */
    static Map<String, Object> page(List<Map<String, Object>> all, Call call) {
        int size = Math.max(1, call.intParam("pagesize", 20));
        int page = Math.max(1, call.intParam("page", 1));
        int from = (page - 1) * size;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page", page);
        d.put("pagesize", size);
        d.put("total", all.size());
        d.put("pagetotal", (all.size() + size - 1) / size);
        d.put("items", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
        return d;
    }
}
