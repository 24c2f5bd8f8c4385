/*
 * Turns server number text into display text, using BigDecimal for amounts and long parsing for
 * counts. Null, blank or unparsable input becomes "0" in both methods.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts of server values: amounts with two decimals at most, counts shortened with k / w.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** "12.5" stays "12.5", "3.456" becomes "3.46", "7.00" becomes "7"; a non-number becomes "0". */
    public static String formatAmount(String amount) {
        try {
            // Rounds half up before stripping zeros, so "2.005" gives "2.01" and "100" stays
            // "100".
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** Below 1000 as is; then "1.2k" up to 10000, then "1.2w" (ten thousands). */
    public static String formatNumber(String number) {
        long n;
        try {
            // Decimals such as "12.5" don't parse as a long and give "0"; negative values stay
            // below 1000 and show as they are.
            n = Long.parseLong(number.trim());
        } catch (RuntimeException e) {
            return "0";
        }
        if (n < 1000) {
            return String.valueOf(n);
        }
        if (n < 10000) {
            return BigDecimal.valueOf(n).divide(BigDecimal.valueOf(1000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "k";
        }
        // Keeps one decimal, cut toward zero: 12345 gives "1.2w" and 10000 gives "1w".
        return BigDecimal.valueOf(n).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w";
    }
}
