/*
 * Binds the item_recharge_ext_reward_summary layout, a LinearLayout pairing one reward image with
 * a count text. inflate builds the view and bind checks that both children exist, throwing with
 * the missing id's resource name when one does not, and the caller then sets the image and the
 * count through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public final class RechargeExtRewardSummaryBinding implements ViewBinding {
    /**
     * Top view of the summary item; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * FrescoImageView that shows the reward picture.
     */
    public final FrescoImageView ivReward;

    public final TextView tvCount;

    /**
     * bind passes both children here once it has found them.
     */
    public RechargeExtRewardSummaryBinding(@NonNull LinearLayout rootView,
            @NonNull FrescoImageView ivReward, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.ivReward = ivReward;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeExtRewardSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so parent can supply layout params; the add below needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_recharge_ext_reward_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeExtRewardSummaryBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id reported in the exception.
        int id;
        // ivReward is looked up before tvCount, so a layout missing both reports ivReward.
        missingId: {
            id = R.id.ivReward;
            FrescoImageView ivReward = ViewBindings.findChildViewById(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // The root has to be a LinearLayout for this cast to succeed.
            return new RechargeExtRewardSummaryBinding((LinearLayout) rootView, ivReward, tvCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
