/*
 * Binds the item_cs_bot_welcome layout: inflate creates the LinearLayout tree, and bind finds its
 * contact button, bot avatar image and FAQ text by id, failing at once if any of them is absent.
 * The resulting object exposes the contact button and the FAQ text for the caller to fill in and
 * wire up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

/** 客服机器人欢迎项（item_cs_bot_welcome 布局）。 */
public final class CsBotWelcomeBinding implements ViewBinding {
    /**
     * Top view of the welcome item; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The contact-service button is a LinearLayout container, so click handling attaches to this
     * whole container.
     */
    public final LinearLayout btnContactService;

    public final TextView tvFaqList;

    public CsBotWelcomeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnContactService, @NonNull ImageView ivBotAvatar,
            @NonNull TextView tvFaqList) {
        this.rootView = rootView;
        this.btnContactService = btnContactService;
        this.tvFaqList = tvFaqList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsBotWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view joins parent below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_cs_bot_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsBotWelcomeBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id reported in the exception.
        int id;
        // The children are checked in the order btnContactService, ivBotAvatar, tvFaqList; the
        // first one that is absent stops the block and is the one reported.
        missingId: {
            id = R.id.btnContactService;
            LinearLayout btnContactService = ViewBindings.findChildViewById(rootView, id);
            if (btnContactService == null) {
                break missingId;
            }

            id = R.id.ivBotAvatar;
            ImageView ivBotAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivBotAvatar == null) {
                break missingId;
            }

            id = R.id.tvFaqList;
            TextView tvFaqList = ViewBindings.findChildViewById(rootView, id);
            if (tvFaqList == null) {
                break missingId;
            }

            // The root view must be a LinearLayout, or this cast throws ClassCastException.
            return new CsBotWelcomeBinding((LinearLayout) rootView, btnContactService, ivBotAvatar,
                    tvFaqList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
