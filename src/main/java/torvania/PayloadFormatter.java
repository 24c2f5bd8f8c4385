/*
 * Builds short one-line summaries of IM JSON payloads for logging. format parses the raw JSON and
 * reports bizType and selected fields of its data object. When there is no data object or parsing
 * fails, it falls back to summarize, which shows a trimmed preview of up to 200 characters or only
 * the length, depending on LogGate's payload flag. formatEnvelope and formatTags are thin adapters
 * over envelope and route-tag objects.
 */
package torvania;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONObject;

import kotlin.text.StringsKt;

import im.ImEnvelope;
import im.ImRouteTags;

/**
 * Formatter for IM logs.
 * Returns a compact summary instead of the full payload.
 */
public final class PayloadFormatter {
    public static final PayloadFormatter instance = new PayloadFormatter();

    @NonNull
    public String format(@NonNull String rawJson, @NonNull String bizType) {
        // Blank input, including whitespace only, returns before any parsing.
        if (StringsKt.isBlank(rawJson)) {
            return "empty";
        }
        try {
            JSONObject json = new JSONObject(rawJson);
            StringBuilder sb = new StringBuilder();
            sb.append("bizType=").append(bizType);
            // Without a data object, the summary of the whole raw text follows bizType.
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                appendData(sb, data);
            } else {
                sb.append(summarize(rawJson));
            }
            return sb.toString();
        } catch (Exception e) {
            return summarize(rawJson);
        }
    }

    @NonNull
    public String formatEnvelope(@NonNull ImEnvelope env) {
        return format(env.getRawJson(), env.getType());
    }

    @NonNull
    public String formatTags(@NonNull ImRouteTags tags) {
        return "tags(private=" + tags.isPrivate()
                + ",global=" + tags.isGlobalApp()
                + ",room=" + tags.isRoomChannel()
                + ",hotChat=" + tags.isHotChatChannel() + ")";
    }

    /**
     * Appends only fields that are present and non-blank; optString yields an empty string for
     * missing keys, so absent fields add nothing. Title is cut to 24 characters and content to 40.
     */
    public void appendData(@NonNull StringBuilder sb, @NonNull JSONObject data) {
        String type = StringsKt.trim(data.optString("type")).toString();
        if (!type.isEmpty()) {
            sb.append(" dataType=").append(type);
        }

        String title = StringsKt.trim(data.optString("title")).toString();
        if (!title.isEmpty()) {
            sb.append(" title=").append(truncate(title, 24));
        }

        String content = StringsKt.trim(data.optString("content")).toString();
        if (!content.isEmpty()) {
            sb.append(" content=").append(truncate(content, 40));
        }

        JSONObject extra = data.optJSONObject("extra");
        if (extra != null && extra.length() > 0) {
            sb.append(" extra={");
            // Each extra value is cut to 20 characters and followed by a space, so two entries
            // give "extra={a=1 b=2 }"; key order follows the JSONObject.
            Iterator<String> it = extra.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = extra.opt(key);
                sb.append(key).append('=').append(truncate(value == null ? "" : value.toString(), 20)).append(' ');
            }
            sb.append('}');
        }

        JSONObject fromUser = data.optJSONObject("fromUser");
        // user_id is read as a string even when it is stored as a number, and a missing fromUser
        // or id adds nothing.
        String fromId = fromUser == null ? null : fromUser.optString("user_id");
        if (fromId != null && !StringsKt.isBlank(fromId)) {
            sb.append(" from=").append(fromId);
        }
        JSONObject toUser = data.optJSONObject("toUser");
        String toId = toUser == null ? null : toUser.optString("user_id");
        if (toId != null && !StringsKt.isBlank(toId)) {
            sb.append(" to=").append(toId);
        }
    }

    /**
     * When payloads are on, LogGate.preview trims the text and caps it at 200 characters;
     * otherwise only the raw length appears, such as len=512.
     */
    @NonNull
    public String summarize(@NonNull String raw) {
        return LogGate.instance.isPayloadEnabled()
                ? LogGate.preview(raw, 200)
                : ("len=" + raw.length());
    }

    @NonNull
    public String truncate(@NonNull String value, int max) {
        if (value.length() <= max) {
            return value;
        }
        return StringsKt.take(value, max) + "…";
    }
}
