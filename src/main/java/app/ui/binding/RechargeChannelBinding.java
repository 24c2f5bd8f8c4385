/*
 * Binds the item_recharge_channel_mvi layout, a RelativeLayout for one recharge channel entry with
 * an icon, a selection mark, a corner image, a guide text and a name. inflate builds the view and
 * hands it to bind, which resolves the five children by id and throws with the first missing id's
 * resource name; callers use the fields to show the channel and its selected state.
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

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

/**
 * 充值渠道项。
 */
public final class RechargeChannelBinding implements ViewBinding {
    /**
     * Top view of the channel item; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * FrescoImageView for the channel icon, a view type from the shared library.
     */
    @NonNull
    public final FrescoImageView ivIcon;

    /**
     * Plain ImageView that marks the channel as selected.
     */
    @NonNull
    public final ImageView ivSelected;

    /**
     * A second FrescoImageView that shows the corner subscript image.
     */
    @NonNull
    public final FrescoImageView ivSubscript;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvName;

    /**
     * bind passes the views in field order once every one of them has been found.
     */
    public RechargeChannelBinding(@NonNull RelativeLayout rootView,
            @NonNull FrescoImageView ivIcon, @NonNull ImageView ivSelected,
            @NonNull FrescoImageView ivSubscript, @NonNull TextView tvGuide,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelected = ivSelected;
        this.ivSubscript = ivSubscript;
        this.tvGuide = tvGuide;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeChannelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater takes layout params from parent without attaching; the manual add below
        // runs only when attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recharge_channel_mvi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeChannelBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so after a break it names the child that was not
        // found, and that name goes into the exception.
        int id;
        // Lookups run ivIcon, ivSelected, ivSubscript, tvGuide, tvName; for example, if only
        // tvGuide is missing, the first three succeed and the exception names tvGuide.
        missingId: {
            id = R.id.ivIcon;
            FrescoImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.ivSubscript;
            FrescoImageView ivSubscript = ViewBindings.findChildViewById(rootView, id);
            if (ivSubscript == null) {
                break missingId;
            }

            id = R.id.tvGuide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new RechargeChannelBinding(
                    (RelativeLayout) rootView,
                    ivIcon,
                    ivSelected,
                    ivSubscript,
                    tvGuide,
                    tvName
            );
        }
        // getResourceName gives the full resource name of the missing id, which becomes the
        // message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
