/*
 * Holds typed references to the views of one inflated layout: a root RelativeLayout, an ImageView
 * and a nested RelativeLayout. Both inflate overloads build the view tree from a layout resource
 * and then hand the root to bind. bind looks up each required child, builds the binding, or throws
 * a NullPointerException naming the first id it could not find. All fields are final and set once
 * in the constructor, so a binding always reflects the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class AccountHistoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout titleLayout;

    public AccountHistoryBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout historyContentContainer,
            @NonNull ImageView ivBack, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false); with no parent, the root gets no layout params
     * from a container.
     */
    @NonNull
    public static AccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false still gives the root layout params from a
        // non-null parent, and the manual addView then attaches it; attachToParent true with a
        // null parent makes parent.addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_account_history_mvi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountHistoryBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a break out of the block leaves it on the failed
        // id and the exception names that view; e.g., if historyContentContainer is found but
        // ivBack is not, id is R.id.ivBack at the throw.
        int id = R.id.historyContentContainer;
        missingId: {
            FrameLayout historyContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyContentContainer == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new AccountHistoryBinding((RelativeLayout) rootView, historyContentContainer, ivBack, titleLayout);
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
