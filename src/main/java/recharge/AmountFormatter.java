/*
 * Turns rupee amounts into display text. parseAmount reads combo coin strings into BigDecimal,
 * format renders them with the shared pattern, and comboRange combines both to label the smallest
 * and largest coin value in a list of combos.
 */
package recharge;

import com.seldarel.model.HnRechargeModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AmountFormatter {
    /**
     * Groups thousands with commas and keeps at most two fraction digits. US symbols keep the
     * separators fixed whatever the device locale, so 1234.567 becomes "1,234.57" and 1000 becomes
     * "1,000".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US));
    public static final AmountFormatter INSTANCE = new AmountFormatter();

    public AmountFormatter() {
    }

    public final String format(BigDecimal value) {
        String format = amountFormat.format(value);
        return format;
    }

    public final String formatRange(BigDecimal min, BigDecimal max) {
        return "Min:₹" + format(min) + "  Max:₹" + format(max);
    }

    /**
     * Returns null for an empty list or when no combo has a parsable coin value. Combos with blank
     * or malformed coin strings are skipped instead of failing the whole range, so coins "50", "x"
     * and "200" give "Min:₹50  Max:₹200".
     */
    public final String comboRange(List<? extends HnRechargeModel.DBean.RechargeComboBean> combos) {
        if (combos.isEmpty()) {
            return null;
        }
        ArrayList<BigDecimal> amounts = new ArrayList<>();
        for (HnRechargeModel.DBean.RechargeComboBean combo : combos) {
            BigDecimal amount = INSTANCE.parseAmount(combo.getRecharge_combo_coin());
            if (amount != null) {
                amounts.add(amount);
            }
        }
        if (amounts.isEmpty()) {
            return null;
        }
        // Cannot be null here, because amounts was checked to be non-empty.
        BigDecimal min = (BigDecimal) CollectionsKt.minOrNull(amounts);
        if (min == null) {
            return null;
        }
        BigDecimal max = (BigDecimal) CollectionsKt.maxOrNull(amounts);
        if (max == null) {
            return null;
        }
        return formatRange(min, max);
    }

    /**
     * Trims before parsing, so " 100 " gives 100. Null, blank or malformed text such as "1,000"
     * gives null instead of throwing.
     */
    public final BigDecimal parseAmount(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        try {
            return new BigDecimal(StringsKt.trim(str).toString());
        } catch (Throwable unused) {
            return null;
        }
    }
}
