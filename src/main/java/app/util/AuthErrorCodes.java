package app.util;

/**
 * 鉴权相关错误码判断工具。
 */
public class AuthErrorCodes {

    /**
     * 判断错误码是否为鉴权错误码。
     *
     * @param errorCode 任意整型错误码；仅 {@code 10001} 和 {@code 10008} 返回 true。
     * @return 返回值语义：{@code true} 表示鉴权错误；{@code false} 表示其它错误。
     */
    public static boolean isAuthErrorCode(int errorCode) {
        // Only these two exact codes count as auth errors.
        return errorCode == 10001 || errorCode == 10008;
    }
}
