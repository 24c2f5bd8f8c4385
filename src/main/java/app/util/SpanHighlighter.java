/*
 * Returns a spannable copy of a text in which each listed term is colored with the color at the
 * same index of the parallel array.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public  class SpanHighlighter {

    /**
     * Only the first occurrence of each term is colored. Terms that are empty, absent from the
     * text or lacking a color at their index are skipped. Example: text "a-b-a", terms {"a"}
     * colors only characters 0 to 1. Later terms that overlap earlier ones add another span over
     * the same range.
     */
    public static SpannableStringBuilder highlightTerms(String text, String[] termsArr, int[] colorsOrStyles) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        if (TextUtils.isEmpty(text)) {
            return spannableStringBuilder; // 返回（仅包含原始文本）
        }
        if (termsArr != null) {
            for (int i = 0; i < termsArr.length; i++) {
                String term = termsArr[i];
                if (!TextUtils.isEmpty(term) && text.contains(term) && colorsOrStyles != null && colorsOrStyles.length > i) {
                    int startIndex = text.indexOf(term);
                    int endIndex = startIndex + term.length();
                    if (endIndex > startIndex && endIndex <= text.length()) { // 再次校验索引
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorsOrStyles[i]), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            }
        }

        return spannableStringBuilder;
    }
}
