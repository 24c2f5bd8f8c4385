/*
 * Checks names and codes against fixed regular expressions. A code is first normalized by removing
 * the matches of another pattern and uppercasing the rest. It must then be exactly 11 characters
 * long and match codeFilter.
 */
package app.validation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class NameValidator {
    public static final NameValidator instance = new NameValidator();
    public static final Regex codeFilter = new Regex("");
    public static final Regex nameFilter = new Regex("");

    public NameValidator() {
    }

    public final boolean isValidName(String raw) {
        Intrinsics.checkNotNullParameter(raw, "name");
        // 不允许空白占位，防止仅由空格组成的名字通过校验。
        return !StringsKt.isBlank(raw) && nameFilter.matches(raw);
    }

    public final boolean isValidCode(String raw) {
        Intrinsics.checkNotNullParameter(raw, "code");
        String normalize = normalize(raw);
        // 先规范化，再校验长度与格式。
        return normalize.length() == 11 && codeFilter.matches(normalize);
    }

    public final String normalize(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        String stripped = new Regex("").replace(raw, "");
        // 去除匹配到的字符后统一转为大写。
        String upperCase = stripped.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return upperCase;
    }
}
