package app.validation;

import runtime.Intrinsics;

import java.util.Locale;

import text.CharFilter;
import text.StringUtils;

public final class NameValidator {
    public static final NameValidator instance = new NameValidator();
    public static final CharFilter codeFilter = new CharFilter("");
    public static final CharFilter nameFilter = new CharFilter("");

    public NameValidator() {
    }

    public final boolean isValidName(String raw) {
        Intrinsics.checkNotNullParameter(raw, "name");
        // 不允许空白占位，防止仅由空格组成的名字通过校验。
        return !StringUtils.isBlank(raw) && nameFilter.matches(raw);
    }

    public final boolean isValidCode(String raw) {
        Intrinsics.checkNotNullParameter(raw, "code");
        String normalize = normalize(raw);
        // 先规范化，再校验长度与格式。
        return normalize.length() == 11 && codeFilter.matches(normalize);
    }

    public final String normalize(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        String stripped = new CharFilter("").replace(raw, "");
        // 去除匹配到的字符后统一转为大写。
        String upperCase = stripped.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return upperCase;
    }
}
