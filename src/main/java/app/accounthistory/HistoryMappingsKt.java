/*
 * Converts recharge-log and withdraw-log list items into AccountHistoryDetailArgs for the detail
 * screen. Each converter picks a status with a parser from AccountHistoryUtilsKt and fills each
 * field from a preferred source, falling back to other fields or to fixed text when values are
 * null or blank. Recharge entries always carry the CASH channel and no account or error hint.
 * Withdraw entries carry WITHDRAW and include an error hint only when the status is REJECTED.
 */
package app.accounthistory;

import com.seldarel.model.HnWithDrawLogModel;
import com.seldarel.model.RechargeLogApiModel;
import com.bellenor.live.ui.account.history.AccountHistoryType;
import com.bellenor.live.ui.account.history.WithdrawStatus;

import kotlin.text.StringsKt;

public final class HistoryMappingsKt {

    public static final AccountHistoryDetailArgs rechargeToDetailArgs(RechargeLogApiModel.ItemBean itemBean) {
        String orderNumber;
        String typeValue;
        WithdrawStatus parseStatusName = AccountHistoryUtilsKt.parseStatusName(itemBean.getUser_recharge_order_status());
        String user_recharge_order_numbe = itemBean.getUser_recharge_order_numbe();
        // The order number comes from user_recharge_order_numbe unless that is null or blank, in
        // which case user_recharge_order_id is used, or "" when both are missing; for example,
        // numbe "  " with id "R1" gives "R1".
        if (user_recharge_order_numbe == null || StringsKt.isBlank(user_recharge_order_numbe)) {
            String user_recharge_order_id = itemBean.getUser_recharge_order_id();
            orderNumber = user_recharge_order_id == null ? "" : user_recharge_order_id;
        } else {
            // Null here marks that numbe was usable, and the check below then takes numbe.
            orderNumber = null;
        }
        if (orderNumber == null) {
            orderNumber = user_recharge_order_numbe;
        }
        AccountHistoryType accountHistoryType = AccountHistoryType.CASH;
        String statusText = AccountHistoryUtilsKt.getStatusText(parseStatusName);
        String user_recharge_order_type = itemBean.getUser_recharge_order_type();
        if (user_recharge_order_type != null) {
            // A null or blank order type is shown as "Online Payment".
            typeValue = StringsKt.isBlank(user_recharge_order_type) ? "Online Payment" : user_recharge_order_type;
        } else {
            typeValue = "Online Payment";
        }
        String user_recharge_order_fee = itemBean.getUser_recharge_order_fee();
        String formatAmount = AccountHistoryUtilsKt.formatAmount(user_recharge_order_fee == null ? "" : user_recharge_order_fee);
        String order_create_time = itemBean.getOrder_create_time();
        // The time falls back from order_create_time to user_recharge_order_create_time to
        // user_create_time, and it can still be null when it reaches formatDateTime.
        if (order_create_time == null) {
            order_create_time = itemBean.getUser_recharge_order_create_time();
            if (order_create_time == null) {
                order_create_time = itemBean.getUser_create_time();
            }
        }
        // Mask 384 sets bits 128 and 256, so the two null arguments become "" for balanceAccount
        // and errorHint.
        return new AccountHistoryDetailArgs(accountHistoryType, parseStatusName, statusText, typeValue, formatAmount, AccountHistoryUtilsKt.formatDateTime(order_create_time, null), orderNumber, null, null, 384, null);
    }

    public static final AccountHistoryDetailArgs withdrawToDetailArgs(HnWithDrawLogModel.DBean.ListBean listBean) {
        String amountLabel;
        WithdrawStatus parseReviewCode = AccountHistoryUtilsKt.parseReviewCode(listBean.getStatus());
        WithdrawStatus withdrawStatus = WithdrawStatus.REJECTED;
        String remark = "";
        // Only a REJECTED withdrawal gets a hint: the remark if it is non-blank, otherwise the
        // default message; every other status leaves the hint as "".
        if (parseReviewCode == withdrawStatus) {
            remark = listBean.getRemark();
            if (remark == null) {
                remark = "Please check your information and submit again.";
            } else {
                if (StringsKt.isBlank(remark)) {
                    remark = null;
                }
                if (remark == null) {
                    remark = "Please check your information and submit again.";
                }
            }
        }
        AccountHistoryType accountHistoryType = AccountHistoryType.WITHDRAW;
        // Withdrawals use the short status text, whereas recharges use getStatusText.
        String statusShortText = AccountHistoryUtilsKt.getStatusShortText(parseReviewCode);
        String detail = listBean.getDetail();
        // A null or blank detail falls back to "Withdraw".
        if (detail != null) {
            if (StringsKt.isBlank(detail)) {
                detail = null;
            }
            if (detail == null) {
                detail = "Withdraw";
            }
        } else {
            detail = "Withdraw";
        }
        String money = listBean.getMoney();
        // The amount prefers money and falls back to consume when money is null or blank, or to ""
        // when consume is null as well.
        if (money == null || StringsKt.isBlank(money)) {
            String consume = listBean.getConsume();
            if (consume == null) {
                consume = "";
            }
            amountLabel = consume;
        } else {
            amountLabel = null;
        }
        if (amountLabel == null) {
            amountLabel = money;
        }
        String formatAmount = AccountHistoryUtilsKt.formatAmount(amountLabel);
        String formatDateTime = AccountHistoryUtilsKt.formatDateTime(listBean.getCreate_time(), listBean.getCreate_date());
        String draw_number = listBean.getDraw_number();
        String user_withdraw_account = listBean.getUser_withdraw_account();
        // A missing draw number or withdraw account becomes "" so that every field passed is
        // non-null.
        return new AccountHistoryDetailArgs(accountHistoryType, parseReviewCode, statusShortText, detail, formatAmount, formatDateTime, draw_number == null ? "" : draw_number, user_withdraw_account == null ? "" : user_withdraw_account, remark);
    }
}
