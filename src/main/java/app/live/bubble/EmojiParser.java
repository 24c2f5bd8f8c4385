/*
 * Turns chat text into a spannable string in which each bracketed emoji code found in the table is
 * drawn as its image. The static block fills the two insertion-ordered maps through add, which
 * keeps them in step. parse scans the text with a bracket pattern, looks each match up in
 * resourceIds and lays an image span over the match's characters. KeyboardHelper reads the same
 * resourceIds to decide whether a "]" before the cursor closes a whole emoji code.
 */
package app.live.bubble;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat emoji: each is written in text as its code "[name]" and shown as its image. emojiMap
 * keeps the codes in panel order with their drawable names; resourceIds gives each code's image.
 */
public final class EmojiParser {

    public static final Map<String, String> emojiMap = new LinkedHashMap<>();
    public static final Map<String, Integer> resourceIds = new LinkedHashMap<>();

    /**
     * Matches "[" and "]" with at least one character between them and no bracket inside, so in
     * "[[a]" only "[a]" matches.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    static {
        add("[微笑]", "emotion_weixiao", R.drawable.emotion_weixiao);
    }

    private EmojiParser() {
    }

    private static void add(String code, String drawableName, int resId) {
        emojiMap.put(code, drawableName);
        resourceIds.put(code, resId);
    }

    /** The text with every known emoji code replaced by its image, sized to the view's text. */
    public static CharSequence parse(Context context, TextView textView, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        // Images are 1.2 times the text size so they stand a little taller than the letters, e.g.
        // a 40 px text gives 48 px images; without a view a fixed 48 px is used.
        int size = (int) (textView != null ? textView.getTextSize() * 1.2f : 48);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            Integer resId = resourceIds.get(matcher.group());
            // Bracketed text that is not a known code stays plain text.
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            // Each match gets its own drawable, and setBounds gives it the square that the span
            // measures and draws.
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static CharSequence parseEmoji(Context context, TextView textView, String text) {
        return parse(context, textView, text);
    }
}
