/*
 * Binds the item_recharge_gift_reward layout, a LinearLayout holding a RecyclerView of gifts and a
 * deposit text. inflate creates the view and bind finds both children by id, throwing with the
 * first missing one's name, so callers get a binding where the list can take an adapter and the
 * text can show the amount.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

/**
 * 充值赠送项：赠送列表（RecyclerView）与入账金额。
 */
public final class RechargeGiftRewardBinding implements ViewBinding {
    /**
     * Top view of the gift reward item; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * List of gifts; the caller supplies its adapter and layout manager, since none is set here.
     */
    @NonNull
    public final RecyclerView rvGifts;

    @NonNull
    public final TextView tvDeposit;

    /**
     * Both references are set once from bind's lookups and stay fixed.
     */
    public RechargeGiftRewardBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvGifts, @NonNull TextView tvDeposit) {
        this.rootView = rootView;
        this.rvGifts = rvGifts;
        this.tvDeposit = tvDeposit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeGiftRewardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only for layout params; a true attachToParent requires a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_recharge_gift_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeGiftRewardBinding bind(@NonNull View rootView) {
        // Records the id being searched so that the exception names the child that was missing.
        int id;
        // rvGifts is checked before tvDeposit; the first absent one ends the block.
        missingId: {
            id = R.id.rvGifts;
            RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
            if (rvGifts == null) {
                break missingId;
            }

            id = R.id.tvDeposit;
            TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvDeposit == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new RechargeGiftRewardBinding((LinearLayout) rootView, rvGifts, tvDeposit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
