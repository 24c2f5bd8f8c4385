package app.util;

/**
 * 手机号码校验工具。
 *
 * <p>该类用于约束手机号输入长度；当前实现只校验长度是否为 10 位或 11 位，不做运营商前缀校验。</p>
 */
public class PhoneNumberValidator {

    /**
     * 校验输入字符序列是否符合当前支持的手机号长度规则。
     *
     * @param phone 输入的原始手机号字符序列。
     * @return 返回值语义：{@code true} 表示长度为 10 位或 11 位；{@code false} 表示长度不合法。
     */
    public static boolean isValidPhoneNumber(CharSequence phone) {
        // Counts every character, so spaces or other symbols count toward the length; a null
        // argument throws.
        return phone.length() == 10 || phone.length() == 11;
    }
}
