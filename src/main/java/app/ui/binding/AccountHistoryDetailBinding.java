/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, mostly
 * TextViews plus rows, icons, a title bar and a NestedScrollView. inflate builds the tree from a
 * layout resource and passes its root to bind. bind checks a fixed list of child ids one after
 * another and returns a binding only when every one is present. If any is absent, the first one
 * missing is named in a NullPointerException. Callers then read and write the views through the
 * public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class AccountHistoryDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout customerServiceRow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCopyOrderId;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayout orderIdRow;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView tvAmountHero;

    @NonNull
    public final TextView tvCustomerServiceSubtitle;

    @NonNull
    public final TextView tvDepositHint;

    @NonNull
    public final TextView tvErrorHint;

    @NonNull
    public final TextView tvOrderIdValue;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTimeValue;

    @NonNull
    public final TextView tvTypeLabel;

    @NonNull
    public final TextView tvTypeValue;

    /**
     * bind passes the views positionally in this parameter order; many parameters share the
     * TextView or LinearLayout type, so swapping two arguments still compiles but wires the wrong
     * view to a field.
     */
    public AccountHistoryDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customerServiceRow,
            @NonNull LinearLayout detailInfoCard, @NonNull ImageView ivBack, @NonNull ImageView ivCopyOrderId,
            @NonNull ImageView ivStatus, @NonNull LinearLayout orderIdRow, @NonNull NestedScrollView scrollContent,
            @NonNull RelativeLayout titleLayout, @NonNull TextView tvAmountHero,
            @NonNull TextView tvCustomerServiceSubtitle, @NonNull TextView tvDepositHint,
            @NonNull TextView tvErrorHint, @NonNull TextView tvOrderIdValue, @NonNull TextView tvStatus,
            @NonNull TextView tvTimeValue, @NonNull TextView tvTitle, @NonNull TextView tvTypeLabel,
            @NonNull TextView tvTypeValue) {
        this.rootView = rootView;
        this.customerServiceRow = customerServiceRow;
        this.ivBack = ivBack;
        this.ivCopyOrderId = ivCopyOrderId;
        this.ivStatus = ivStatus;
        this.orderIdRow = orderIdRow;
        this.scrollContent = scrollContent;
        this.titleLayout = titleLayout;
        this.tvAmountHero = tvAmountHero;
        this.tvCustomerServiceSubtitle = tvCustomerServiceSubtitle;
        this.tvDepositHint = tvDepositHint;
        this.tvErrorHint = tvErrorHint;
        this.tvOrderIdValue = tvOrderIdValue;
        this.tvStatus = tvStatus;
        this.tvTimeValue = tvTimeValue;
        this.tvTypeLabel = tvTypeLabel;
        this.tvTypeValue = tvTypeValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false), for callers such as an activity that set the
     * root as content themselves.
     */
    @NonNull
    public static AccountHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the root can take layout params from parent, then
        // adds it by hand only on request; attachToParent true requires a non-null parent, or
        // parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_account_history_detail_mvi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountHistoryDetailBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and the first miss breaks out of the labeled block; id
        // still holds that miss, so if, say, all views up to tvOrderIdValue are found but tvStatus
        // is not, the message names tvStatus and the views already found are dropped.
        int id = R.id.customerServiceRow;
        missingId: {
            // findChildViewById yields null for an absent id, which the check below catches; a
            // view present under this id but of another type fails the cast with
            // ClassCastException instead.
            LinearLayout customerServiceRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (customerServiceRow == null) {
                break missingId;
            }

            id = R.id.detailInfoCard;
            LinearLayout detailInfoCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailInfoCard == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCopyOrderId;
            ImageView ivCopyOrderId = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCopyOrderId == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.orderIdRow;
            LinearLayout orderIdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (orderIdRow == null) {
                break missingId;
            }

            id = R.id.scrollContent;
            // The layout must declare this view as a NestedScrollView or a subclass of it, or the
            // cast fails.
            NestedScrollView scrollContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvAmountHero;
            TextView tvAmountHero = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAmountHero == null) {
                break missingId;
            }

            id = R.id.tvCustomerServiceSubtitle;
            TextView tvCustomerServiceSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerServiceSubtitle == null) {
                break missingId;
            }

            id = R.id.tvDepositHint;
            TextView tvDepositHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDepositHint == null) {
                break missingId;
            }

            id = R.id.tvErrorHint;
            TextView tvErrorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint == null) {
                break missingId;
            }

            id = R.id.tvOrderIdValue;
            TextView tvOrderIdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderIdValue == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTimeValue;
            TextView tvTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeValue == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTypeLabel;
            TextView tvTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTypeLabel == null) {
                break missingId;
            }

            id = R.id.tvTypeValue;
            TextView tvTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTypeValue == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level view to be a LinearLayout; the
            // arguments follow the constructor's parameter order exactly.
            return new AccountHistoryDetailBinding((LinearLayout) rootView, customerServiceRow, detailInfoCard, ivBack,
                    ivCopyOrderId, ivStatus, orderIdRow, scrollContent, titleLayout, tvAmountHero, tvCustomerServiceSubtitle,
                    tvDepositHint, tvErrorHint, tvOrderIdValue, tvStatus, tvTimeValue, tvTitle, tvTypeLabel, tvTypeValue);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // shows the readable id name.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
