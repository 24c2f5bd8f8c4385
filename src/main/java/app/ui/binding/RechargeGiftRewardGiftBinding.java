/*
 * Binds the item_recharge_gift_reward_gift layout, a ConstraintLayout for a single gift with its
 * image and a text. inflate builds the view, and bind looks up both children and either returns
 * the binding or throws naming the missing id; the name suggests rows of the gift list inside the
 * gift reward item, though nothing here ties the two together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public final class RechargeGiftRewardGiftBinding implements ViewBinding {
    /**
     * Top view of one gift entry; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * FrescoImageView that shows the gift image.
     */
    public final FrescoImageView ivReward;

    public final TextView tvReward;

    /**
     * bind calls this only after it has found both children.
     */
    public RechargeGiftRewardGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrescoImageView ivReward, @NonNull TextView tvReward) {
        this.rootView = rootView;
        this.ivReward = ivReward;
        this.tvReward = tvReward;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeGiftRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent give layout params; the add below happens
        // only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recharge_gift_reward_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeGiftRewardGiftBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id reported in the exception.
        int id;
        // ivReward is searched first and tvReward second; whichever is missing first is the id
        // reported.
        missingId: {
            id = R.id.ivReward;
            FrescoImageView ivReward = ViewBindings.findChildViewById(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.tvReward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new RechargeGiftRewardGiftBinding((ConstraintLayout) rootView, ivReward,
                    tvReward);
        }
        // getResourceName turns the missing int id into its full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
