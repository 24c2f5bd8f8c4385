/*
 * Holds typed references to a layout whose root is a RelativeLayout containing an ImageView and a
 * TextView. inflate builds the tree from a layout resource and passes its root to bind. bind looks
 * up the two children in order and throws a NullPointerException naming the first one that is
 * absent, otherwise it returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class WithdrawAmountBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvAmount;

    public WithdrawAmountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
            @NonNull TextView tvAmount) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvAmount = tvAmount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView runs after inflating
     * with attachToRoot false.
     */
    @NonNull
    public static WithdrawAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_withdraw_amount_mvi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WithdrawAmountBinding bind(@NonNull View rootView) {
        // ivBg is checked first, so if both children are absent the message names ivBg and
        // tvAmount is never looked up.
        int id = R.id.ivBg;
        ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reusing id keeps the lookup and the error message on the same resource name.
        id = R.id.tvAmount;
        TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a RelativeLayout; any other root type throws ClassCastException here.
        return new WithdrawAmountBinding((RelativeLayout) rootView, ivBg, tvAmount);
    }
}
