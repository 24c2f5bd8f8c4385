// Part of the backend stand-in (see BackendServer): the state that answers are computed from.
// users, sessions, follows and balances (User.coin) are here; rooms, posts, gifts and orders are
// kept as plain records by id, so that each domain's Routes can use them without editing this file.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    public static final class User {
        public final String id;
        public String phone = "";
        public String account = "";
        public String password = "";
        public String nickname;
        public String avatar = "";
        public String gender = "1";
        public String intro = "";
        public long coin;
        public long score;
        public String device = "";
        /** Other profile fields the app sets (city, birth, flags, ...). */
        public final Map<String, String> profile = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
            this.nickname = "user" + id;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextUserId;
    private int nextId;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Device ids seen by /app/basic/startAd. */
    public final Set<String> devices = new LinkedHashSet<>();
    /** The start ad as the operator set it (start_ad_id, start_ad_source, start_ad_source_category, duration,
     *  start_ad_target_category, start_ad_target_info, ...); empty: no start ad. */
    public final Map<String, Object> startAd = new LinkedHashMap<>();
    /** "follower>followed" pairs. */
    public final Set<String> follows = new LinkedHashSet<>();
    /** "blocker>blocked" pairs (the settings' black list). */
    public final Set<String> blocks = new LinkedHashSet<>();
    /** Reports on rooms and users, oldest first: user_id (the reporter), room_id or to_user_id, report_title, report_content, report_images. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();
    /** Recharge orders: an order credits its user only after markPaid. */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** The mall's ornaments by id; "user>ornament" pairs for what each user owns. */
    public final Map<String, Map<String, Object>> ornaments = new LinkedHashMap<>();
    public final Set<String> owned = new LinkedHashSet<>();
    /** Each ornament buy by "user>ornament": buy_time (seconds) and the ornament_effective_day it was bought for ("-1" for ever). */
    public final Map<String, Map<String, Object>> ornamentBuys = new LinkedHashMap<>();
    /** Special (good) numbers for sale by special_number_id: category "user" or "room", coin price, owner_id once sold. */
    public final Map<String, Map<String, Object>> specialNumbers = new LinkedHashMap<>();
    /** Party-room licences by party_license_id; "user>licence" pairs in owned say who holds one. */
    public final Map<String, Map<String, Object>> partyLicenses = new LinkedHashMap<>();
    /** Coin changes, newest last: user_id, category_name, coin (signed), create_time, log_id. */
    public final List<Map<String, Object>> coinLog = new ArrayList<>();
    /** Gifts sent, oldest first: user_id (sender), get_user_id, room_id, coin, create_time (seconds),
     *  gift_name, gift_logo, and pk "Y" when sent to a room during a PK. The rankings sum them. */
    public final List<Map<String, Object>> giftLog = new ArrayList<>();
    /** "user@yyyy-MM-dd" for each day a user signed in. */
    public final Set<String> signins = new LinkedHashSet<>();
    /** Withdrawals, oldest first: id, user_id, money, consume, status ("C" under review), create_time. */
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    /** Unused gift codes and the coins each gives. */
    public final Map<String, Long> giftCodes = new LinkedHashMap<>();
    /** Red packets by id: sender, total coins and count, what is left, and who took how much. */
    public final Map<String, Map<String, Object>> redPackets = new LinkedHashMap<>();
    /** Score changes, newest last: user_id, score (signed), remark, create_time, log_id. */
    public final List<Map<String, Object>> scoreLog = new ArrayList<>();
    /** Album photos by user_image_id: user_id, user_image_url, user_image_check_flg ("C" until checked). */
    public final Map<String, Map<String, Object>> images = new LinkedHashMap<>();
    /** Post comments by comment_id: posts_id, user_id, content, time, reply_to (the comment a reply answers), at_user_id, likes. */
    public final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    /** Platform broadcasts, in the order they show: user_id, content, room_id, send_time, remove_time (seconds). */
    public final List<Map<String, Object>> broadcasts = new ArrayList<>();
    /** Activities by activity_id (activity_name, activity_start_time, activity_end_time in seconds, ...), put there by a test. */
    public final Map<String, Map<String, Object>> activities = new LinkedHashMap<>();
    /** Public chat lines, oldest first: user_id, content, create_time, top (paid to be pinned), coin paid. */
    public final List<Map<String, Object>> publicChats = new ArrayList<>();
    /** Big gifts pinned in the public chat (HnMostRichModel's rows), oldest first, added by the gift paths. */
    public final List<Map<String, Object>> topGiftMessages = new ArrayList<>();
    /** Greetings by id: user_id, gender ("male"/"female" list), content, category ("1" voice), voice_duration. */
    public final Map<String, Map<String, Object>> greetings = new LinkedHashMap<>();
    /** Voice posts, oldest first: voice_id, user_id, voice_url, voice_duration, topic_id. */
    public final List<Map<String, Object>> voices = new ArrayList<>();
    /** Guilds by organization_id; a member's guild and role are in User.profile. */
    public final Map<String, Map<String, Object>> guilds = new LinkedHashMap<>();
    /** Guild join requests and exits, oldest first (log_id, organization_id, user_id, type, status). */
    public final List<Map<String, Object>> guildLogs = new ArrayList<>();
    /** System messages and notices, oldest first; each names its user_id. */
    public final List<Map<String, Object>> systemMessages = new ArrayList<>();
    /** The app config that /app/basic/config answers (coin_name, dot_name, examine_flg, ...) as the operator set it. */
    public final Map<String, Object> appConfig = new LinkedHashMap<>();
    /** Banners as the operator set them: each names its page "type", its "slot" ("carousel" or "events_list") and the carousel_* fields. */
    public final List<Map<String, Object>> carousels = new ArrayList<>();
    /** The monthly super-user settings (profile_svga, online_svga, h5_url, anchor_center_url, ...) as the operator set them. */
    public final Map<String, Object> superUserConfig = new LinkedHashMap<>();
    /** Ids of the users who were last month's super users. */
    public final Set<String> lastMonthSuperUsers = new LinkedHashSet<>();
    /** Files put into the storage bucket, by "bucket/key". */
    public final Map<String, String> storedObjects = new LinkedHashMap<>();
    /** Log uploads the app reported: log_id, log_file_url. */
    public final List<Map<String, Object>> userLogs = new ArrayList<>();
    /** Chat stickers: expression_id, expression_category_id, expression_category_image, expression_name, expression_image, expression_gif_image. */
    public final List<Map<String, Object>> expressions = new ArrayList<>();
    /** Private messages delivered, oldest first: user_chat_id (rising), user_chat_user_id, user_chat_receive_user_id, user_chat_type, user_chat_extra, user_chat_create_time, read ("Y" once the receiver cleared it). */
    public final List<Map<String, Object>> privateChats = new ArrayList<>();
    /** The operator's random rewards: rand_reward_id, rand_reward_name, rand_reward_cover, rand_reward_title, room_ids, end_time (seconds). */
    public final List<Map<String, Object>> randRewards = new ArrayList<>();
    /** When each user's app last reported itself open (/user/profile/pageHeartBeat), by user id, in ms. */
    public final Map<String, Long> heartbeats = new HashMap<>();
    /** Users waiting for a quick chat match, oldest first, and the matches made: quick_match_id, user_id, success_user_id, confirmed. */
    public final List<String> matchQueue = new ArrayList<>();
    public final Map<String, Map<String, Object>> quickMatches = new LinkedHashMap<>();
    /** Shares the app reported (/user/profile/shareSuccess): user_id, category, method, room_id. */
    public final List<Map<String, Object>> shares = new ArrayList<>();
    /** The party rooms' sound effects: sound_effect_id, sound_effect_name, sound_effect_source. */
    public final List<Map<String, Object>> soundEffects = new ArrayList<>();

    public Store() {
        clear();
    }

    public synchronized void clear() {
        nextUserId = 10001;
        nextId = 1;
        users.clear();
        storedObjects.clear();
        userLogs.clear();
        expressions.clear();
        privateChats.clear();
        randRewards.clear();
        heartbeats.clear();
        matchQueue.clear();
        quickMatches.clear();
        shares.clear();
        soundEffects.clear();
        sessions.clear();
        smsCodes.clear();
        devices.clear();
        startAd.clear();
        follows.clear();
        blocks.clear();
        reports.clear();
        rooms.clear();
        posts.clear();
        gifts.clear();
        orders.clear();
        ornaments.clear();
        owned.clear();
        ornamentBuys.clear();
        specialNumbers.clear();
        partyLicenses.clear();
        coinLog.clear();
        giftLog.clear();
        signins.clear();
        withdrawals.clear();
        giftCodes.clear();
        redPackets.clear();
        guilds.clear();
        greetings.clear();
        voices.clear();
        broadcasts.clear();
        publicChats.clear();
        activities.clear();
        topGiftMessages.clear();
        comments.clear();
        scoreLog.clear();
        images.clear();
        guildLogs.clear();
        systemMessages.clear();
        appConfig.clear();
        carousels.clear();
        superUserConfig.clear();
        lastMonthSuperUsers.clear();
    }

    public synchronized User newUser() {
        User u = new User(String.valueOf(nextUserId++));
        users.put(u.id, u);
        return u;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized User userByAccount(String account) {
        for (User u : users.values()) {
            if (u.account.equals(account) || u.phone.equals(account) || u.id.equals(account)) return u;
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** A new session token for the user. */
    public synchronized String openSession(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.id);
        return token;
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    /** A fresh six-digit code for the phone; the SMS gateway is not rebuilt, tests read it here. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    public synchronized boolean isFollowing(String from, String to) {
        return follows.contains(from + ">" + to);
    }

    public synchronized int followers(String id) {
        int n = 0;
        for (String f : follows) if (f.endsWith(">" + id)) n++;
        return n;
    }

    public synchronized int following(String id) {
        int n = 0;
        for (String f : follows) if (f.startsWith(id + ">")) n++;
        return n;
    }

    /** Marks a recharge order paid and credits its coins; only a test's own call does this. */
    public synchronized void markPaid(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null || Boolean.TRUE.equals(order.get("paid"))) return;
        order.put("paid", true);
        User u = users.get(String.valueOf(order.get("user_id")));
        if (u != null) changeCoin(u, ((Number) order.get("coin")).longValue(), "recharge");
    }

    /** Adds (or, when negative, takes) score points and logs the change. */
    public synchronized void changeScore(User u, long amount, String remark) {
        u.score += amount;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("log_id", nextId());
        row.put("user_id", u.id);
        row.put("score", String.valueOf(amount));
        row.put("remark", remark);
        row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        scoreLog.add(row);
    }

    /** Adds (or, when negative, takes) coins and logs the change. */
    public synchronized void changeCoin(User u, long amount, String category) {
        u.coin += amount;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("log_id", nextId());
        row.put("user_id", u.id);
        row.put("category_name", category);
        row.put("coin", String.valueOf(amount));
        row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        row.put("show_detail_flg", "N");
        coinLog.add(row);
    }
}
