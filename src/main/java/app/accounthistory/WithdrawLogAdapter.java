/*
 * Binds each withdraw log entry into the same card layout the recharge list uses, deriving the
 * status from the one-letter review code through parseReviewCode. Title, amount and time use
 * fallback values, the status uses the short labels, and the card shows the balance row with the
 * draw number instead of the method row. The error hint appears only for rejected entries,
 * carrying the server remark or a default message.
 */
package app.accounthistory;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnWithDrawLogModel;
import com.teamgame.top.R;

import com.bellenor.live.ui.account.history.WithdrawStatus;

import kotlin.text.StringsKt;

public final class WithdrawLogAdapter extends BaseQuickAdapter<HnWithDrawLogModel.DBean.ListBean, BaseViewHolder> {
    public WithdrawLogAdapter() {
        super(R.layout.item_account_history_card);
    }

    @Override
    public void convert(BaseViewHolder holder, HnWithDrawLogModel.DBean.ListBean item) {
        WithdrawStatus parseReviewCode = AccountHistoryUtilsKt.parseReviewCode(item.getStatus());
        String detail = item.getDetail();
        // Null or blank detail becomes "Withdraw", used as the title.
        if (detail == null || StringsKt.isBlank(detail)) {
            detail = null;
        }
        if (detail == null) {
            detail = "Withdraw";
        }
        String draw_number = item.getDraw_number();
        if (draw_number == null) {
            draw_number = "";
        }
        String money = item.getMoney();
        if (money == null || StringsKt.isBlank(money)) {
            money = null;
        }
        // Uses consume only when money is blank; a blank consume is kept, and formatAmount then
        // shows "₹0".
        if (money == null && (money = item.getConsume()) == null) {
            money = "";
        }
        // create_date goes in as the fallback, so a non-blank create_date is shown verbatim and
        // create_time is parsed only otherwise.
        holder.setImageResource(R.id.ivStatus, AccountHistoryUtilsKt.getStatusIconRes(parseReviewCode)).setText(R.id.tvTitle, detail).setText(R.id.tvTypeLabel, "Withdraw").setText(R.id.tvAmount, AccountHistoryUtilsKt.formatAmount(money)).setText(R.id.tvTime, AccountHistoryUtilsKt.formatDateTime(item.getCreate_time(), item.getCreate_date())).setText(R.id.tvStatus, AccountHistoryUtilsKt.getStatusShortText(parseReviewCode)).setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), AccountHistoryUtilsKt.getStatusColorRes(parseReviewCode)));
        TextView textView = (TextView) holder.getView(R.id.tvTitle);
        View balanceRow = holder.getView(R.id.balanceRow);
        View methodRow = holder.getView(R.id.methodRow);
        View errorHint = holder.getView(R.id.tvErrorHint);
        // Applied on every bind, so a recycled card shows the white bold title whatever row it
        // held before.
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        balanceRow.setVisibility(View.VISIBLE);
        methodRow.setVisibility(View.GONE);
        holder.setText(R.id.tvBalanceNo, draw_number);
        // The early return skips the hide below; every other status hides the hint so a recycled
        // card drops an old one.
        if (parseReviewCode == WithdrawStatus.REJECTED) {
            String remark = item.getRemark();
            if (remark == null || StringsKt.isBlank(remark)) {
                remark = null;
            }
            if (remark == null) {
                remark = "Please check your information and submit again.";
            }
            errorHint.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvErrorHint, remark);
            return;
        }
        errorHint.setVisibility(View.GONE);
    }
}
