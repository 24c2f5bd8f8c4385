/*
 * Binds the item_cs_message_bot layout, a LinearLayout holding a bot avatar and a message text.
 * inflate builds the view and bind checks that both children exist, throwing with the missing id
 * otherwise, before exposing the text view for the caller to fill.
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

public final class CsMessageBotBinding implements ViewBinding {
    /**
     * Top view of the bot message item; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    public final TextView tvContent;

    /**
     * bind calls this only after it has found both children under the root.
     */
    public CsMessageBotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBotAvatar,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsMessageBotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params; when attachToParent is true, parent
        // must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.item_cs_message_bot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsMessageBotBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id reported in the exception.
        int id;
        // ivBotAvatar is checked before tvContent, so an item lacking both reports ivBotAvatar.
        missingId: {
            id = R.id.ivBotAvatar;
            ImageView ivBotAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivBotAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout root is
            // another type.
            return new CsMessageBotBinding((LinearLayout) rootView, ivBotAvatar, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
