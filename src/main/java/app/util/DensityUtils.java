/*
 * Collects static helpers used by many screens: dp-to-pixel conversion, status bar height, a
 * connectivity check, hiding the soft keyboard, loading dialogs, and number texts. The number
 * formats share parse and plain, using BigDecimal so that long or decimal server values keep their
 * digits. Text that is no number falls back to a fixed answer or is echoed back. Digits past the
 * shown precision are cut toward zero, never rounded up. Many public names are aliases that
 * forward to one base method, so a change to a base method changes all its aliases.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hn.library.R;
import com.hn.library.base.AppContextHolder;
import com.hn.library.dialog.HnLoadingDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * Unit conversion, keyboard and network state, loading dialogs and the number formats the
 * screens show (counts as 1.2K / 3.4M, coins with two decimals).
 */
public class DensityUtils {
    private static final String DIGITS = "0123456789";
    private static final String LETTERS_DIGITS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * randomString draws every character from this one shared source.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static int dp2px(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    public static int dp2px(Resources resources, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.625 is 26.25 and gives 26, and 1.5dp at density 3 is 4.5 and gives 5.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Unlike the Context overloads, this returns the exact unrounded float.
     */
    public static float dpToPx(Resources resources, float dp) {
        return dp * resources.getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name and returns 0 when the platform has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only an active network that is connected counts, not one that is merely present.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Passing no flags means the call is not limited to keyboards that were shown
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * An empty argument list does nothing; the activity serves as the Context for each field.
     */
    public static void hideKeyboard(Activity activity, EditText... editTexts) {
        for (EditText editText : editTexts) {
            hideKeyboard(editText, activity);
        }
    }

    public static void hideSoftKeyboard(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    /** A busy dialog with the message; cancelable (back key) only when a listener is given. */
    public static HnLoadingDialog createLoadingDialog(Context context, String message, DialogInterface.OnCancelListener listener) {
        // The dialog shows one bare TextView with white text on a mostly opaque dark grey and 20dp
        // padding; a null or empty message falls back to the library's loading string.
        HnLoadingDialog dialog = new HnLoadingDialog(context, R.style.QMUI_TipDialog);
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText(message == null || message.isEmpty() ? context.getString(R.string.hn_loading_loading) : message);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC222222);
        int pad = dp2px(context, 20);
        text.setPadding(pad, pad, pad, pad);
        dialog.setContentView(text);
        dialog.setCancelable(listener != null);
        // Touches outside never dismiss it, even when the back key can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(listener);
        return dialog;
    }

    public static HnLoadingDialog createAlchemicalLoadingDialog(Context context, String message, DialogInterface.OnCancelListener listener) {
        return createLoadingDialog(context, message, listener);
    }

    public static HnLoadingDialog showLoadingDialog(Context context, String message, DialogInterface.OnCancelListener listener) {
        HnLoadingDialog dialog = createLoadingDialog(context, message, listener);
        // Already shown when returned, so the caller only keeps it in order to dismiss it.
        dialog.show();
        return dialog;
    }

    /**
     * Trims first; null or unparsable text gives null, which every caller turns into its own
     * fallback.
     */
    private static BigDecimal parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal value) {
        // Drops zeros after the point without scientific notation: 1.0 becomes "1", and 100 stays
        // "100" rather than "1E+2".
        return value.stripTrailingZeros().toPlainString();
    }

    /** 999 stays 999, 1234 is 1.2K, 5600000 is 5.6M; text that is no number is shown as it is. */
    public static String formatCount(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            // Null gives "0"; other text that is no number is returned unchanged.
            return value == null ? "0" : value;
        }
        BigDecimal abs = number.abs();
        if (abs.compareTo(BigDecimal.valueOf(1_000_000)) >= 0) {
            // The quotient keeps one decimal, cut toward zero: 5650000 gives "5.6M", 1000000 gives
            // "1M" once plain drops ".0", and negatives keep their sign (-1500 gives "-1.5K").
            return plain(number.divide(BigDecimal.valueOf(1_000_000), 1, RoundingMode.DOWN)) + "M";
        }
        if (abs.compareTo(BigDecimal.valueOf(1_000)) >= 0) {
            return plain(number.divide(BigDecimal.valueOf(1_000), 1, RoundingMode.DOWN)) + "K";
        }
        // Below 1000 the decimals are cut: "999.9" gives "999".
        return plain(number.setScale(0, RoundingMode.DOWN));
    }

    public static String formatNumber(String value) {
        return formatCount(value);
    }

    /** With useUnit false the whole number is shown, without K or M. */
    public static String formatNumber(String value, boolean useUnit) {
        if (useUnit) {
            return formatCount(value);
        }
        BigDecimal number = parse(value);
        // Same fallbacks as formatCount; "1234567.8" gives "1234567".
        return number == null ? (value == null ? "0" : value) : plain(number.setScale(0, RoundingMode.DOWN));
    }

    public static String formatHotValue(String value) {
        return formatCount(value);
    }

    /** Two decimals, rounded down: "12.345" is "12.34", "7" is "7.00". */
    public static String setTwoPoints(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            // Null or text that is no number gives "0.00".
            return "0.00";
        }
        return number.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** A coin amount: whole numbers without decimals, others with two. */
    public static String formatCoin(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return "0";
        }
        // A value that is whole once trailing zeros go prints with no decimals: "7.00" gives "7",
        // while "12.5" gives "12.50" and "12.345" gives "12.34".
        if (number.stripTrailingZeros().scale() <= 0) {
            return plain(number);
        }
        return number.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static String formatCoinBalance(String value) {
        return formatCoin(value);
    }

    public static String formatDot(String value) {
        return formatCoin(value);
    }

    public static String formatMoney(String value) {
        // Always shows two decimals, unlike formatCoin, which drops them for whole values.
        return setTwoPoints(value);
    }

    public static String formatAmount(String value) {
        // Follows the coin rules, not the two-decimal money rule.
        return formatCoin(value);
    }

    /** Random text of the given length: digits only, or letters and digits. */
    public static String randomString(boolean digitsOnly, int length) {
        // A length of 0 gives an empty string; a negative length makes the StringBuilder
        // constructor throw.
        String chars = digitsOnly ? DIGITS : LETTERS_DIGITS;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String generateRandomString(boolean digitsOnly, int length) {
        return randomString(digitsOnly, length);
    }

    /** Folder under the app's files where saved images and videos go. */
    public static String getDirName() {
        return "hnlive";
    }

    public static String getVersionName(Context context) {
        try {
            // Any failure, such as an unknown package, gives "" instead of an exception.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device's Android id, the same for every call on this device. */
    public static String getDeviceId() {
        // Returns empty when the app context is not set yet; otherwise the id comes back in lower
        // case, converted with Locale.ROOT.
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id.toLowerCase(Locale.ROOT);
    }
}
