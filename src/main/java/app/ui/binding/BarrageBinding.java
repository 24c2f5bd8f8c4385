/*
 * Wraps a layout whose root is itself a RecyclerView, exposing it both as the root and as list.
 * bind performs no child lookups, so it can fail only on a null or wrongly typed root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teamgame.top.R;

import java.util.Objects;

public final class BarrageBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    public BarrageBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists; attachToParent true requires a non-null parent because
     * parent.addView is called on it.
     */
    @NonNull
    public static BarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.newcore_barrage_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarrageBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView", before
        // the cast is reached.
        Objects.requireNonNull(rootView, "rootView");
        // The root is the list itself, so no id lookup is needed; a root that is not a
        // RecyclerView throws ClassCastException.
        RecyclerView list = (RecyclerView) rootView;
        // Both fields end up referencing the same RecyclerView object.
        return new BarrageBinding(list, list);
    }
}
