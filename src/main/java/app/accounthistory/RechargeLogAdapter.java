/*
 * Binds each recharge log entry into the shared history card layout, reading the status through
 * parseStatusName and taking icon, long status label and colour from AccountHistoryUtilsKt.
 * Several fields use fallback chains: order number then order id for the title, three
 * creation-time getters for the time, and a default payment method. Because card views are
 * recycled, the title typeface and each row's visibility are set on every bind.
 */
package app.accounthistory;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.RechargeLogApiModel;
import com.teamgame.top.R;

import com.bellenor.live.ui.account.history.WithdrawStatus;

import kotlin.text.StringsKt;

public final class RechargeLogAdapter extends BaseQuickAdapter<RechargeLogApiModel.ItemBean, BaseViewHolder> {
    public RechargeLogAdapter() {
        super(R.layout.item_account_history_card);
    }

    @Override
    public void convert(BaseViewHolder holder, RechargeLogApiModel.ItemBean item) {
        WithdrawStatus parseStatusName = AccountHistoryUtilsKt.parseStatusName(item.getUser_recharge_order_status());
        // Falls back to the order id only when the number is null; a blank number is kept and then
        // leaves the title unset below.
        String logId = item.getUser_recharge_order_numbe();
        if (logId == null) {
            logId = item.getUser_recharge_order_id();
        }
        String user_recharge_order_type = item.getUser_recharge_order_type();
        // Blank and null types both become "Online Payment", shown in the method row.
        if (user_recharge_order_type == null || StringsKt.isBlank(user_recharge_order_type)) {
            user_recharge_order_type = null;
        }
        if (user_recharge_order_type == null) {
            user_recharge_order_type = "Online Payment";
        }
        BaseViewHolder imageResource = holder.setImageResource(R.id.ivStatus, AccountHistoryUtilsKt.getStatusIconRes(parseStatusName)).setText(R.id.tvTypeLabel, "Cash");
        String user_recharge_order_fee = item.getUser_recharge_order_fee();
        // A missing fee becomes empty text, which formatAmount shows as "₹0".
        if (user_recharge_order_fee == null) {
            user_recharge_order_fee = "";
        }
        BaseViewHolder text = imageResource.setText(R.id.tvAmount, AccountHistoryUtilsKt.formatAmount(user_recharge_order_fee));
        String order_create_time = item.getOrder_create_time();
        // Takes the first non-null of the three creation times; a blank one is not skipped and
        // formats to empty text.
        if (order_create_time == null && (order_create_time = item.getUser_recharge_order_create_time()) == null) {
            order_create_time = item.getUser_create_time();
        }
        // With no fallback passed, formatDateTime always parses the raw time; the status colour id
        // is resolved with the adapter's context.
        text.setText(R.id.tvTime, AccountHistoryUtilsKt.formatDateTime(order_create_time, null)).setText(R.id.tvStatus, AccountHistoryUtilsKt.getStatusText(parseStatusName)).setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), AccountHistoryUtilsKt.getStatusColorRes(parseStatusName)));
        TextView textView = (TextView) holder.getView(R.id.tvTitle);
        View balanceRow = holder.getView(R.id.balanceRow);
        View methodRow = holder.getView(R.id.methodRow);
        View errorHint = holder.getView(R.id.tvErrorHint);
        // With a null or blank id the title keeps whatever text the view already holds.
        if (logId != null && !StringsKt.isBlank(logId)) {
            textView.setText(AccountHistoryUtilsKt.createOrderIdText(getContext(), logId));
        }
        // The withdraw adapter sets bold on the same view, so this reset to normal must
        // stay.
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        // Recharge rows show the method row and hide balance and error hint.
        balanceRow.setVisibility(View.GONE);
        methodRow.setVisibility(View.VISIBLE);
        errorHint.setVisibility(View.GONE);
        holder.setText(R.id.tvMethodValue, user_recharge_order_type);
    }
}
