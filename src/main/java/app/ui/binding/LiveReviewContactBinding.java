/*
 * Holds typed references to a layout whose root is a LinearLayout holding one required TextView.
 * inflate builds it from a layout resource and bind looks up that one child, returning the binding
 * or throwing a NullPointerException that names the missing id.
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

import com.teamgame.top.R;

public final class LiveReviewContactBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvContactName;

    public LiveReviewContactBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContactName) {
        this.rootView = rootView;
        this.tvContactName = tvContactName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent, since the view is inflated unattached and
     * then added with parent.addView.
     */
    @NonNull
    public static LiveReviewContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_start_live_review_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveReviewContactBinding bind(@NonNull View rootView) {
        // With a single required child, the missing case throws at once instead of breaking out of
        // a labeled block.
        int id = R.id.tvContactName;
        TextView tvContactName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvContactName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new LiveReviewContactBinding((LinearLayout) rootView, tvContactName);
    }
}
