/*
 * Binds the item_recharge_combo_mvi layout, a ConstraintLayout card for one recharge amount with a
 * background image, an amount, a coin text and a reward image with a count badge. inflate creates
 * the view tree, and bind looks up all six children by id, returning a binding only when every one
 * of them exists and throwing with the missing id's name otherwise. Callers fill the amount and
 * coin texts and use the badge views to show a reward.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;
import com.bellenor.live.ui.account.recharge.widget.StrokeBadgeTextView;

/**
 * 充值面额卡片（文本金额 + 赠送）。
 */
public final class RechargeComboBinding implements ViewBinding {
    /**
     * Top view of the combo card; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Background image of the card.
     */
    @NonNull
    public final ImageView ivBg;

    /**
     * FrescoImageView that shows the reward image.
     */
    @NonNull
    public final FrescoImageView ivReward;

    /**
     * FrameLayout holding the reward count badge, so the whole badge can be shown or hidden
     * through this one container.
     */
    @NonNull
    public final FrameLayout layoutRewardBadge;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCoin;

    /**
     * Custom StrokeBadgeTextView that carries the reward count.
     */
    @NonNull
    public final StrokeBadgeTextView tvRewardCount;

    /**
     * The six child references come from bind in lookup order and stay fixed.
     */
    public RechargeComboBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBg, @NonNull FrescoImageView ivReward,
            @NonNull FrameLayout layoutRewardBadge, @NonNull TextView tvAmount,
            @NonNull TextView tvCoin, @NonNull StrokeBadgeTextView tvRewardCount) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivReward = ivReward;
        this.layoutRewardBadge = layoutRewardBadge;
        this.tvAmount = tvAmount;
        this.tvCoin = tvCoin;
        this.tvRewardCount = tvRewardCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeComboBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent gives only layout params during inflation; attaching happens by hand below, and a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recharge_combo_mvi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeComboBinding bind(@NonNull View rootView) {
        // Holds the id under search, so the exception can name whichever child was not found.
        int id;
        // Children are checked ivBg, ivReward, layoutRewardBadge, tvAmount, tvCoin, tvRewardCount;
        // if, for example, ivReward and tvCoin are both absent, the block stops at ivReward and
        // only that one is reported.
        missingId: {
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivReward;
            FrescoImageView ivReward = ViewBindings.findChildViewById(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.layoutRewardBadge;
            FrameLayout layoutRewardBadge = ViewBindings.findChildViewById(rootView, id);
            if (layoutRewardBadge == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvCoin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tvRewardCount;
            // findChildViewById returns the view typed as StrokeBadgeTextView; a view with this id
            // but of another type would fail on assignment.
            StrokeBadgeTextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardCount == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new RechargeComboBinding(
                    (ConstraintLayout) rootView,
                    ivBg,
                    ivReward,
                    layoutRewardBadge,
                    tvAmount,
                    tvCoin,
                    tvRewardCount
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
