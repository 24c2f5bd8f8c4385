/*
 * Immutable carrier for one account-history entry's detail screen, passed between screens as
 * string extras on an Intent. writeToIntent stores both enums by name() and the seven strings
 * under fixed "extra_*" keys, and Companion.fromIntent reads the same keys back. fromIntent
 * returns null when the channel or status extra is absent or the status name matches no
 * WithdrawStatus constant, and it turns each absent string into "". Companion.start creates an
 * Intent aimed at AccountHistoryDetailMviActivity, writes the arguments into it and launches it.
 * equals, hashCode and toString all cover the same nine fields.
 */
package app.accounthistory;

import android.app.Activity;
import android.content.Intent;

import com.bellenor.live.ui.account.history.AccountHistoryDetailMviActivity;
import com.bellenor.live.ui.account.history.AccountHistoryType;
import com.bellenor.live.ui.account.history.WithdrawStatus;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountHistoryDetailArgs {

    public static final Companion Companion = new Companion();

    public final AccountHistoryType channel;
    public final WithdrawStatus status;
    public final String statusText;
    public final String typeValue;
    public final String amountLabel;
    public final String timeLabel;
    public final String orderId;
    public final String balanceAccount;
    public final String errorHint;

    public AccountHistoryDetailArgs(AccountHistoryType channel, WithdrawStatus status, String statusText, String typeValue, String amountLabel, String timeLabel, String orderId, String balanceAccount, String errorHint) {
        this.channel = channel;
        this.status = status;
        this.statusText = statusText;
        this.typeValue = typeValue;
        this.amountLabel = amountLabel;
        this.timeLabel = timeLabel;
        this.orderId = orderId;
        this.balanceAccount = balanceAccount;
        this.errorHint = errorHint;
    }

    // Default-argument constructor: each set bit in mask replaces the matching trailing argument with "".
    public AccountHistoryDetailArgs(AccountHistoryType channel, WithdrawStatus status, String statusText, String typeValue, String amountLabel, String timeLabel, String orderId, String balanceAccount, String errorHint, int mask, DefaultConstructorMarker marker) {
        // Bits 64, 128 and 256 match the seventh to ninth parameters, and other bits are ignored;
        // for example, mask 384 (128 + 256) keeps orderId but turns balanceAccount and errorHint
        // into "", which is how the recharge mapping drops the two fields that recharges lack.
        this(channel, status, statusText, typeValue, amountLabel, timeLabel, (mask & 64) != 0 ? "" : orderId, (mask & 128) != 0 ? "" : balanceAccount, (mask & 256) != 0 ? "" : errorHint);
    }

    public final String getAmountLabel() {
        return this.amountLabel;
    }

    public final AccountHistoryType getChannel() {
        return this.channel;
    }

    public final String getErrorHint() {
        return this.errorHint;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final WithdrawStatus getStatus() {
        return this.status;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    public final String getTimeLabel() {
        return this.timeLabel;
    }

    public final String getTypeValue() {
        return this.typeValue;
    }

    public final void writeToIntent(Intent intent) {
        // Enums are stored by name() so that fromIntent can rebuild them from the string; a null
        // channel or status throws a NullPointerException here.
        intent.putExtra("extra_channel", this.channel.name());
        intent.putExtra("extra_status", this.status.name());
        intent.putExtra("extra_status_text", this.statusText);
        intent.putExtra("extra_type_value", this.typeValue);
        intent.putExtra("extra_amount_label", this.amountLabel);
        intent.putExtra("extra_time_label", this.timeLabel);
        intent.putExtra("extra_order_id", this.orderId);
        intent.putExtra("extra_balance_account", this.balanceAccount);
        intent.putExtra("extra_error_hint", this.errorHint);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountHistoryDetailArgs)) {
            return false;
        }
        AccountHistoryDetailArgs other = (AccountHistoryDetailArgs) obj;
        // Enums are compared by identity, and strings go through Objects.equals, which treats two
        // nulls as equal.
        return this.channel == other.channel
                && this.status == other.status
                && Objects.equals(this.statusText, other.statusText)
                && Objects.equals(this.typeValue, other.typeValue)
                && Objects.equals(this.amountLabel, other.amountLabel)
                && Objects.equals(this.timeLabel, other.timeLabel)
                && Objects.equals(this.orderId, other.orderId)
                && Objects.equals(this.balanceAccount, other.balanceAccount)
                && Objects.equals(this.errorHint, other.errorHint);
    }

    @Override
    public int hashCode() {
        // Every field is dereferenced here, so hashing needs all nine fields to be non-null;
        // fromIntent meets this by substituting "" for each absent string.
        return (((((((this.channel.hashCode() * 31 + this.status.hashCode()) * 31 + this.statusText.hashCode()) * 31
                + this.typeValue.hashCode()) * 31 + this.amountLabel.hashCode()) * 31 + this.timeLabel.hashCode()) * 31
                + this.orderId.hashCode()) * 31 + this.balanceAccount.hashCode()) * 31 + this.errorHint.hashCode();
    }

    @Override
    public String toString() {
        return "AccountHistoryDetailArgs(channel=" + this.channel + ", status=" + this.status + ", statusText=" + this.statusText
                + ", typeValue=" + this.typeValue + ", amountLabel=" + this.amountLabel + ", timeLabel=" + this.timeLabel
                + ", orderId=" + this.orderId + ", balanceAccount=" + this.balanceAccount + ", errorHint=" + this.errorHint + ")";
    }

    /** The Kotlin detail screen reads its arguments through this static form of Companion.fromIntent. */
    public static AccountHistoryDetailArgs fromIntent(Intent intent) {
        return Companion.fromIntent(intent);
    }

    public static final class Companion {
        public Companion() {
        }

        /** Reads the arguments back from the intent; returns null when the channel or status is missing or invalid. */
        public final AccountHistoryDetailArgs fromIntent(Intent intent) {
            // Channel and status are checked first because the detail screen has no fallback for
            // them, while every other field can default to "".
            String channelName = intent.getStringExtra("extra_channel");
            if (channelName == null) {
                return null;
            }
            String statusName = intent.getStringExtra("extra_status");
            if (statusName == null) {
                return null;
            }
            AccountHistoryType channel = AccountHistoryType.Companion.fromName(channelName);
            WithdrawStatus status;
            // valueOf throws IllegalArgumentException for an unknown name, and the catch turns
            // that into a null status, which makes the method return null.
            try {
                status = WithdrawStatus.valueOf(statusName);
            } catch (Throwable e) {
                status = null;
            }
            if (status == null) {
                return null;
            }
            // getStringExtra returns null for a missing key, and each null below becomes "" so
            // that the resulting object stays hashable.
            String statusText = intent.getStringExtra("extra_status_text");
            String typeValue = intent.getStringExtra("extra_type_value");
            String amountLabel = intent.getStringExtra("extra_amount_label");
            String timeLabel = intent.getStringExtra("extra_time_label");
            String orderId = intent.getStringExtra("extra_order_id");
            String balanceAccount = intent.getStringExtra("extra_balance_account");
            String errorHint = intent.getStringExtra("extra_error_hint");
            return new AccountHistoryDetailArgs(channel, status,
                    statusText == null ? "" : statusText,
                    typeValue == null ? "" : typeValue,
                    amountLabel == null ? "" : amountLabel,
                    timeLabel == null ? "" : timeLabel,
                    orderId == null ? "" : orderId,
                    balanceAccount == null ? "" : balanceAccount,
                    errorHint == null ? "" : errorHint);
        }

        /**
         * Puts the fields into the Intent before starting, which is the only way the detail
         * activity receives them.
         */
        public final void start(Activity activity, AccountHistoryDetailArgs args) {
            Intent intent = new Intent(activity, AccountHistoryDetailMviActivity.class);
            args.writeToIntent(intent);
            activity.startActivity(intent);
        }
    }
}
