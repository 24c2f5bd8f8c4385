/*
 * Merges a raw chat message and an optional public chat record into one normalized JSONObject.
 * normalizeMessage copies customExts keys first and then the remaining raw keys through
 * copyMissingKeys, which never overwrites, so earlier sources win. It then settles fromUser and
 * msgType and lets fillDefaults supply record-based fallbacks and default users. Finally it fills
 * empty sender profile fields from the record and flattens content to a string with toText, whose
 * array case uses bracketWord.
 */
package app.message;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import kotlin.collections.SetsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class MessageConverter {
    public static final MessageConverter INSTANCE = new MessageConverter();

    // Only Chinese characters and word characters
    public static final Regex WORD_PATTERN = new Regex("^[\\u4e00-\\u9fa5\\w]+$");

    /**
     * Builds a normalized message from a raw one, filling gaps from the public chat record.
     * Returns null when the result has no sender id.
     */
    public final static JSONObject normalizeMessage(JSONObject raw, JSONObject record) throws JSONException {
        if (raw == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        JSONObject exts = raw.optJSONObject("customExts");
        if (exts != null) {
            // Extension keys go in first with nothing excluded, so they win over raw keys with the
            // same name.
            INSTANCE.copyMissingKeys(exts, result, SetsKt.emptySet());
            if (!result.has("content") && exts.has("msg")) {
                result.put("content", exts.opt("msg"));
            }
        }
        // customEvent and customExts are kept out here; customEvent can still become msgType
        // below.
        INSTANCE.copyMissingKeys(raw, result, SetsKt.setOf(new String[]{"customEvent", "customExts"}));
        JSONObject fromUser = exts != null ? exts.optJSONObject("fromUser") : null;
        // The exts fromUser is already in the result. When its user_id is empty and raw has its
        // own fromUser, raw's replaces it. Example: exts {user_id:""} and raw {user_id:"42"} give
        // raw's.
        if (fromUser != null) {
            String extsUserId = fromUser.optString("user_id");
            Intrinsics.checkNotNullExpressionValue(extsUserId, "extsFromUser.optString(\"user_id\")");
            if (extsUserId.length() > 0) {
                result.put("fromUser", fromUser);
            } else if (raw.has("fromUser")) {
                result.put("fromUser", raw.opt("fromUser"));
            }
        }
        if (!result.has("content") && raw.has("content")) {
            result.put("content", raw.opt("content"));
        }
        // msgType priority is customExts first, then raw msgType, then raw customEvent.
        if (!result.has("msgType")) {
            if (raw.has("msgType")) {
                result.put("msgType", raw.opt("msgType"));
            } else if (raw.has("customEvent")) {
                result.put("msgType", raw.opt("customEvent"));
            }
        }
        // Empty record content becomes null, so fillDefaults does not insert an empty string.
        String recordContent = record != null ? record.optString("public_chat_content") : null;
        if (recordContent == null || recordContent.length() == 0) {
            recordContent = null;
        }

        long createTime;
        // Missing or non-numeric time text gives 0, which fillDefaults skips; "12345" gives 12345.
        if (record != null) {
            String createTimeText = record.optString("public_chat_create_time");
            Long parsed = createTimeText != null ? StringsKt.toLongOrNull(createTimeText) : null;
            createTime = parsed == null ? 0L : parsed.longValue();
        } else {
            createTime = 0;
        }

        String recordUserId = record != null ? record.optString("user_id") : null;
        // Without a record the fallback user id is "", so fillDefaults creates no sender.
        INSTANCE.fillDefaults(result, recordUserId == null ? "" : recordUserId, createTime, recordContent);
        // Record profile values fill only fields that are empty on the message's sender. When that
        // sender object came from raw or customExts it is the same instance, so these writes also
        // show up in the input.
        if (record != null && (fromUser = result.optJSONObject("fromUser")) != null) {
            if (!fromUser.has("user_show_new")) {
                String showNew = record.optString("user_show_new");
                Intrinsics.checkNotNullExpressionValue(showNew, "showNew");
                if (showNew.length() > 0) {
                    fromUser.put("user_show_new", showNew);
                }
            }
            String currentNickname = fromUser.optString("user_nickname");
            Intrinsics.checkNotNullExpressionValue(currentNickname, "fromUser.optString(\"user_nickname\")");
            if (currentNickname.length() == 0) {
                String nickname = record.optString("user_nickname");
                Intrinsics.checkNotNullExpressionValue(nickname, "nickname");
                if (nickname.length() > 0) {
                    fromUser.put("user_nickname", nickname);
                }
            }
            String currentAvatar = fromUser.optString("user_avatar");
            Intrinsics.checkNotNullExpressionValue(currentAvatar, "fromUser.optString(\"user_avatar\")");
            if (currentAvatar.length() == 0) {
                String avatar = record.optString("user_avatar");
                Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                if (avatar.length() > 0) {
                    fromUser.put("user_avatar", avatar);
                }
            }
        }
        if (result.has("content")) {
            // Flattened so that content in the result is always a string.
            result.put("content", toText(result.opt("content")));
        }
        JSONObject resultFromUser = result.optJSONObject("fromUser");
        String fromUserId = resultFromUser != null ? resultFromUser.optString("user_id") : null;
        if ((fromUserId != null ? fromUserId : "").length() <= 0) {
            return null;
        }
        return result;
    }

    /**
     * null and JSON null become "", strings pass through unchanged, arrays are joined word by word
     * through bracketWord, and anything else uses toString. Example: ["smile", "[ok]", "hi there"]
     * gives "[smile][ok]hi there".
     */
    public static final String toText(Object content) {
        String string;
        if (content == null || Intrinsics.areEqual(content, JSONObject.NULL)) {
            string = "";
        } else if (content instanceof String) {
            string = (String) content;
        } else if (content instanceof JSONArray) {
            StringBuilder sb = new StringBuilder();
            JSONArray jSONArray = (JSONArray) content;
            for (int i = 0; i < jSONArray.length(); i = i + 1) {
                sb.append(MessageConverter.INSTANCE.bracketWord(jSONArray.optString(i)));
            }
            string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        } else {
            string = content.toString();
        }
        return string;
    }

    /**
     * Adds each key of source that is neither excluded nor already in target. Existing target
     * values are never replaced, so the first call to supply a key wins.
     */
    public final void copyMissingKeys(JSONObject source, JSONObject target, Set<String> excluded) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!excluded.contains(key) && !target.has(key)) {
                target.put(key, source.opt(key));
            }
        }
    }

    /**
     * Only fills gaps. "msg" is renamed to content, then record content and a positive createTime
     * are used if still missing, and a toUser with id "0" and an empty profile is added. fromUser
     * is created, or given fallbackUserId, only when that id is non-empty.
     */
    public final void fillDefaults(JSONObject message, String fallbackUserId, long createTime, String fallbackContent) throws JSONException {
        if (!message.has("content") && message.has("msg")) {
            message.put("content", message.opt("msg"));
            message.remove("msg");
        }
        if (!message.has("content") && !(fallbackContent == null || fallbackContent.length() == 0)) {
            message.put("content", fallbackContent);
        }
        if (!message.has("time") && createTime > 0) {
            message.put("time", createTime);
        }
        if (!message.has("toUser")) {
            JSONObject toUser = new JSONObject();
            toUser.put("user_id", "0");
            toUser.put("user_nickname", "");
            toUser.put("user_avatar", "");
            message.put("toUser", toUser);
        }
        // A missing or JSON-null fromUser is replaced; a non-object value such as a string is left
        // untouched.
        Object opt = message.opt("fromUser");
        if (opt == null || Intrinsics.areEqual(opt, JSONObject.NULL)) {
            if (fallbackUserId.length() > 0) {
                JSONObject fromUser = new JSONObject();
                fromUser.put("user_id", fallbackUserId);
                fromUser.put("user_nickname", "");
                fromUser.put("user_avatar", "");
                message.put("fromUser", fromUser);
            }
        } else if (opt instanceof JSONObject) {
            String currentUserId = ((JSONObject) opt).optString("user_id");
            Intrinsics.checkNotNullExpressionValue(currentUserId, "fromUser.optString(\"user_id\")");
            if (currentUserId.length() == 0 && fallbackUserId.length() > 0) {
                ((JSONObject) opt).put("user_id", fallbackUserId);
            }
        }
    }

    /**
     * Examples: "" gives "", "[ok]" stays as it is, "abc_1" gives "[abc_1]", and "a b" stays
     * because the space fails WORD_PATTERN.
     */
    public final String bracketWord(String word) {
        if (word.length() == 0) {
            return "";
        }
        if (StringsKt.startsWith(word, "[", false)) {
            return word;
        }
        return WORD_PATTERN.matches(word) ? "[" + word + "]" : word;
    }
}
