/*
 * Binds the item_cs_message_user layout, a LinearLayout holding the user's avatar and message
 * text. inflate builds the view and bind looks up both children by id, throwing with the name of
 * the first one missing, and the binding then exposes both so the caller can show the avatar and
 * the text.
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

public final class CsMessageUserBinding implements ViewBinding {
    /**
     * Top view of the user message item; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    public final ImageView ivUserAvatar;

    public final TextView tvContent;

    /**
     * Both child references are fixed here; bind supplies them once each has been found.
     */
    public CsMessageUserBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivUserAvatar, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivUserAvatar = ivUserAvatar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsMessageUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still takes layout params from parent; joining parent
        // is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_cs_message_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsMessageUserBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id reported in the exception.
        int id;
        // ivUserAvatar is looked up first, then tvContent; a missing avatar is reported even if
        // the text view is missing too.
        missingId: {
            id = R.id.ivUserAvatar;
            ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The layout root has to be a LinearLayout, or this cast fails.
            return new CsMessageUserBinding((LinearLayout) rootView, ivUserAvatar, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
