/*
 * Every call goes through parse, which builds a SpannableStringBuilder from EmojiParser's result
 * for the given view. When large is set, parse also doubles the bounds of each ImageSpan drawable.
 * The TextView and EditText setters set that text, and parseEmojiText returns it for further
 * styling.
 */
package com.hn.library.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

import app.live.bubble.EmojiParser;

/**
 * The community and chat-list rows show the emoji codes ("[name]") in their texts as images; the
 * codes and images are EmojiParser's.
 */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    /** Shows the text with its emoji codes as images; with large, the images are twice the text size. */
    public static void setEmojiTextView(TextView textView, String text, Context context, boolean large) {
        textView.setText(parse(textView, text, context, large));
    }

    /**
     * Same as setEmojiTextView.
     */
    public static void setEmojiText(TextView textView, String text, Context context, boolean large) {
        setEmojiTextView(textView, text, context, large);
    }

    /** Rebuilds the images of an input field's text, keeping its cursor. */
    public static void setEmojiText(EditText editText, String text, Context context) {
        // The cursor is read before setText, which resets the selection.
        int cursor = editText.getSelectionEnd();
        editText.setText(parse(editText, text, context, false));
        int length = editText.getText().length();
        // A cursor of -1 (no selection) or one beyond the new text goes to the end, e.g. a cursor
        // of 10 in a 6-character result becomes 6.
        editText.setSelection(cursor < 0 || cursor > length ? length : cursor);
    }

    /** prefix + text with the emoji codes as images, for the caller to add its colour spans. */
    public static SpannableStringBuilder parseEmojiText(TextView textView, String prefix, String text, Context context) {
        // A null prefix or text counts as empty, so "Re: " + null parses just "Re: ".
        return parse(textView, (prefix == null ? "" : prefix) + (text == null ? "" : text), context, false);
    }

    private static SpannableStringBuilder parse(TextView textView, String text, Context context, boolean large) {
        SpannableStringBuilder builder = new SpannableStringBuilder(EmojiParser.parse(context, textView, text));
        if (large) {
            // e.g. 40x40 bounds become 80x80; the drawables EmojiParser returned are resized in
            // place, not copied.
            for (android.text.style.ImageSpan span : builder.getSpans(0, builder.length(), android.text.style.ImageSpan.class)) {
                android.graphics.Rect bounds = span.getDrawable().getBounds();
                span.getDrawable().setBounds(0, 0, bounds.width() * 2, bounds.height() * 2);
            }
        }
        return builder;
    }
}
