/*
 * Turns raw history fields from the server into display values: amounts get a single ₹ prefix,
 * epoch numbers or date text become "yyyy-MM-dd HH:mm:ss" strings, and status names or one-letter
 * review codes become a WithdrawStatus. That status then feeds parallel lookups for icon, colour
 * resource and label, each grouping the handled statuses into success, failed and pending styles.
 * All methods are static and keep no state, so the adapters can call them in any order for each
 * bound row.
 */
package app.accounthistory;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.teamgame.top.R;

import com.bellenor.live.ui.account.history.WithdrawStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import app.util.DateUtils;

public final class AccountHistoryUtilsKt {
    /**
     * Blank input shows as "₹0". Otherwise the text is trimmed, one leading ₹ and then one leading
     * ¥ are removed, and a single ₹ is added, so " ₹120 " and "¥120" both become "₹120".
     */
    public static final String formatAmount(String raw) {
        if (StringsKt.isBlank(raw)) {
            return "₹0";
        }
        return "₹" + StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim(raw).toString(), "₹"), "¥");
    }

    /**
     * A non-blank fallback is returned verbatim, without any parsing. Otherwise raw is tried in
     * order as an epoch number, as text in the display pattern, and finally through
     * DateUtils.formatUnixTime; null or blank raw with no usable fallback gives an empty string.
     */
    public static final String formatDateTime(String raw, String fallback) {
        String str;
        if (fallback == null || StringsKt.isBlank(fallback)) {
            str = null;
        } else {
            str = fallback;
        }
        if (str != null) {
            return str;
        }
        if (raw == null || StringsKt.isBlank(raw)) {
            return "";
        }
        Long timestampMillis = parseTimestampMillis(raw);
        if (timestampMillis == null) {
            timestampMillis = parseDateTimeMillis(raw);
        }
        if (timestampMillis != null) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestampMillis.longValue()));
        }
        String formatUnixTime = DateUtils.formatUnixTime(raw, "yyyy-MM-dd HH:mm:ss");
        // formatUnixTime reports unparseable input with this marker; keep the raw text then
        return "无效时间".equals(formatUnixTime) ? raw : formatUnixTime;
    }

    /**
     * Input with surrounding spaces, non-numeric input and numbers beyond the long range all end
     * as null, since Long.parseLong does not trim.
     */
    public static final Long parseTimestampMillis(String raw) {
        if (raw == null || StringsKt.isBlank(raw)) {
            return null;
        }
        try {
            long parseLong = Long.parseLong(raw);
            // values of up to 10 digits are taken as seconds
            return Long.valueOf(raw.length() <= 10 ? parseLong * 1000L : parseLong);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * A fresh formatter per call means no SimpleDateFormat instance is shared between callers; a
     * ParseException or any other Throwable gives null.
     */
    public static final Long parseDateTimeMillis(String raw) {
        Long l = null;
        if (raw == null || StringsKt.isBlank(raw)) {
            return null;
        }
        try {
            Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(raw);
            if (parse != null) {
                l = Long.valueOf(parse.getTime());
            }
            return l;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Matching ignores surrounding whitespace and case, lower-casing with Locale.ROOT so the
     * device language cannot change the result; " Paid " maps to SUCCESS. Null and unlisted names
     * fall through to PENDING, and this method never returns REVIEWING or REJECTED.
     */
    public static final WithdrawStatus parseStatusName(String raw) {
        CharSequence it;
        String lowerCase;
        if (raw != null && (it = StringsKt.trim(raw)) != null) {
            lowerCase = it.toString().toLowerCase(Locale.ROOT);
        } else {
            lowerCase = null;
        }
        if (lowerCase != null) {
            switch (lowerCase) {
                case "reviewing":
                    return WithdrawStatus.PENDING;
                case "processing":
                    return WithdrawStatus.PENDING;
                case "pending":
                    return WithdrawStatus.PENDING;
                case "fail":
                    return WithdrawStatus.FAILED;
                case "paid":
                    return WithdrawStatus.SUCCESS;
                case "failed":
                    return WithdrawStatus.FAILED;
                case "succeeded":
                    return WithdrawStatus.SUCCESS;
                case "success":
                    return WithdrawStatus.SUCCESS;
                default:
                    break;
            }
        }
        return WithdrawStatus.PENDING;
    }

    /**
     * The code is compared exactly, with no trimming or case folding, so "y" or " Y" yield
     * PENDING.
     */
    public static final WithdrawStatus parseReviewCode(String raw) {
        if (raw == null) {
            return WithdrawStatus.PENDING;
        }
        // A one-character string's hashCode equals its char code, so 67, 78 and 89 belong to "C",
        // "N" and "Y"; each equals call confirms the match.
        int hashCode = raw.hashCode();
        if (hashCode != 67) {
            if (hashCode != 78) {
                if (hashCode == 89 && raw.equals("Y")) {
                    return WithdrawStatus.SUCCESS;
                }
            } else if (raw.equals("N")) {
                return WithdrawStatus.REJECTED;
            }
        } else if (raw.equals("C")) {
            return WithdrawStatus.REVIEWING;
        }
        return WithdrawStatus.PENDING;
    }

    /**
     * REJECTED shares the failed icon with FAILED and REVIEWING shares the pending icon with
     * PENDING. A null status throws NullPointerException at the switch.
     */
    public static final int getStatusIconRes(WithdrawStatus status) {
        switch (status) {
            case SUCCESS:
                return R.drawable.ic_history_status_success;
            case REJECTED:
            case FAILED:
                return R.drawable.ic_history_status_failed;
            case REVIEWING:
            case PENDING:
                return R.drawable.ic_history_status_pending;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Uses the same three groups as getStatusIconRes; callers turn the returned resource id into a
     * colour with ContextCompat.getColor.
     */
    public static final int getStatusColorRes(WithdrawStatus status) {
        switch (status) {
            case SUCCESS:
                return R.color.account_history_status_success;
            case REJECTED:
            case FAILED:
                return R.color.account_history_status_reject;
            case REVIEWING:
            case PENDING:
                return R.color.account_history_status_reviewing;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String getStatusText(WithdrawStatus status) {
        switch (status) {
            case SUCCESS:
                return "Success";
            case REJECTED:
            case FAILED:
                return "Failed";
            case REVIEWING:
            case PENDING:
                return "Pending";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Differs from getStatusText in two groups: REJECTED reads "Reject" here but "Failed" there.
     */
    public static final String getStatusShortText(WithdrawStatus status) {
        switch (status) {
            case SUCCESS:
                return "Success";
            case REJECTED:
            case FAILED:
                return "Reject";
            case REVIEWING:
            case PENDING:
                return "Reviewing";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The prefix and the id are coloured separately; the spans are SPAN_EXCLUSIVE_EXCLUSIVE, so text
     * inserted at either span edge is not coloured. A null logId renders as the text "null".
     */
    public static final SpannableString createOrderIdText(Context context, String logId) {
        String text = "Order id: " + logId;
        int prefixColor = ContextCompat.getColor(context, R.color.text_main_color);
        int idColor = ContextCompat.getColor(context, R.color.white);
        SpannableString spannableString = new SpannableString(text);
        // Both spans split at the prefix length of 10, so for "Order id: 42" the prefix colour
        // covers indices 0–10 and the id colour 10–12.
        spannableString.setSpan(new ForegroundColorSpan(prefixColor), 0, "Order id: ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(idColor), "Order id: ".length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
