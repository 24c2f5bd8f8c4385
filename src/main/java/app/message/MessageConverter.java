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

/**
 * Stateless converter; all work goes through the static helpers and the shared INSTANCE.
 */
public final class MessageConverter {
    public static final MessageConverter INSTANCE = new MessageConverter();

    // Only Chinese characters and word characters
    public static final Regex WORD_PATTERN = new Regex("^[\\u4e00-\\u9fa5\\w]+$");

    /**
     * Builds a normalized message from a raw one, filling gaps from the public chat record.
     * Returns null when the result has no sender id.
     */
    public final static JSONObject normalizeMessage(JSONObject jSONObject, JSONObject jSONObject2) throws JSONException {
        // A null raw message yields null, the same result as a message with no sender id.
        if (jSONObject == null) {
            return null;
        }
        JSONObject jSONObject3 = new JSONObject();
        JSONObject optJSONObject = jSONObject.optJSONObject("customExts");
        if (optJSONObject != null) {
            // Custom extension keys go in first, so on any clash they win over the top-level keys
            // copied after them.
            INSTANCE.copyMissingKeys(optJSONObject, jSONObject3, SetsKt.emptySet());
            // "msg" from the extensions only fills "content" when no extension key named "content"
            // was copied.
            if (!jSONObject3.has("content") && optJSONObject.has("msg")) {
                jSONObject3.put("content", optJSONObject.opt("msg"));
            }
        }
        // customEvent and customExts are never copied as they are; customEvent can still become
        // msgType below.
        INSTANCE.copyMissingKeys(jSONObject, jSONObject3, SetsKt.setOf(new String[]{"customEvent", "customExts"}));
        JSONObject optJSONObject2 = optJSONObject != null ? optJSONObject.optJSONObject("fromUser") : null;
        // An extension fromUser replaces the copied one only if it carries a non-empty user_id;
        // otherwise the top-level fromUser stays.
        if (optJSONObject2 != null) {
            String extsUserId = optJSONObject2.optString("user_id");
            Intrinsics.checkNotNullExpressionValue(extsUserId, "extsFromUser.optString(\"user_id\")");
            if (extsUserId.length() > 0) {
                jSONObject3.put("fromUser", optJSONObject2);
            } else if (jSONObject.has("fromUser")) {
                jSONObject3.put("fromUser", jSONObject.opt("fromUser"));
            }
        }
        if (!jSONObject3.has("content") && jSONObject.has("content")) {
            jSONObject3.put("content", jSONObject.opt("content"));
        }
        if (!jSONObject3.has("msgType")) {
            if (jSONObject.has("msgType")) {
                jSONObject3.put("msgType", jSONObject.opt("msgType"));
            } else if (jSONObject.has("customEvent")) {
                jSONObject3.put("msgType", jSONObject.opt("customEvent"));
            }
        }
        String optString = jSONObject2 != null ? jSONObject2.optString("public_chat_content") : null;
        // An empty public chat content counts as absent, so fillDefaults will not write an empty
        // content.
        if (optString == null || optString.length() == 0) {
            optString = null;
        }

        long longValue;
        if (jSONObject2 != null) {
            String optString2 = jSONObject2.optString("public_chat_create_time");
            Long parsed = optString2 != null ? StringsKt.toLongOrNull(optString2) : null;
            // A missing or unparsable create time becomes 0, and fillDefaults then skips "time".
            longValue = parsed == null ? 0L : parsed.longValue();
        } else {
            longValue = 0;
        }

        String str = jSONObject2 != null ? jSONObject2.optString("user_id") : null;
        // fillDefaults must run before the record fills below, because it may create fromUser from
        // the record's user_id.
        INSTANCE.fillDefaults(jSONObject3, str == null ? "" : str, longValue, optString);
        // Record fields only fill fromUser fields that are missing or empty; present values are
        // never overwritten.
        if (jSONObject2 != null && (optJSONObject2 = jSONObject3.optJSONObject("fromUser")) != null) {
            if (!optJSONObject2.has("user_show_new")) {
                String optString2 = jSONObject2.optString("user_show_new");
                Intrinsics.checkNotNullExpressionValue(optString2, "showNew");
                if (optString2.length() > 0) {
                    optJSONObject2.put("user_show_new", optString2);
                }
            }
            String currentNickname = optJSONObject2.optString("user_nickname");
            Intrinsics.checkNotNullExpressionValue(currentNickname, "fromUser.optString(\"user_nickname\")");
            if (currentNickname.length() == 0) {
                String optString3 = jSONObject2.optString("user_nickname");
                Intrinsics.checkNotNullExpressionValue(optString3, "nickname");
                if (optString3.length() > 0) {
                    optJSONObject2.put("user_nickname", optString3);
                }
            }
            String currentAvatar = optJSONObject2.optString("user_avatar");
            Intrinsics.checkNotNullExpressionValue(currentAvatar, "fromUser.optString(\"user_avatar\")");
            if (currentAvatar.length() == 0) {
                String optString4 = jSONObject2.optString("user_avatar");
                Intrinsics.checkNotNullExpressionValue(optString4, "avatar");
                if (optString4.length() > 0) {
                    optJSONObject2.put("user_avatar", optString4);
                }
            }
        }
        // Content is turned to text last, so every earlier source (extensions, top level, msg,
        // record) goes through the same conversion.
        if (jSONObject3.has("content")) {
            jSONObject3.put("content", toText(jSONObject3.opt("content")));
        }
        JSONObject optJSONObject3 = jSONObject3.optJSONObject("fromUser");
        String fromUserId = optJSONObject3 != null ? optJSONObject3.optString("user_id") : null;
        // Messages whose sender still has no id after all fills are dropped.
        if ((fromUserId != null ? fromUserId : "").length() <= 0) {
            return null;
        }
        return jSONObject3;
    }

    /**
     * Flattens content to a string: null and JSON null give "", and an array of parts joins with
     * each word part in brackets, e.g. ["hi","ok"] gives "[hi][ok]".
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
     * Copies only keys the target lacks and the exclusion set does not name, so earlier copies
     * keep priority.
     */
    public final void copyMissingKeys(JSONObject jSONObject, JSONObject jSONObject2, Set<String> set) throws JSONException {
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            if (!set.contains(next) && !jSONObject2.has(next)) {
                jSONObject2.put(next, jSONObject.opt(next));
            }
        }
    }

    /**
     * Fills only what is absent; existing content, time, toUser and a non-empty fromUser id are
     * kept.
     */
    public final void fillDefaults(JSONObject message, String fallbackUserId, long createTime, String fallbackContent) throws JSONException {
        if (!message.has("content") && message.has("msg")) {
            message.put("content", message.opt("msg"));
            // "msg" is removed once moved, so the output holds one content field.
            message.remove("msg");
        }
        if (!message.has("content") && !(fallbackContent == null || fallbackContent.length() == 0)) {
            message.put("content", fallbackContent);
        }
        if (!message.has("time") && createTime > 0) {
            message.put("time", createTime);
        }
        // A missing recipient becomes a placeholder user with id "0" and empty name and avatar.
        if (!message.has("toUser")) {
            JSONObject toUser = new JSONObject();
            toUser.put("user_id", "0");
            toUser.put("user_nickname", "");
            toUser.put("user_avatar", "");
            message.put("toUser", toUser);
        }
        Object opt = message.opt("fromUser");
        if (opt == null || Intrinsics.areEqual(opt, JSONObject.NULL)) {
            // With no fallback id, no fromUser is made, and normalizeMessage will then return
            // null.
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
     * Empty stays empty; text already starting with "[" is left alone so it is not wrapped twice.
     */
    public final String bracketWord(String str) {
        if (str.length() == 0) {
            return "";
        }
        if (StringsKt.startsWith(str, "[", false)) {
            return str;
        }
        // Only strings made wholly of CJK or word characters are bracketed; punctuation or spaces
        // keep the text as it is.
        return WORD_PATTERN.matches(str) ? "[" + str + "]" : str;
    }
}
